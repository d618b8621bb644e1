package com.garveren.voiceinfos.trial.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationInfo {

    Context context;
    LocationManager locationManager;
    double latitude, longitude;
    String locationText;

    /**
     * Constructor with Android Context.
     *
     * @param c calling Activity or Service
     */
    public LocationInfo(Context c) {
        context = c;
        locationManager = null;
        latitude = 0;
        longitude = 0;
        locationText = "";
    }

    /**
     * Gets the Location Info. Requests network location updates and tries to
     * use the last known Location. If no network provider is available,
     * "off" is saved and returned.
     *
     * @param withoutLastKnownLocation true = will not use last known location and will use
     *                                 network location update instead.
     * @return the location text, may be empty when using a
     * withoutLastKnownLocation
     */

    public String getLocation(final boolean withoutLastKnownLocation) {
        locationText = "";
        //get user last location (maybe optimised by android OS)
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            LocationProvider locproviderNetwork = locationManager.getProvider(LocationManager.NETWORK_PROVIDER);
            String networkProvider = locproviderNetwork != null ? locproviderNetwork.getName() : null;
            //first check if network location is available
            if (networkProvider != null && !networkProvider.isEmpty()) {
                locationManager.requestLocationUpdates(networkProvider, 0, 0, new LocationUpdateListener(this, withoutLastKnownLocation), Looper.getMainLooper());
                Location locationNetwork = locationManager.getLastKnownLocation(networkProvider);
                if (locationNetwork != null && !withoutLastKnownLocation) {
                    latitude = locationNetwork.getLatitude();
                    longitude = locationNetwork.getLongitude();
                    //get location from coordinates
                    locationText = reverseGeocode(latitude, longitude);
                }
            } else {
                locationText = "off";
                saveLocation(locationText, context);
            }
        }
        return locationText;
    }

    /**
     * Uses reverse geocoding to get the location info to given coordinates.
     *
     * @param lat Latitude in Double
     * @param lon Longitude in Double
     * @return "city, country" or empty string
     */
    @SuppressLint("NewApi")
    private String reverseGeocode(double lat, double lon) {
        locationText = "";
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(lat, lon, 1);
            if (addresses != null && addresses.size() > 0)
            locationText = addresses.get(0).getLocality() + ", " + addresses.get(0).getCountryName();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return locationText;
    }

    /**
     * Getting coordinates, address line, city etc. to a value pair. Uses
     * reverse geocoding.
     *
     * @param lat Latitude in Double
     * @param lon Longitude in Double
     */
    @SuppressLint("NewApi")
    final String getLocationDetails(double lat, double lon) {
        locationText = "";
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            String addressln0 = "na";
            String postalCode = "na";
            String city = "na";
            String country = "na";
            String latitudeString = "na";
            String longitudeString = "na";
            List<Address> addresses = geocoder.getFromLocation(lat, lon, 1);
            if (addresses != null && addresses.size() > 0) {
                if (addresses.get(0).getAddressLine(0) != null) {
                    addressln0 = addresses.get(0).getAddressLine(0);
                }
                if (addresses.get(0).getPostalCode() != null) {
                    postalCode = addresses.get(0).getPostalCode();
                }
                if (addresses.get(0).getLocality() != null) {
                    city = addresses.get(0).getLocality();
                }
                if (addresses.get(0).getCountryName() != null) {
                    country = addresses.get(0).getCountryName();
                }
            }
            if (lat != 0) {
                try {
                    latitudeString = String.format("%.3f", lat);

                } catch (java.util.IllegalFormatException e) {

                } catch (NullPointerException e) {

                }
            }
            if (lon != 0) {
                try {
                    longitudeString = String.format("%.3f", lon);
                } catch (java.util.IllegalFormatException e) {

                } catch (NullPointerException e) {

                }
            }
            latitudeString = latitudeString.replace(",", ".");
            longitudeString = longitudeString.replace(",", ".");
            locationText = latitudeString + "," + longitudeString + "|" + addressln0 + "," + postalCode
                    + "," + city + "," + country;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return locationText;
    }

    /**
     * Saves the last updated location.
     *
     * @param c Activity or Service Context
     */
    private void saveLocation(String loc, Context c) {
        com.garveren.voiceinfos.trial.network.ProfileStore ps = new com.garveren.voiceinfos.trial.network.ProfileStore();
        ps.setLocation(loc);
        ps.encryptAndSave(c, "Location");
    }
}
