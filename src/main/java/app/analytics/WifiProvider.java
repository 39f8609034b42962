package app.analytics;

import android.content.Context;
import android.net.wifi.WifiManager;

/** Reads the connected wifi network from the wifi service. */
public class WifiProvider {
    private final WifiManager wifi;

    private WifiProvider(Context context) {
        wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Builds a new instance on every call.
     */
    public static WifiProvider getInstance(Context context) {
        return new WifiProvider(context);
    }

    /** Null when the device is connected to no wifi network. */
    public WifiInfo getWifiInfo() {
        android.net.wifi.WifiInfo info = wifi.getConnectionInfo();
        // A network id of -1 means no configured network is connected, so this counts as no wifi.
        if (info == null || info.getNetworkId() == -1) {
            return null;
        }
        return new WifiInfo(info.getSSID(), info.getBSSID(), info.getRssi());
    }
}
