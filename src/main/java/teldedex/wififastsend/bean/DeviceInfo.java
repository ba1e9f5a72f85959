/*
 * Plain holder for one device joined to the hotspot.
 */
package teldedex.wififastsend.bean;

/**
 * 连入热点的设备信息
 * */
public class DeviceInfo {
    public String deviceName;
    public String ipAddress;
    public String macAddress;
    public String ssid;
    public int port;
}
