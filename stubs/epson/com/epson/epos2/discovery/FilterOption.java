/* Stand-in for the Epson ePOS2 SDK (com.epson.epos2, a vendor jar not on Maven Central): what Discovery looks for. */
package com.epson.epos2.discovery;

public class FilterOption {
    private int portType = Discovery.PORTTYPE_ALL;
    private int deviceType = Discovery.TYPE_ALL;
    private int epsonFilter;

    public void setPortType(int portType) { this.portType = portType; }
    public void setDeviceType(int deviceType) { this.deviceType = deviceType; }
    public void setEpsonFilter(int epsonFilter) { this.epsonFilter = epsonFilter; }

    public int getPortType() { return portType; }
    public int getDeviceType() { return deviceType; }
    public int getEpsonFilter() { return epsonFilter; }
}
