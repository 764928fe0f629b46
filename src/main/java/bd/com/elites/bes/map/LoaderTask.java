/*
 * Runs one numbered task per instance off the main thread and reports to a TaskListener on the
 * main thread. The task number decides both the work in doInBackground and the callback: any error
 * goes to onTaskError, task 9 goes to onRouteReady, and the rest go to onTaskFinished with the
 * task number. A context that is a TaskStartListener is told before the work begins. The area and
 * station tasks read location, so they need the constructor that takes it.
 */
package bd.com.elites.bes.map;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;

import bd.com.elites.bes.R;
import bd.com.elites.bes.district.Contact;
import bd.com.elites.bes.district.FireEntry;
import bd.com.elites.bes.district.HospitalEntry;
import bd.com.elites.bes.district.PoliceEntry;
import bd.com.elites.bes.progress.DatabaseHelper;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Background work of {@link MapViewActivity}. Tasks: 8 the area name around the location, 10 the
 * district that area names (execute(area)), 1/2/3 and 11/12/13 the police stations, fire stations
 * or hospitals of a district nearest first (execute(district id)), 9 the route between two points.
 */
public class LoaderTask extends AsyncTask<String, Void, Object> {
	private final Context context;
	private final int task;
	private final Location location;
	private final TaskListener listener;
	/**
	 * Only the route constructor sets from, to and color, and route() needs all three.
	 */
	private LatLng from;
	private LatLng to;
	private int color;
	/**
	 * Set in doInBackground and read in onPostExecute; AsyncTask orders the two calls.
	 */
	private Exception error;

	public LoaderTask(Context context, int task, Location location, TaskListener listener) {
		this.context = context;
		this.task = task;
		this.location = location;
		this.listener = listener;
	}

	/**
	 * Leaves location null, so it suits tasks 9 and 10, which do not read it.
	 */
	public LoaderTask(Context context, int task, TaskListener listener) {
		this(context, task, null, listener);
	}

	/**
	 * The route task; the listener is the activity, which also gives the route server's url.
	 */
	public LoaderTask(LatLng from, LatLng to, TaskListener listener, int color, int task) {
		// The cast means the listener must also be a Context, or construction throws
		// ClassCastException.
		this((Context) listener, task, null, listener);
		this.from = from;
		this.to = to;
		this.color = color;
	}

	@Override
	protected void onPreExecute() {
		// Runs on the main thread before doInBackground.
		if (context instanceof TaskStartListener) {
			((TaskStartListener) context).onTaskStarted();
		}
	}

