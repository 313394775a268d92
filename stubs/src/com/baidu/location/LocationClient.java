// Stand-in for the Baidu location SDK (a device service): once started, reports the device's last known fix
// from Android's LocationManager (with the Geocoder's address) to its listeners on the main thread.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	/**
	 * Ignores the option, unlike the Baidu SDK, so scan span, GPS and coordinate type have no
	 * effect here.
	 */
	public void setLocOption(LocationClientOption option) {
	}

	public boolean isStarted() {
		return started;
	}

	/**
	 * Reports at most one fix per start, the newest last known one; the Baidu SDK keeps reporting
	 * at each scan span.
	 */
	public void start() {
		started = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				BDLocation fix = lastKnownFix();
				if (!started || fix == null) return;
				for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) l.onReceiveLocation(fix);
			}
		});
	}

	public void stop() {
		started = false;
	}

	private BDLocation lastKnownFix() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location best = null;
		for (String provider : manager.getAllProviders()) {
			Location l = manager.getLastKnownLocation(provider);
			if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
		}
		if (best == null) return null;
		String addr = null;
		try {
			List<Address> found = new Geocoder(context).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
			if (found != null && !found.isEmpty()) addr = found.get(0).getAddressLine(0);
		} catch (Exception e) {
			// no geocoder on this device: the fix comes without an address
		}
		return new BDLocation(best.getLatitude(), best.getLongitude(), addr);
	}
}
