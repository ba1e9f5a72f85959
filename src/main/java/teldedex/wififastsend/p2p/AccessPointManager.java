package teldedex.wififastsend.p2p;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.Enumeration;

/**
 * Opens this device's Wi-Fi hotspot through WifiManager's hidden methods, reached by reflection;
 * where the platform has no such method the calls return false.
 */
public class AccessPointManager extends WifiManagerWrap {
	/**
	 * The platform's hotspot state broadcast, named as a literal string.
	 */
	public static final String AP_STATE_CHANGED_ACTION = "android.net.wifi.WIFI_AP_STATE_CHANGED";
	public static final String EXTRA_AP_STATE = "wifi_state";
	public static final int AP_STATE_ENABLED = 13;
	public static final int AP_STATE_FAILED = 14;
	/** The disabled state. */
	public static final int DEFAULT_AP_STATE = 11;
	// Hotspot interface names: one of these prefixes and a number, e.g. ap0 or swlan0.
	private static final String AP_INTERFACE = "(ap|wlan|softap|swlan)\\d+";

	ApStateListener apStateListener;
	private ApStateReceiver apStateReceiver;
	private String ssid;

	public AccessPointManager(Context context) {
		super(context);
	}

	/**
	 * Sets the listener and registers for hotspot state broadcasts on the constructor's context.
	 */
	public void setApStateListener(ApStateListener listener) {
		apStateListener = listener;
		// The receiver is registered only once; later calls only replace the listener.
		if (apStateReceiver == null) {
			apStateReceiver = new ApStateReceiver(this);
			context.registerReceiver(apStateReceiver, new IntentFilter(AP_STATE_CHANGED_ACTION));
		}
	}

	/**
	 * Unregisters the state receiver from the given context, which throws
	 * IllegalArgumentException when it is not the one registered with.
	 */
	public void destroy(Context context) {
		if (apStateReceiver != null) {
			context.unregisterReceiver(apStateReceiver);
			// Cleared so that a second destroy does nothing and setApStateListener can register
			// again.
			apStateReceiver = null;
		}
	}

	public void setSsid(String ssid) {
		this.ssid = ssid;
	}

	public String getSsid() {
		return ssid;
	}

	/**
	 * Turns Wi-Fi off and opens an open hotspot named by the SSID; returns whether it started.
	 */
	public boolean startWifiAp() {
		disableWifi();
		WifiConfiguration config = new WifiConfiguration();
		// Whatever setSsid stored, which is null if it was never called.
		config.SSID = ssid;
		setOpenSecurity(config);
		return callWifiManager("setWifiApEnabled",
				new Class<?>[] { WifiConfiguration.class, boolean.class }, config, true);
	}

	/**
	 * Turns the hotspot on with its saved configuration, or off.
	 */
	public boolean setWifiApEnabled(boolean enabled) {
		return callWifiManager("setWifiApEnabled",
				new Class<?>[] { WifiConfiguration.class, boolean.class }, null, enabled);
	}

	public boolean isWifiApEnabled() {
		// False also when the method cannot be reached, so false does not prove the hotspot is
		// off.
		return callWifiManager("isWifiApEnabled", new Class<?>[0]);
	}

	/**
	 * Calls a WifiManager method that may be hidden or missing; false unless it returns true.
	 */
	private boolean callWifiManager(String name, Class<?>[] types, Object... args) {
		try {
			// getMethod finds only public methods with exactly these parameter types, so
			// boolean.class must not be Boolean.class. A null or non-Boolean result counts as
			// false.
			return Boolean.TRUE.equals(WifiManager.class.getMethod(name, types).invoke(wifiManager, args));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * This device's IPv4 address on an up hotspot interface, or null when there is none.
	 */
	public static String getApIpAddress() throws UnknownHostException {
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			if (interfaces == null) {
				return null;
			}
			for (NetworkInterface face : Collections.list(interfaces)) {
				// Interfaces that are down, and names outside the pattern, are skipped.
				if (!face.isUp() || !face.getName().matches(AP_INTERFACE)) {
					continue;
				}
				for (InetAddress address : Collections.list(face.getInetAddresses())) {
					// The first IPv4 address on the first matching interface wins, in the order
					// the system lists them.
					if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
						return address.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
			// A failure to list interfaces gives null, as no hotspot does.
			e.printStackTrace();
		}
		return null;
	}
}
