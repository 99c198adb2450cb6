/* Stand-in for the Epson ePOS2 SDK (com.epson.epos2, a vendor jar not on Maven Central): one device that Discovery found. */
package com.epson.epos2.discovery;

public class DeviceInfo {
    private final String ipAddress;
    private final String macAddress;

    public DeviceInfo(String ipAddress, String macAddress) {
        this.ipAddress = ipAddress;
        this.macAddress = macAddress;
    }

    public String getIpAddress() { return ipAddress; }
    public String getMacAddress() { return macAddress; }
}
