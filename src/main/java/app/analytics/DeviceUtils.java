/*
 * Reads app and device details from Android services and the Build fields through static methods
 * that keep no state and query afresh on each call. Several answers come back as positional
 * arrays, so callers must know the order: screen size is width then height, locale is country then
 * language, and network type is label then subtype. The two version readers throw when the
 * context's package name is not installed.
 */
package app.analytics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.TimeZone;

/** Details of the app and the device, read from Android's own services. */
public class DeviceUtils {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        return packageInfo(context).versionName;
    }

    /**
     * Looks up the same PackageInfo as getVersionName, so both throw NameNotFoundException for an
     * unknown package name. The int code comes back as text, so 1 becomes "1".
     */
    public static String getVersionCode(Context context) throws PackageManager.NameNotFoundException {
        return String.valueOf(packageInfo(context).versionCode);
    }

    private static PackageInfo packageInfo(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    public static String getCpuInfo() {
        // Joins every ABI the device supports in Build's order, for example
        // "arm64-v8a,armeabi-v7a".
        return TextUtils.join(",", Build.SUPPORTED_ABIS);
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The MD5 of the device id in hex, or null without a device id. */
    public static String getDeviceIdDigest(Context context) throws NoSuchAlgorithmException {
        String id = getDeviceId(context);
        // Without an id there is nothing to hash, so null passes through instead of a digest.
        if (id == null) {
            return null;
        }
        StringBuilder hex = new StringBuilder();
        // MD5 yields 16 bytes, and "%02x" writes each as two lower-case hex digits, negative bytes
        // included (-1 becomes "ff"), so the result is always 32 characters.
        for (byte b : MessageDigest.getInstance("MD5").digest(id.getBytes())) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    public static String getMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wifi == null ? null : wifi.getConnectionInfo().getMacAddress();
    }

    /** Width and height in pixels. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width comes first here, while the ScreenSize constructor takes height first, so callers
        // must swap the two.
        return new int[] { metrics.widthPixels, metrics.heightPixels };
    }

    /** {"Wi-Fi", ""}, {"2G/3G", subtype} or {"Unknown", ""} for the active network. */
    public static String[] getNetworkType(Context context) {
        String[] type = { "Unknown", "" };
        ConnectivityManager connectivity =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and the absence of an active network both leave the
        // default {"Unknown", ""}.
        android.net.NetworkInfo active = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        if (active != null && active.getType() == ConnectivityManager.TYPE_WIFI) {
            type[0] = "Wi-Fi";
        } else if (active != null && active.getType() == ConnectivityManager.TYPE_MOBILE) {
            type[0] = "2G/3G";
            // Only mobile networks fill the second slot, with a subtype name such as "LTE"; Wi-Fi
            // and unknown networks keep it empty.
            type[1] = active.getSubtypeName();
        }
        return type;
    }

    public static String getCarrier(Context context) {
        TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return phone == null ? null : phone.getNetworkOperatorName();
    }

    /** {country, language} of the device's locale. */
    public static String[] getLocaleInfo(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return new String[] { locale.getCountry(), locale.getLanguage() };
    }

    public static String getTimeZone(Context context) {
        // The context goes unused; the zone is the JVM default, for example "Asia/Shanghai".
        return TimeZone.getDefault().getID();
    }
}
