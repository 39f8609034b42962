/*
 * Collects queued analytics items and device, app and network descriptions, and writes them all
 * into a ReportSink. Callers queue callbacks and a session through addPendingCallback and
 * setPendingSession, and the instance lock guards them. reportTo drains the queue only when
 * ChannelUtils.getId returns a non-null id, then attaches the info objects. App, device and
 * network info are built on the first getter call and cached. Cell, wifi, location and device ids
 * are fetched again on every call.
 */
package app.analytics;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.umeng.analytics.AnalyticsConfig;

import java.util.ArrayList;
import java.util.List;

public class ReportCollector {
    /**
     * Guarded by this object's lock; reportTo writes every entry in insertion order and then
     * clears the list.
     */
    private List<PendingCallback> pendingCallbacks = new ArrayList<PendingCallback>();
    /**
     * Holds at most one session, since a later setPendingSession replaces it; getPendingCount
     * counts it as one item.
     */
    private Session pendingSession = null;
    /**
     * Null until getAppInfo first runs; after that it stays cached for the collector's lifetime,
     * even if filling stopped partway.
     */
    private AppInfo appInfo = null;
    private DeviceInfo deviceInfo = null;
    private NetworkInfo networkInfo = null;
    private Context context = null;

    public ReportCollector(Context context) {
        this.context = context;
    }

