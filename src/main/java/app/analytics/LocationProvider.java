package app.analytics;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/** Reads the last known position from the location service. */
public class LocationProvider {

    /** The first enabled provider's last fix, or an empty LocationInfo when none has one. */
    public static LocationInfo getLocationInfo(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only enabled providers are tried, in the order the manager lists them, and the first one
        // with a cached fix wins. No new fix is ever requested.
        for (String provider : manager.getProviders(true)) {
            Location fix = manager.getLastKnownLocation(provider);
            if (fix != null) {
                return new LocationInfo(fix.getLatitude(), fix.getLongitude(), provider);
            }
        }
        return new LocationInfo();
    }
}
