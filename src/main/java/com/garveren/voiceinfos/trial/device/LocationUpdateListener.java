/*
 * Location listener bound to one LocationInfo: it writes the fix into that object's fields and
 * persists the derived address details through ProfileStore.
 */
package com.garveren.voiceinfos.trial.device;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.garveren.voiceinfos.trial.network.ProfileStore;

/**
 * Takes the first network fix after LocationInfo.getLocation: stores its coordinates and
 * address details as the profile's "Location", then stops the updates. The fix is saved whether
 * or not the caller used the last known location.
 */
class LocationUpdateListener implements LocationListener {
    private final LocationInfo info;

    LocationUpdateListener(LocationInfo info, boolean withoutLastKnownLocation) {
        this.info = info;
    }

    @Override
    public void onLocationChanged(Location location) {
        // The coordinates go into fields of info itself, so other code holding that LocationInfo
        // sees them.
        info.latitude = location.getLatitude();
        info.longitude = location.getLongitude();
        ProfileStore ps = new ProfileStore();
        ps.setLocation(info.getLocationDetails(info.latitude, info.longitude));
        // A new store is built for each fix and saved under the key "Location".
        ps.encryptAndSave(info.context, "Location");
        // Unregisters itself here, so at most one fix per registration is stored.
        info.locationManager.removeUpdates(this);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
