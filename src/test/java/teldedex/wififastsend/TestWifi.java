/*
 * Sets the loopback address and netmask both in the DHCP info and in the Wi-Fi connection info.
 * One NetworkInfo, connected or disconnected as asked, stands for both the Wi-Fi network and the
 * active network. Code asking either the WifiManager or the ConnectivityManager therefore sees the
 * same state.
 */
package teldedex.wififastsend;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;

/**
 * Points the Wi-Fi of the test host at loopback: address 127.0.0.1, DHCP netmask 255.0.0.0 (so a
 * broadcast goes to 127.255.255.255), and, when asked, a connected Wi-Fi network with an SSID.
 */
public final class TestWifi {
    private TestWifi() {
    }

    /**
     * The shadows belong to the test application's system services, so the state holds for the
     * rest of the test and a later call replaces it.
     */
    public static void loopback(boolean connected) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = 0x0100007f;   // 127.0.0.1, little-endian as the platform stores it
        dhcp.netmask = 0x000000ff;     // 255.0.0.0
        shadowOf(wifi).setDhcpInfo(dhcp);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        // The SSID is set whatever the flag; only the NetworkInfo states follow it.
        shadowOf(info).setSSID("TestNet");
        shadowOf(wifi).setConnectionInfo(info);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                        : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network);
        shadowOf(cm).setActiveNetworkInfo(network);
    }
}
