package app.analytics;

/** The device's last known position; empty when none is known. */
public class LocationInfo {
    private double latitude;
    private double longitude;
    private String provider;

    /**
     * Both coordinates stay 0.0 and the provider stays null, so a missing fix shows as a null
     * provider.
     */
    public LocationInfo() {
    }

    public LocationInfo(double latitude, double longitude, String provider) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.provider = provider;
    }
}
