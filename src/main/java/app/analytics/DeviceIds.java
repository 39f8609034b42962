package app.analytics;

/** The two ids the analytics SDK gives for this device. */
public class DeviceIds {
    private final String first;
    private final String second;

    /**
     * Both ids are stored as given, and either may be null.
     */
    public DeviceIds(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
