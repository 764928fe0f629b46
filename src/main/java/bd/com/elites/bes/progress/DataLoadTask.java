/*
 * Runs one database query, or one HTTP fetch for task 19, off the main thread and hands the list
 * to a method of the screen that created the task. The same task number drives three switches:
 * onPreExecute shows that screen's loading view, doInBackground picks the query, and onPostExecute
 * casts the context back to that screen's class. The number and the context's class must therefore
 * agree, or the cast throws ClassCastException.
 */
package bd.com.elites.bes.progress;

import android.content.Context;
import android.os.AsyncTask;

import bd.com.elites.bes.DistrictActivity;
import bd.com.elites.bes.FireServiceActivity;
import bd.com.elites.bes.HospitalActivity;
import bd.com.elites.bes.PoliceActivity;
import bd.com.elites.bes.PushNotificationService;
import bd.com.elites.bes.SettingsActivity;
import bd.com.elites.bes.SplashActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Loads a list for the screen that started it and hands it back there. The task number says
 * which list: 0/12 districts, 13 thanas of a district, 6/7/16 police stations, fire stations and
 * hospitals of a district, 1 police units, 2 sub units, 3 sub-sub units, 4 police service items,
 * 5 fire stations and 15 hospitals of a district, 19 notifications from a url.
 */
public class DataLoadTask extends AsyncTask<String, Void, ArrayList> {

	private final Context context;
	private final int task;

	public DataLoadTask(Context context, int task) {
		this.context = context;
		this.task = task;
	}

	@Override
	protected void onPreExecute() {
		// Only tasks 0, 12, 13, 6, 7 and 16 show a loading view; the others start silently.
		switch (task) {
			case 0: ((SplashActivity) context).showLoading(); break;
			case 12: ((SettingsActivity) context).displayLoading(); break;
			case 13: ((SettingsActivity) context).showLoading(); break;
			case 6: ((DistrictActivity) context).showPoliceLoading(); break;
			case 7: ((DistrictActivity) context).showFireLoading(); break;
			case 16: ((DistrictActivity) context).showHospitalLoading(); break;
		}
	}

	@Override
	protected ArrayList doInBackground(String... params) {
		// The notification fetch needs no database, so it returns before a helper is opened.
		if (task == 19) {
			return fetchNotifications(params[0]);
		}
		// A new helper for each run; the finally closes it only after the query has copied every
		// row into objects.
		DatabaseHelper db = new DatabaseHelper(context);
		try {
			switch (task) {
				case 0:
				case 12:
					return db.districts();
				case 13:
				case 6:
					// Tasks 13 and 6 share the police query, so the thanas listed in Settings are
					// the district's police stations; params[0] must be the district id as a
					// decimal string, or parseInt throws.
					return db.policeStations(Integer.parseInt(params[0]));
				case 7:
				case 5:
					return db.fireStations(Integer.parseInt(params[0]));
				case 16:
				case 15:
					return db.hospitals(Integer.parseInt(params[0]));
				case 1:
					// Top-level units are stored with parent -1, so no parameter is read.
					return db.units(1, -1);
				case 2:
					return db.units(2, Integer.parseInt(params[0]));
				case 3:
					return db.units(3, Integer.parseInt(params[0]));
				case 4:
					// Needs three params: unit, sub unit and sub-sub unit ids, in that order.
					return db.serviceItems(Integer.parseInt(params[0]), Integer.parseInt(params[1]), Integer.parseInt(params[2]));
				default:
					// Unknown numbers give an empty list, and onPostExecute then calls no one.
					return new ArrayList();
			}
		} finally {
			db.close();
		}
	}

	/**
	 * The notifications the server lists, as JSON objects; null when the server cannot be read.
	 */
	private ArrayList fetchNotifications(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try (InputStream in = connection.getInputStream()) {
				ArrayList list = new ArrayList();
				// The body must be a JSON array of objects; any other shape throws inside the try,
				// and the whole fetch then returns null instead of a partial list.
				for (JsonElement element : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray()) {
					list.add(element.getAsJsonObject());
				}
				return list;
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(ArrayList list) {
		switch (task) {
			case 0: ((SplashActivity) context).groupDistricts(list); break;
			case 12: ((SettingsActivity) context).groupDistricts(list); break;
			case 13: ((SettingsActivity) context).setThanas(list); break;
			case 6: ((DistrictActivity) context).onPoliceStationsLoaded(list); break;
			case 7: ((DistrictActivity) context).onFireStationsLoaded(list); break;
			case 16: ((DistrictActivity) context).onHospitalsLoaded(list); break;
			case 1: ((PoliceActivity) context).onUnitsLoaded(list); break;
			case 2: ((PoliceActivity) context).onSubUnitsLoaded(list); break;
			case 3: ((PoliceActivity) context).onSubTwoUnitsLoaded(list); break;
			case 4: ((PoliceActivity) context).onServiceItemsLoaded(list); break;
			case 5: ((FireServiceActivity) context).onFireStationsLoaded(list); break;
			case 15: ((HospitalActivity) context).onHospitalsLoaded(list); break;
			// Gets null when the fetch failed, so the service has to cope with a null list.
			case 19: ((PushNotificationService) context).onNotificationsLoaded(list); break;
		}
	}
}
