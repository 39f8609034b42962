package app.analytics;

/** How the device reaches the network. */
public enum AccessType {
    /**
     * Renaming a constant changes NetworkInfo.toString, and the tests match on the ACCESS_TYPE_
     * prefix.
     */
    ACCESS_TYPE_WIFI, ACCESS_TYPE_2G_3G, ACCESS_TYPE_UNKNOWN
}
