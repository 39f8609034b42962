/*
 * Holds the device side of a report in a mutable holder whose setters store each argument
 * unchanged, with no validation. Unset fields stay null, and buildTime stays 0.
 */
package app.analytics;

/** The device a report comes from; values are kept as set. */
public class DeviceInfo {
    private String cpu;
    private String deviceId;
    private String deviceIdDigest;
    private String macAddress;
    private String model;
    private String os;
    private String osVersion;
    /**
     * Printed through ScreenSize.toString as width x height. For example, a ScreenSize(470, 320)
     * prints "320x470", which is the form ReportCollectorTest looks for.
     */
    private ScreenSize resolution;
    private String board;
    private String brand;
    private long buildTime;
    private String manufacturer;
    private String buildId;
    private String deviceName;

    public void setCpu(String cpu) {
        this.cpu = cpu;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceIdDigest(String deviceIdDigest) {
        this.deviceIdDigest = deviceIdDigest;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setResolution(ScreenSize resolution) {
        this.resolution = resolution;
    }

    public void setBoard(String board) {
        this.board = board;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBuildTime(long buildTime) {
        this.buildTime = buildTime;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * Prints only model, os, osVersion, resolution, cpu, deviceId and macAddress, leaving out
     * deviceIdDigest, board, brand, buildTime, manufacturer, buildId and deviceName. The test
     * matches the "model=" and "resolution=" substrings, so those labels must stay.
     */
    @Override
    public String toString() {
        return "DeviceInfo{model=" + model + ", os=" + os + ", osVersion=" + osVersion
                + ", resolution=" + resolution + ", cpu=" + cpu + ", deviceId=" + deviceId
                + ", macAddress=" + macAddress + "}";
    }
}
