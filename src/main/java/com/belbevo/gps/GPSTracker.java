/*
 * The constructor reads the location once, so the getters return values from that moment unless
 * getLocation is called again. canGetLocation tells whether a provider is enabled, not whether a
 * fix was found. With no last known fix, latitude and longitude stay 0.0 or keep their earlier
 * values. showSettingsAlert needs a context that can show a dialog.
 */
package com.belbevo.gps;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * The phone's last known location, from GPS or the network provider, whichever is enabled.
 */
public class GPSTracker {

	private Context mContext;
	boolean canGetLocation = false;
	Location location;
	double latitude;
	double longitude;

	public GPSTracker(Context context) {
		this.mContext = context;
		getLocation();
	}

	public void getLocation() {
		LocationManager locationManager = (LocationManager) mContext
				.getSystemService(Context.LOCATION_SERVICE);
		boolean isGPSEnabled = locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean isNetworkEnabled = locationManager
				.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		// True when either provider is enabled, even if neither has a last known location.
		canGetLocation = isGPSEnabled || isNetworkEnabled;

		// GPS first, then the network
		if (isGPSEnabled)
			location = locationManager
					.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		// The network provider is asked only when GPS returned nothing, so any GPS fix is
		// preferred over a network one.
		if (location == null && isNetworkEnabled)
			location = locationManager
					.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

		if (location != null) {
			latitude = location.getLatitude();
			longitude = location.getLongitude();
		}
	}

	public boolean canGetLocation() {
		return canGetLocation;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	// asks the user to turn location on in the settings
	public void showSettingsAlert() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
		alertDialog.setTitle("GPS settings");
		alertDialog
				.setMessage("Location is not enabled. Do you want to go to the settings menu and enable it?");

		alertDialog.setPositiveButton("Settings",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(
								Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						// Opens the system location settings. Turning location on there changes
						// nothing here until getLocation runs again.
						mContext.startActivity(intent);
					}
				});

		alertDialog.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});

		alertDialog.show();
	}
}
