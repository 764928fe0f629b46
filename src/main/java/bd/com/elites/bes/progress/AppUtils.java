/*
 * Static helpers over one private preferences file and the device's package and network services.
 * The saved district and thana are stored as JSON and rebuilt with Gson on every read, so each
 * call returns a new object. A check for an installed package decides both whether Google Play
 * counts as available and which Facebook link to open.
 */
package bd.com.elites.bes.progress;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import bd.com.elites.bes.district.Contact;
import bd.com.elites.bes.district.HospitalEntry;

import com.google.gson.Gson;

/**
 * Reads the saved preferences and asks the device what it has.
 */
public class AppUtils {

	private static SharedPreferences preferences(Context context) {
		// Every getter reads this one file name; the tests write to the same name to seed the
		// language and the thana.
		return context.getSharedPreferences("bes_preference", Context.MODE_PRIVATE);
	}

	/**
	 * 0 English, 1 Bangla.
	 */
	public static int getLanguage(Context context) {
		// Falls back to 0, English, when the key has never been written.
		return preferences(context).getInt("language_preference", 0);
	}

	/**
	 * The district saved in Settings, or null when none is saved.
	 */
	public static Contact getPresentDistrict(Context context) {
		String json = preferences(context).getString("present_dis", null);
		return json == null ? null : new Gson().fromJson(json, Contact.class);
	}

	/**
	 * The thana saved in Settings, or null when none is saved.
	 */
	public static HospitalEntry getPresentThana(Context context) {
		String json = preferences(context).getString("present_thana", null);
		// The tests seed this key with Gson.toJson of a HospitalEntry, which is the same shape
		// read back here.
		return json == null ? null : new Gson().fromJson(json, HospitalEntry.class);
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// With no active network the info is null, which counts as unavailable; a network that
		// exists but is not connected also gives false.
		return info != null && info.isConnected();
	}

	public static boolean isGooglePlayAvailable(Context context) {
		return isInstalled(context, "com.google.android.gms");
	}

	/**
	 * The Facebook app's page link where that app is installed, else the web page of the page
	 * name.
	 */
	public static Intent getFacebookIntent(Context context, String pageId, String pageName) {
		if (isInstalled(context, "com.facebook.katana")) {
			return new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + pageId));
		}
		return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + pageName));
	}

	private static boolean isInstalled(Context context, String packageName) {
		try {
			// Asking for the package info with no flags only tests whether it exists; the lookup's
			// failure is the answer "not installed".
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
