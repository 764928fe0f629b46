/*
 * Runs on the map view's next layout. It unregisters first, gathers the user's position and each
 * placed station's position, and animates the activity's map to show them all with a margin.
 */
package bd.com.elites.bes.map;

import android.location.Location;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

/**
 * On the map view's next layout, removes itself and moves the camera so that the user and all
 * the listed stations show.
 */
public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	private final MapViewActivity activity;
	private final ArrayList stations;
	private final Location location;
	private final View mapView;

	public LayoutListener(MapViewActivity activity, ArrayList stations, Location location, View mapView) {
		this.activity = activity;
		this.stations = stations;
		this.location = location;
		this.mapView = mapView;
	}

	@Override
	public void onGlobalLayout() {
		// Removing itself first keeps later layouts from moving the camera again.
		mapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		ArrayList<LatLng> points = new ArrayList<LatLng>();
		// The user's position goes in first, so the view always includes it.
		points.add(new LatLng(location.getLatitude(), location.getLongitude()));
		for (Object item : stations) {
			ServiceStation station = (ServiceStation) item;
			// Only stations with a position are on the map (see plotStations).
			if (station.getLocation().getLatitude() > 0) {
				points.add(station.getLatLng());
			}
		}
		// The user alone is already in the centre.
		if (points.size() > 1) {
			// A 48 dp margin in pixels, 96 at density 2.0, keeps edge markers away from the
			// border.
			int padding = (int) (48 * mapView.getResources().getDisplayMetrics().density);
			activity.map.animateCamera(CameraUpdateFactory.newLatLngBounds(points, padding));
		}
	}
}
