/*
 * Builds a marker's info window contents as one TextView holding the marker's title.
 */
package bd.com.elites.bes.map;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * The info window of a marker shows its title.
 */
public class InfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
	private final Context context;

	public InfoWindowAdapter(Context context) {
		this.context = context;
	}

	@Override
	public View getInfoContents(Marker marker) {
		TextView title = new TextView(context);
		// 8 dp in pixels: density 2.0 gives 16 px on each side, and the cast drops fractions, so
		// 1.5 gives 12.
		int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
		title.setPadding(padding, padding, padding, padding);
		title.setText(marker.getTitle());
		return title;
	}
}
