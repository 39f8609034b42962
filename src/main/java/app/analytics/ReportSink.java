package app.analytics;

/** Receives what ReportCollector.reportTo hands on; the caller supplies it. */
public interface ReportSink {
    /**
     * Per the tests, a session queued along with callbacks is not handed on here, but a lone
     * session is.
     */
    void setSession(Session session);

    void setAppInfo(AppInfo appInfo);

    void setDeviceInfo(DeviceInfo deviceInfo);

    void setNetworkInfo(NetworkInfo networkInfo);

    void setLocationInfo(LocationInfo locationInfo);

    void setCellInfo(CellInfo cellInfo);

    void setWifiInfo(WifiInfo wifiInfo);

    void setDeviceIds(DeviceIds deviceIds);
}
