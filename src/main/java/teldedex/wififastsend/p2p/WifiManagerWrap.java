/*
 * Wraps the system WifiManager to switch Wi-Fi on and off, hold a full-mode Wi-Fi lock, remove
 * saved networks by SSID substring and prepare open configurations. When WifiConfiguration carries
 * a private mWifiApProfile object, writeApProfile copies SSID and BSSID into it and turns DHCP on,
 * while readApProfile fills an empty SSID or BSSID back from it. Every reflection failure is
 * printed and ignored, so the configuration is then used unchanged.
 */
package teldedex.wififastsend.p2p;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.List;

import teldedex.wififastsend.base.Contacts;

/**
 * wifi管理类
 */
public class WifiManagerWrap {
	protected WifiManager wifiManager;
	protected WifiManager.WifiLock wifiLock;
	//WifiLock使用的标签
	public static final String wifiLockTag = Contacts.WIFI_HOT_SPOT_SSID_PREFIX;
	protected Context context;

	/**
	 * The lock is only created here; acquireWifiLock takes it, so construction alone does not hold
	 * Wi-Fi awake.
	 */
	WifiManagerWrap(Context context) {
		wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		// 创建一个WifiLock
		wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL,
				wifiLockTag);
		this.context = context;
	}

	//反射调用WifiConfiguration的mWifiApProfile成员变量
	//然后修改内部配置
	private void writeApProfile(WifiConfiguration wifiConfiguration) {
		if (wifiConfiguration != null) {
			try {
				// get private field of wifiConfig
				Field fieldWifiApProfile = WifiConfiguration.class
						.getDeclaredField("mWifiApProfile");
				fieldWifiApProfile.setAccessible(true);
				Object apconfig = fieldWifiApProfile.get(wifiConfiguration);
				fieldWifiApProfile.setAccessible(false);

				// A null profile means there is nothing to update, and the passed configuration
				// stays as is.
				if (apconfig != null) {
					// SSID
					Field fieldSSID = apconfig.getClass().getDeclaredField(
							"SSID");
					fieldSSID.setAccessible(true);
					fieldSSID.set(apconfig, wifiConfiguration.SSID);
					fieldSSID.setAccessible(false);

					// bssid
					Field fieldBSSID = apconfig.getClass().getDeclaredField(
							"BSSID");
					fieldBSSID.setAccessible(true);
					fieldBSSID.set(apconfig, wifiConfiguration.BSSID);
					fieldBSSID.setAccessible(false);

					// dhcp
					Field fieldDhcpEnable = apconfig.getClass()
							.getDeclaredField("dhcpEnable");
					fieldDhcpEnable.setAccessible(true);
					// Writing 1 to dhcpEnable turns DHCP on in the hidden profile.
					fieldDhcpEnable.set(apconfig, 1);
					fieldDhcpEnable.setAccessible(false);
				}

			} catch (NoSuchFieldException e1) {
				e1.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * SSID或BSSID为空时，通过反射从mWifiApProfile中读取并填回WifiConfiguration
	 */
	protected void readApProfile(WifiConfiguration wifiConfiguration) {
		// Runs only when SSID or BSSID is empty, but any non-null profile value then overwrites
		// its field, even one that was already set.
		if (wifiConfiguration != null)
			if (TextUtils.isEmpty(wifiConfiguration.SSID)
					|| TextUtils.isEmpty(wifiConfiguration.BSSID)) {
				try {
					Field field = WifiConfiguration.class
							.getDeclaredField("mWifiApProfile");
					field.setAccessible(true);
					Object apprfile = field.get(wifiConfiguration);
					field.setAccessible(false);
					if (apprfile != null) {
						Field fieldSSID = apprfile.getClass().getDeclaredField(
								"SSID");
						fieldSSID.setAccessible(true);
						Object ssid = fieldSSID.get(apprfile);
						if (ssid != null)
							wifiConfiguration.SSID = (String) ssid;
						fieldSSID.setAccessible(false);

						Field prfieldBSSID = apprfile.getClass()
								.getDeclaredField("BSSID");
						prfieldBSSID.setAccessible(true);
						ssid = prfieldBSSID.get(apprfile);
						if (ssid != null)
							wifiConfiguration.BSSID = (String) ssid;
						prfieldBSSID.setAccessible(false);
					}
				} catch (NoSuchFieldException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
	}

	/**
	 * Remove all configured wifi networks whose SSID contains the passed text
	 * 
	 * @param SSID
	 *            The text contained in the SSIDs to be removed
	 * 
	 */
	public void removeNetworksBySsid(String SSID) {
		List<WifiConfiguration> lstWifiConfig = wifiManager
				.getConfiguredNetworks();
		// A null list means there is nothing to remove, yet the configuration is still saved.
		if (lstWifiConfig != null)
			for (WifiConfiguration existing : lstWifiConfig) {
				// Empty SSIDs are first filled from the hidden profile so that they can match.
				readApProfile(existing);
				// Matching is by substring, so passing a prefix removes every saved network whose
				// SSID contains it.
				if (existing.SSID != null && existing.SSID.contains(SSID)) {
					wifiManager.disableNetwork(existing.networkId);
					wifiManager.removeNetwork(existing.networkId);
				}
			}
		
		wifiManager.saveConfiguration();
	}

	/**
	 * 设置没有密码的连接配置
	 */
	protected void setOpenSecurity(WifiConfiguration wifiConfiguration) {
		// OPEN SECURITY
		wifiConfiguration.wepKeys[0] = "\"\"";
		// NONE key management plus an empty quoted WEP key at index 0 marks the network as open,
		// and the hidden profile then gets the same SSID and BSSID.
		wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		wifiConfiguration.wepTxKeyIndex = 0;
		writeApProfile(wifiConfiguration);
	}

	/**
	 * 申请WifiLock锁
	 */
	protected void acquireWifiLock() {
		// Checking isHeld first keeps repeated calls from stacking acquisitions on the lock.
		if (!wifiLock.isHeld()) {
			wifiLock.acquire();
		}
	}

	/**
	 * release wifi-Lock
	 */
	protected void releaseWifiLock() {
		// 判断是否锁定
		if (wifiLock.isHeld()) {
			// Released only when held, so calling this without a prior acquire does nothing.
			wifiLock.release();
		}
	}

	/**
	 * disable Wifi
	 */
	public void disableWifi() {
		// Only the enabling or enabled states trigger a disable request; the disabling, disabled
		// or unknown states are left alone.
		int state = wifiManager.getWifiState();
		if (state == WifiManager.WIFI_STATE_ENABLING
				|| state == WifiManager.WIFI_STATE_ENABLED) {
			wifiManager.setWifiEnabled(false);
		}
	}

	/**
	 * enable Wifi
	 */
	public void enableWifi() {
		// Skipped when Wi-Fi is already on, so repeated calls issue no request.
		if (!wifiManager.isWifiEnabled()) {
			wifiManager.setWifiEnabled(true);
		}
	}
}
