/*
 * Static helpers for MapViewActivity with no shared state. They move the camera, remove polylines,
 * and show two dialogs without a title: a plain message, and station details whose button hands
 * the station back to the activity for routing.
 */
package bd.com.elites.bes.map;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import bd.com.elites.bes.R;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;

/**
 * Map helpers of {@link MapViewActivity}.
 */
public class MapUtils {

	/**
	 * Moves the camera of the marker's map to the marker, keeping the zoom.
	 */
	public static void centerOn(Marker marker) {
		// Uses the marker's own map and current zoom, so only the target changes.
		GoogleMap map = marker.getMap();
		CameraPosition camera = map.getCameraPosition();
		map.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), camera.zoom));
	}

	/**
	 * Removes the polylines from the map and empties the list.
	 */
	public static void removePolylines(ArrayList polylines) {
		// Every item must be a Polyline; the clear after the loop makes the list match the map.
		for (Object polyline : polylines) {
			((Polyline) polyline).remove();
		}
		polylines.clear();
	}

	/**
	 * Inflates simple_dialog_with_message without a title; the dialog has no button of its own.
	 */
	public static void showMessage(Context context, String message) {
		Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View v = LayoutInflater.from(context).inflate(R.layout.simple_dialog_with_message, null);
		((TextView) v.findViewById(R.id.message)).setText(message);
		dialog.setContentView(v);
		dialog.show();
	}

	/**
	 * Shows the marker's info window.
	 */
	public static void highlightMarker(Marker marker) {
		marker.showInfoWindow();
	}

	/**
	 * A dialog with the station's name and numbers, whose button shows the route to it.
	 */
	public static void openStationDetails(final MapViewActivity activity,
			final ServiceStation station, int language) {
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View v = LayoutInflater.from(activity).inflate(R.layout.map_station_details, null);
		((TextView) v.findViewById(R.id.station_name)).setText(station.getName(language));
		// Phone " 123 " with secondary "456" gives "123\n456"; an empty secondary shows only
		// "123", and an empty phone loses its leading line break to the outer trim.
		String numbers = station.phone.trim();
		if (station.secondaryPhone.trim().length() > 0) {
			numbers = (numbers + "\n" + station.secondaryPhone.trim()).trim();
		}
		((TextView) v.findViewById(R.id.station_numbers)).setText(numbers);
		v.findViewById(R.id.station_route).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The dialog closes before routing starts, so it does not stay over the map.
				dialog.dismiss();
				activity.showRouteTo(station);
			}
		});
		dialog.setContentView(v);
		dialog.show();
	}
}
