package app.analytics;

/** The wifi network the device is connected to. */
public class WifiInfo {
    private final String ssid;
    private final String bssid;
    private final int rssi;

    /**
     * All three values are stored exactly as the wifi service reports them.
     */
    public WifiInfo(String ssid, String bssid, int rssi) {
        this.ssid = ssid;
        this.bssid = bssid;
        this.rssi = rssi;
    }
}