    /**
     * Called only from getAppInfo, under the lock, right after the object is created. Any
     * exception ends filling at that step and leaves the later fields unset, so a non-numeric
     * version code stops filling before the vertical type is set.
     */
    private void fillAppInfo(Context context) {
        try {
            this.appInfo.setAppKey(AnalyticsConfig.getAppkey(context));
            this.appInfo.setChannel(AnalyticsConfig.getChannel(context));
            // Both wrapper fields are copied only when both are non-null; otherwise neither is
            // set.
            if (AnalyticsConfig.mWrapperType != null && AnalyticsConfig.mWrapperVersion != null) {
                this.appInfo.setWrapperType(AnalyticsConfig.mWrapperType);
                this.appInfo.setWrapperVersion(AnalyticsConfig.mWrapperVersion);
            }
            this.appInfo.setPackageName(DeviceUtils.getPackageName(context));
            this.appInfo.setPlatform(Platform.ANDROID);
            this.appInfo.setSdkVersion("5.4.2");
            this.appInfo.setVersionName(DeviceUtils.getVersionName(context));
            // parseInt throws on a null or non-numeric version string, and the catch below absorbs
            // it.
            this.appInfo.setVersionCode(Integer.parseInt(DeviceUtils.getVersionCode(context)));
            this.appInfo.setVerticalType(AnalyticsConfig.mVerticalType);
            this.appInfo.setSdkVersion(AnalyticsConfig.getSDKVersion());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the cached DeviceInfo once; an exception leaves every field after the failing call
     * unset.
     */
    private void fillDeviceInfo(Context context) {
        try {
            this.deviceInfo.setCpu(DeviceUtils.getCpuInfo());
            this.deviceInfo.setDeviceId(DeviceUtils.getDeviceId(context));
            this.deviceInfo.setDeviceIdDigest(DeviceUtils.getDeviceIdDigest(context));
            this.deviceInfo.setMacAddress(DeviceUtils.getMacAddress(context));
            this.deviceInfo.setModel(Build.MODEL);
            this.deviceInfo.setOs("Android");
            this.deviceInfo.setOsVersion(Build.VERSION.RELEASE);
            int[] screenSize = DeviceUtils.getScreenSize(context);
            if (screenSize != null) {
                // Index 1 is passed first and index 0 second, so the array needs at least two
                // entries.
                this.deviceInfo.setResolution(new ScreenSize(screenSize[1], screenSize[0]));
            }
            this.deviceInfo.setBoard(Build.BOARD);
            this.deviceInfo.setBrand(Build.BRAND);
            this.deviceInfo.setBuildTime(Build.TIME);
            this.deviceInfo.setManufacturer(Build.MANUFACTURER);
            this.deviceInfo.setBuildId(Build.ID);
            this.deviceInfo.setDeviceName(Build.DEVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fillNetworkInfo(Context context) {
        try {
            // The array needs at least two entries. Index 0 must match the exact text "Wi-Fi" or
            // "2G/3G", and any other value, including null, maps to the unknown type.
            String[] netType = DeviceUtils.getNetworkType(context);
            if ("Wi-Fi".equals(netType[0])) {
                this.networkInfo.setAccessType(AccessType.ACCESS_TYPE_WIFI);
            } else if ("2G/3G".equals(netType[0])) {
                this.networkInfo.setAccessType(AccessType.ACCESS_TYPE_2G_3G);
            } else {
                this.networkInfo.setAccessType(AccessType.ACCESS_TYPE_UNKNOWN);
            }
            // Only an empty subtype is skipped; a null one passes this check and is stored.
            if (!"".equals(netType[1])) {
                this.networkInfo.setAccessSubtype(netType[1]);
            }
            this.networkInfo.setCarrier(DeviceUtils.getCarrier(context));
            // Index 0 is read as the country and index 1 as the language.
            String[] mobileInfo = DeviceUtils.getLocaleInfo(context);
            this.networkInfo.setCountry(mobileInfo[0]);
            this.networkInfo.setLanguage(mobileInfo[1]);
            this.networkInfo.setTimeZone(DeviceUtils.getTimeZone(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A queued session adds one to the callback count, so three callbacks plus a session give 4.
     */
    public synchronized int getPendingCount() {
        int size = this.pendingCallbacks.size();
        if (this.pendingSession != null) {
            size++;
        }
        return size;
    }

    /**
     * Does nothing when the id is null, and queued items stay for a later call. Draining happens
     * under the lock, but the info getters run outside it because each one takes the lock itself.
     */
    public void reportTo(ReportSink sink) {
        String id = ChannelUtils.getId(this.context);
        if (id != null) {
            synchronized (this) {
                if (this.pendingSession != null) {
                    // The pending session is sent on its own only when no callbacks are queued.
                    if (this.pendingCallbacks.isEmpty()) {
                        sink.setSession(this.pendingSession);
                    }
                    // The session is cleared even when callbacks were queued, so in that case it
                    // is dropped rather than kept for a later report.
                    this.pendingSession = null;
                }
                for (PendingCallback callback : this.pendingCallbacks) {
                    callback.writeTo(sink, id);
                }
                // If a writeTo call throws, this clear is skipped, the list keeps its entries and
                // the session is already gone.
                this.pendingCallbacks.clear();
            }
            sink.setAppInfo(getAppInfo());
            sink.setDeviceInfo(getDeviceInfo());
            sink.setNetworkInfo(getNetworkInfo());
            sink.setLocationInfo(getLocationInfo());
            sink.setCellInfo(getCellInfo());
            sink.setWifiInfo(getWifiInfo());
            sink.setDeviceIds(getDeviceIds());
        }
    }

    public synchronized void addPendingCallback(PendingCallback callback) {
        this.pendingCallbacks.add(callback);
    }

    public synchronized void setPendingSession(Session session) {
        this.pendingSession = session;
    }

    /**
     * Synchronized, so concurrent first calls create and fill only one AppInfo.
     */
    public synchronized AppInfo getAppInfo() {
        if (this.appInfo == null) {
            this.appInfo = new AppInfo();
            fillAppInfo(this.context);
        }
        return this.appInfo;
    }

    public synchronized DeviceInfo getDeviceInfo() {
        if (this.deviceInfo == null) {
            this.deviceInfo = new DeviceInfo();
            fillDeviceInfo(this.context);
        }
        return this.deviceInfo;
    }

    public synchronized NetworkInfo getNetworkInfo() {
        if (this.networkInfo == null) {
            this.networkInfo = new NetworkInfo();
            fillNetworkInfo(this.context);
        }
        return this.networkInfo;
    }

    /**
     * Returns null when the provider throws.
     */
    public CellInfo getCellInfo() {
        try {
            return CellInfoProvider.getInstance(this.context).getCellInfo();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public WifiInfo getWifiInfo() {
        try {
            return WifiProvider.getInstance(this.context).getWifiInfo();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike the cell and wifi getters, a failure here yields an empty LocationInfo rather than
     * null.
     */
    public LocationInfo getLocationInfo() {
        try {
            return LocationProvider.getLocationInfo(this.context);
        } catch (Exception e) {
            e.printStackTrace();
            return new LocationInfo();
        }
    }

    /**
     * Returns null unless the array is non-null and its first two entries are both non-empty.
     */
    public DeviceIds getDeviceIds() {
        String[] deviceIds = com.umeng.analytics.e.a(this.context);
        if (deviceIds == null || TextUtils.isEmpty(deviceIds[0]) || TextUtils.isEmpty(deviceIds[1])) {
            return null;
        }
        return new DeviceIds(deviceIds[0], deviceIds[1]);
    }
}