	@Override
	protected Object doInBackground(String... params) {
		// Any exception, such as an unparsable or missing params[0], is kept in error and null
		// returned, so onPostExecute reports it through onTaskError.
		try {
			switch (task) {
			case 8:
				return areaName();
			case 9:
				return route();
			case 10:
				return district(params[0]);
			default:
				// Tasks 11, 12 and 13 become types 1, 2 and 3: task 12 loads fire stations just as
				// task 2 does, but the listener gets 12 back and can tell them apart. Any other
				// number, such as 5, loads hospitals, because it is neither 1 nor 2.
				return stations(task > 10 ? task - 10 : task, Integer.parseInt(params[0]));
			}
		} catch (Exception e) {
			error = e;
			return null;
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		// An error takes precedence over any result.
		if (error != null) {
			listener.onTaskError(error);
		} else if (task == 9) {
			listener.onRouteReady((PolylineOptions) result);
		} else {
			listener.onTaskFinished(result, task);
		}
	}

	/**
	 * Sub-locality, locality and district of the first address found, or null.
	 */
	private String areaName() throws IOException {
		// Asks for one address; a Geocoder IOException lands in error through doInBackground.
		List<Address> addresses = new Geocoder(context).getFromLocation(
				location.getLatitude(), location.getLongitude(), 1);
		if (addresses == null || addresses.isEmpty()) {
			return null;
		}
		Address address = addresses.get(0);
		// Parts are joined in order and skipped when the text already contains them: "A", "B", "B"
		// gives "A, B", and a part inside a longer earlier part is skipped too.
		String area = "";
		for (String part : new String[] { address.getSubLocality(), address.getLocality(),
				address.getSubAdminArea() }) {
			if (part != null && part.length() > 0 && !area.contains(part)) {
				area = area.length() > 0 ? area + ", " + part : part;
			}
		}
		// All parts null or empty gives null rather than an empty text.
		return area.length() > 0 ? area : null;
	}

	/**
	 * The first district whose English or Bangla name the area names, or null.
	 */
	private Contact district(String area) {
		// The helper is closed right after reading, so no connection stays open during matching.
		DatabaseHelper helper = new DatabaseHelper(context);
		ArrayList districts = helper.districts();
		helper.close();
		// Only the English title is lowercased to match the area; the Bangla subtitle has no case
		// and is compared as stored. Empty names are skipped because every text contains them, and
		// the first matching district in list order wins.
		String text = area.toLowerCase(Locale.ENGLISH);
		for (Object item : districts) {
			Contact district = (Contact) item;
			if ((district.title.length() > 0 && text.contains(district.title.toLowerCase(Locale.ENGLISH)))
					|| (district.subtitle.length() > 0 && text.contains(district.subtitle))) {
				return district;
			}
		}
		return null;
	}

	private ArrayList<ServiceStation> stations(int type, int districtId) {
		DatabaseHelper helper = new DatabaseHelper(context);
		// Type 1 is police, 2 fire, and any other value hospitals.
		ArrayList entries = type == 1 ? helper.policeStations(districtId)
				: type == 2 ? helper.fireStations(districtId) : helper.hospitals(districtId);
		helper.close();
		ArrayList<ServiceStation> stations = new ArrayList<ServiceStation>();
		for (Object item : entries) {
			// Each entry type gives the same fields: decryptFields runs before they are read, and
			// encodedNote becomes the latitude and encodedSite the longitude.
			if (item instanceof HospitalEntry) {
				HospitalEntry entry = (HospitalEntry) item;
				entry.decryptFields();
				stations.add(new ServiceStation(type, entry.name, entry.banglaName, entry.phone,
						entry.secondaryPhone, toDouble(entry.encodedNote), toDouble(entry.encodedSite)));
			} else if (item instanceof PoliceEntry) {
				PoliceEntry entry = (PoliceEntry) item;
				entry.decryptFields();
				stations.add(new ServiceStation(type, entry.name, entry.banglaName, entry.phone,
						entry.secondaryPhone, toDouble(entry.encodedNote), toDouble(entry.encodedSite)));
			} else {
				FireEntry entry = (FireEntry) item;
				entry.decryptFields();
				stations.add(new ServiceStation(type, entry.name, entry.banglaName, entry.phone,
						entry.secondaryPhone, toDouble(entry.encodedNote), toDouble(entry.encodedSite)));
			}
		}
		// Sorts nearest first by straight-line distance from location, which must not be null
		// here.
		Collections.sort(stations, new Comparator<ServiceStation>() {
			@Override
			public int compare(ServiceStation a, ServiceStation b) {
				return Float.compare(location.distanceTo(a.getLocation()),
						location.distanceTo(b.getLocation()));
			}
		});
		return stations;
	}

	/**
	 * A coordinate; one that is missing or unreadable counts as 0, which the map leaves out.
	 */
	private static double toDouble(String value) {
		try {
			// trim allows surrounding spaces; a null value throws NullPointerException and text
			// such as "abc" throws NumberFormatException, and both give 0.
			return Double.parseDouble(value.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private PolylineOptions route() throws IOException {
		// The coordinates are appended as doubles: from (23.7, 90.4) gives "?from=23.7,90.4".
		URL url = new URL(context.getString(R.string.route_url) + "?from=" + from.latitude + "," + from.longitude
				+ "&to=" + to.latitude + "," + to.longitude);
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		try {
			// Any status other than 200 becomes an IOException, which doInBackground stores as the
			// error.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("Route server answered " + connection.getResponseCode());
			}
			// Gson maps "points" to double[][]; each point needs at least two values, latitude
			// first.
			Route route = new Gson().fromJson(new InputStreamReader(connection.getInputStream(),
					StandardCharsets.UTF_8), Route.class);
			if (route == null || route.points == null) {
				throw new IOException("No route in the answer");
			}
			PolylineOptions polyline = new PolylineOptions().color(color);
			for (double[] point : route.points) {
				polyline.add(new LatLng(point[0], point[1]));
			}
			return polyline;
		} finally {
			// Runs after success and after every throw above.
			connection.disconnect();
		}
	}

	/**
	 * The route server's answer: {"points":[[lat,lng],...]}.
	 */
	private static class Route {
		double[][] points;
	}
}
