/*
 * Collects the app side of a report in a mutable holder. Each setter stores its argument as given,
 * with no checks, and the class reads nothing back except through toString. Unset fields stay
 * null, or 0 for the two ints.
 */
package app.analytics;

/** The app a report comes from; values are kept as set. */
public class AppInfo {
    private String appKey;
    private String channel;
    private String wrapperType;
    private String wrapperVersion;
    private String packageName;
    private Platform platform;
    private String sdkVersion;
    private String versionName;
    private int versionCode;
    private int verticalType;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setWrapperType(String wrapperType) {
        this.wrapperType = wrapperType;
    }

    public void setWrapperVersion(String wrapperVersion) {
        this.wrapperVersion = wrapperVersion;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPlatform(Platform platform) {
        this.platform = platform;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVerticalType(int verticalType) {
        this.verticalType = verticalType;
    }

    /**
     * Prints only appKey, channel, packageName, platform, sdkVersion, versionName and versionCode,
     * in that order, so wrapperType, wrapperVersion and verticalType never appear.
     * ReportCollectorTest matches substrings such as "versionName=1.0, versionCode=1", so
     * reordering or renaming these parts breaks it.
     */
    @Override
    public String toString() {
        return "AppInfo{appKey=" + appKey + ", channel=" + channel
                + ", packageName=" + packageName + ", platform=" + platform
                + ", sdkVersion=" + sdkVersion + ", versionName=" + versionName
                + ", versionCode=" + versionCode + "}";
    }
}
