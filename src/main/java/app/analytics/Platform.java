package app.analytics;

/** The platform a report comes from. */
public enum Platform {
    /**
     * The only value, and AppInfo.toString prints it by name.
     */
    ANDROID
}
