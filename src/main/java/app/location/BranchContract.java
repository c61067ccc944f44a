package app.location;

import android.location.Location;

/**
 * Receives the device locations a BranchView reports.
 */
public interface BranchContract {
    void onLocationChanged(Location location);
}
