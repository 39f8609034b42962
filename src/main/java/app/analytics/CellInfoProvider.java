package app.analytics;

import android.content.Context;
import android.telephony.TelephonyManager;

/** Reads the registered mobile network from the phone service. */
public class CellInfoProvider {
    private final TelephonyManager phone;

    private CellInfoProvider(Context context) {
        phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * Builds a new provider on every call, so nothing is shared or cached.
     */
    public static CellInfoProvider getInstance(Context context) {
        return new CellInfoProvider(context);
    }

    /** Null when the phone is on no mobile network. */
    public CellInfo getCellInfo() {
        String operator = phone.getNetworkOperator();
        // Fewer than five characters cannot hold a three-digit country code plus a network code,
        // so this counts as no network.
        if (operator == null || operator.length() < 5) {
            return null;
        }
        // For example, "31026" gives mcc "310" and mnc "26".
        return new CellInfo(operator.substring(0, 3), operator.substring(3));
    }
}
