package app.analytics;

import android.content.Context;

import com.umeng.analytics.AnalyticsConfig;

/** The channel id a report is sent under. */
public class ChannelUtils {

    /** The manifest's channel, or null when the package gives none. */
    public static String getId(Context context) {
        // Whatever the SDK config returns is passed on unchanged.
        return AnalyticsConfig.getChannel(context);
    }
}
