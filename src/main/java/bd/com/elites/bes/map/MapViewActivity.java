/*
 * Shows the user on a map and loads nearby police stations, fire stations and hospitals through a
 * chain of LoaderTask jobs whose results return to onTaskFinished keyed by task id. The first
 * location fix starts task 8 (area name), whose result starts task 10 (district), which starts
 * tasks 1, 2 and 3 in turn, each plotting its category and handing the combined lists to
 * drawAfterLayout. After task 3 the category menu appears, unless all three lists are empty. Its
 * buttons start tasks 11 to 13, which clear the map and show one category. Tapping a station's
 * info window opens its details, and showRouteTo draws a coloured path through task 9 and
 * onRouteReady. The progress bar is shown when each task starts and hidden when it finishes or
 * fails.
 */
package bd.com.elites.bes.map;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import bd.com.elites.bes.DistrictActivity;
import bd.com.elites.bes.HomeActivity;
import bd.com.elites.bes.R;
import bd.com.elites.bes.district.Contact;
import bd.com.elites.bes.progress.BaseActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * {@link MapViewActivity} shows a map, the user location, nearby service
 * station icons and various information.
 */
public class MapViewActivity extends BaseActivity implements
		View.OnClickListener, TaskStartListener, TaskListener,
		GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
		LocationListener, GoogleMap.OnInfoWindowClickListener,
		GoogleMap.OnMarkerClickListener {

	// Location updates requested once the API client is connected
	private static final LocationRequest locationRequest = LocationRequest.create()
			.setInterval(5000L) // 5 seconds
			.setFastestInterval(16L)
			.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY); // high accuracy priority

	private GoogleApiClient apiClient;
	GoogleMap map;

	
	/**
	 * Replaced with new empty maps on every plotStations call.
	 */
	HashMap policeStations;
	HashMap fireStations;
	HashMap hospitalStations;

	/**
	 * Kept so onDestroy can cancel them; stationTask is reused for tasks 1-3 and 11-13, so only
	 * the latest of those is held.
	 */
	LoaderTask routeTask;
	LoaderTask nearbyTask;
	LoaderTask districtTask;
	LoaderTask stationTask;

	ProgressBar progressBar;
	LinearLayout snapshotButton;
	LinearLayout policeButton;
	LinearLayout fireButton;
	LinearLayout hospitalButton;
	LinearLayout secondaryMenu;
	TextView actionBarText;

	/**
	 * Set by task 10; the station tasks and the header click read its kind.
	 */
	Contact district;

	/**
	 * The user's own marker, excluded from station click handling.
	 */
	Marker userMarker;
	// Icons for Police, Fire Service & Hospital to be shown on the map
	int[] markerIcons = new int[] { R.drawable.ic_map_marker_police,
			R.drawable.ic_map_marker_fire_service,
			R.drawable.ic_map_marker_hospital };

	// Colors of route paths from current location to nearby stations
	// of each category
	int[] pathColors = new int[] { R.color.police_path_color,
			R.color.fire_service_path_color, R.color.hospital_path_color };

	/**
	 * Overwritten by each fix and read by every task that needs the user's position.
	 */
	Location location = null;
	boolean firstFix = true;

	// Lists to hold police, fire service & hospital stations
	ArrayList policeList = new ArrayList();
	ArrayList fireList = new ArrayList();
	ArrayList hospitalList = new ArrayList();

	// A HashMap to tag info window marker with ServiceStation object
	HashMap markerToStation = new HashMap();

	// An ArrayList holding the Polylines added on map
	ArrayList polylines = new ArrayList();

	/**
	 * Language index from preferences, passed to getName and getTextAt to choose the displayed
	 * text.
	 */
	int language = 0;

	/**
	 * Hands the given location and station list to a {@link LayoutListener}
	 * that runs on the next global layout of the map view.
	 */
	private void drawAfterLayout(final Location location,
			final ArrayList stationList) {
		// The map fragment must already be in the layout, since its view is dereferenced here.
		View mapView = getSupportFragmentManager().findFragmentById(R.id.map).getView();
		ViewTreeObserver vto = mapView.getViewTreeObserver();
		// A dead observer cannot take listeners, so in that case nothing is scheduled.
		if (vto.isAlive()) {
			vto.addOnGlobalLayoutListener(new LayoutListener(this, stationList,
					location, mapView));
		}
	}

	/**
	 * Adds user marker over a map in given coordinate and optionally centers
	 * the map on the marker, if second parameter is true.
	 */
	private void placeUserMarker(LatLng coordinate, boolean centreOnMap) {
		if (userMarker != null)
			userMarker.remove();
		MarkerOptions options = new MarkerOptions().position(coordinate);
		options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_man));
		// Anchors the icon's bottom centre on the coordinate, so the figure stands on the spot.
		options.anchor(0.5f, 1.0f);
		userMarker = map.addMarker(options);
		if (centreOnMap) {
			MapUtils.centerOn(userMarker);
		}
	}

	/**
	 * Plots list of station given by first parameter on the map
	 * against a marker of second parameter type which could be
	 * given as:<p> 1 : Police, 2 : Fire Station, 3 : Hospital
	 */
	private void plotStations(ArrayList stationList, int type) {
		policeStations = new HashMap();
		fireStations = new HashMap();
		hospitalStations = new HashMap();
		int size = stationList.size();
		for (int i = 0; i < size; i++) {
			ServiceStation station = (ServiceStation) stationList.get(i);
			Location stationLocation = station.getLocation();
			// Stations with latitude of zero or below are not plotted.
			if (stationLocation.getLatitude() > 0) {
				LatLng coordinate = station.getLatLng();
				MarkerOptions options = new MarkerOptions().position(coordinate)
						.title(station.getName(language)).snippet("");
				options.icon(BitmapDescriptorFactory
						.fromResource(markerIcons[type - 1]));
				Marker marker = map.addMarker(options);
				// markerToStation is not cleared here, so during tasks 1-3 it accumulates markers
				// of all three categories.
				markerToStation.put(marker, station);
			}
		}
	}

	/**
	 * Initializes views used in the Activity
	 */
	private void initViews(Bundle savedInstanceState) {
		progressBar = (ProgressBar) findViewById(R.id.progressBarMapLoading);
		snapshotButton = (LinearLayout) findViewById(R.id.ic_snapshot);
		policeButton = (LinearLayout) findViewById(R.id.ic_police);
		fireButton = (LinearLayout) findViewById(R.id.ic_fire);
		hospitalButton = (LinearLayout) findViewById(R.id.ic_hospital);
		actionBarText = (TextView) findViewById(R.id.action_bar_text);
		secondaryMenu = (LinearLayout) findViewById(R.id.secondary_menu);

		// Stays hidden until task 3 finds at least one station.
		secondaryMenu.setVisibility(View.GONE);

		snapshotButton.setOnClickListener(this);
		policeButton.setOnClickListener(this);
		fireButton.setOnClickListener(this);
		hospitalButton.setOnClickListener(this);
	}

	private void buildApiClient() {
		if (apiClient == null) {
			apiClient = new GoogleApiClient.Builder(this)
					.addApi(LocationServices.API)
					.addConnectionCallbacks(this)
					.addOnConnectionFailedListener(this).build();
		}
	}

	private void setUpMap() {
		if (map == null) {
			// Try to obtain the map from the SupportMapFragment.
			map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map))
					.getMap();
			// Check if we were successful in obtaining the map.
			if (map != null) {
				configureMap();
			}
		}
	}

	/**
	 * Configures the map as well as sets adapter and listeners
	 */
	private void configureMap() {
		map.getUiSettings().setZoomControlsEnabled(false);
		// Enables the built-in my-location layer alongside the custom user marker.
		map.setMyLocationEnabled(true);
		map.setInfoWindowAdapter(new InfoWindowAdapter(MapViewActivity.this));
		map.setOnMarkerClickListener(this);
		map.setOnInfoWindowClickListener(this);
	}

	/**
	 * Hides progressbar
	 */
	final void hideProgress() {
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * Shows progressbar
	 */
	private void showProgress() {
		progressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows Secondary Menu container (with Police, Fire & Hospital Icons)
	 */
	private void showSecondaryMenu() {
		secondaryMenu.setVisibility(View.VISIBLE);
		findViewById(R.id.divider).setVisibility(View.VISIBLE);
	}

	@Override
	public void onTaskStarted() {
		showProgress();
	}

	@Override
	public void onConnectionSuspended(int i) {

	}

	@Override
	public void onLocationChanged(Location loc) {
		// Stored before the firstFix check, so every fix updates the position used by later tasks.
		location = loc;
		if (firstFix) {
			// The bar is hidden and then shown again below, because task 8 starts right away.
			hideProgress();
			firstFix = false;
			LatLng coordinate = new LatLng(location.getLatitude(),
					location.getLongitude());
			map.animateCamera(CameraUpdateFactory.newLatLngZoom(coordinate, 10f));
			placeUserMarker(coordinate, true);
			showProgress();
			// Task 8 resolves the name of the area around this first fix; later fixes do not
			// reload stations.
			nearbyTask = new LoaderTask(this, 8, location, this);
			nearbyTask.execute();
		} else {
			// Later fixes only move the user marker.
			if (userMarker != null) {
				userMarker.setPosition(new LatLng(location.getLatitude(), location
						.getLongitude()));
			}
		}
	}

	@Override
	public void onConnected(Bundle bundle) {
		location = LocationServices.FusedLocationApi.getLastLocation(apiClient);
		LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
	}

	/**
	 * Shows route to given destination on the map from user's current location
	 */
	public void showRouteTo(ServiceStation station) {
		showProgress();
		// Removes the previous route first, so only one path is shown at a time.
		MapUtils.removePolylines(polylines);
		LatLng fromCoordinate = new LatLng(location.getLatitude(),
				location.getLongitude());
		LatLng toCoordinate = station.getLatLng();
		// The path colour comes from pathColors[type - 1], so a hospital (type 3) gets
		// hospital_path_color; 9 is the route task id.
		routeTask = new LoaderTask(fromCoordinate, toCoordinate, this,
				getResources().getColor(pathColors[station.getType() - 1]),
				9);
		routeTask.execute();
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
	}

	@Override
	public void onRouteReady(PolylineOptions polyline) {
		// A null result draws nothing but still hides the progress bar.
		if (polyline != null) {
			Polyline line = map.addPolyline(polyline);
			polylines.add(line);
		}
		hideProgress();
	}

	@Override
	public void onTaskError(Exception ex) {
		hideProgress();
	}

	@Override
	public void onTaskFinished(Object object, int taskId) {
		// Hidden first; cases that start a follow-up task show it again.
		hideProgress();
		ArrayList stationList = new ArrayList();
		switch (taskId) {
		case 1: // police stations of the district
			policeList = new ArrayList((ArrayList) object);
			plotStations(policeList, taskId);
			stationList.clear();
			// This category's list comes first, followed by the categories already loaded; in the
			// normal chain the fire and hospital lists are still empty at this point.
			stationList = new ArrayList(policeList);
			stationList.addAll(fireList);
			stationList.addAll(hospitalList);
			drawAfterLayout(location, stationList);
			showProgress();
			stationTask = new LoaderTask(this, 2, location, this);
			// The district kind is passed as a string to fetch fire stations next.
			stationTask.execute(String
					.valueOf(district.kind));
			break;

		case 2: // fire stations of the district
			fireList = new ArrayList((ArrayList) object);
			plotStations(fireList, taskId);
			stationList.clear();
			stationList = new ArrayList(fireList);
			stationList.addAll(policeList);
			stationList.addAll(hospitalList);
			drawAfterLayout(location, stationList);
			showProgress();
			stationTask = new LoaderTask(this, 3, location, this);
			stationTask.execute(String
					.valueOf(district.kind));
			break;

		case 3: // hospitals of the district
			hospitalList = new ArrayList((ArrayList) object);
			plotStations(hospitalList, taskId);
			stationList.clear();
			stationList = new ArrayList(hospitalList);
			stationList.addAll(policeList);
			stationList.addAll(fireList);
			drawAfterLayout(location, stationList);
			// End of the chain: with all three lists empty the user is told nothing was found;
			// otherwise the category buttons appear.
			if (fireList.size() == 0 && policeList.size() == 0
					&& hospitalList.size() == 0) {
				MapUtils.showMessage(
						this,
						getString(R.string.sorry_cannot_find_any_nearby_service_station_));
			} else {
				showSecondaryMenu();
			}
			break;

		case 8: // name of the area around the user
			// A null area name ends the chain without a message.
			if (object != null) {
				String text = getResources().getString(R.string.around_) + " ";
				actionBarText.setText(text + object);
				showProgress();
				districtTask = new LoaderTask(this, 10, this);
				// The area name is the input for looking up its district.
				districtTask.execute((String) object);
			}
			break;

		case 10: // district of that area
			if (object != null) {
				district = (Contact) object;
				// The header now leads to the district's station list through onClick.
				findViewById(R.id.headerLayout).setClickable(true);
				findViewById(R.id.headerLayout).setOnClickListener(this);
				TextView tv = (TextView) findViewById(R.id.district_info);
				String text = getResources()
						.getString(R.string.click_to_see_all_stations_list_in_);
				tv.setText(text + district.getTextAt(language));
				text = getResources().getString(R.string.around_) + " ";
				actionBarText.setText(text + district.getTextAt(language));
				tv.setVisibility(View.VISIBLE);
				showProgress();
				// Starts the category chain with police stations.
				stationTask = new LoaderTask(this, 1, location, this);
				stationTask.execute(new String[] { String
						.valueOf(district.kind) });
			} else {
				// Without a district no stations can be loaded, so the user is sent to search
				// manually.
				MapUtils.showMessage(
						this,
						getString(R.string.sorry_cannot_determine_your_location_please_search_manually_from_home_by_selecting_your_district));
			}
			break;

		case 11: // only police stations
			ArrayList districtPoliceList = new ArrayList((ArrayList) object);
			// Clearing the map removes every marker, so the station map is cleared too and the
			// user marker is added back without moving the camera.
			map.clear();
			markerToStation.clear();
			placeUserMarker(new LatLng(location.getLatitude(), location
					.getLongitude()), false);
			// taskId - 10 maps task 11 to type 1, the police icon.
			plotStations(districtPoliceList, taskId - 10);
			stationList.clear();
			stationList = new ArrayList(districtPoliceList);
			drawAfterLayout(location, stationList);
			break;

		case 12: // only fire stations
			ArrayList districtFireList = new ArrayList((ArrayList) object);
			map.clear();
			markerToStation.clear();
			placeUserMarker(new LatLng(location.getLatitude(), location
					.getLongitude()), false);
			// Task 12 maps to type 2, the fire service icon.
			plotStations(districtFireList, taskId - 10);
			stationList.clear();
			stationList = new ArrayList(districtFireList);
			drawAfterLayout(location, stationList);
			break;

		case 13: // only hospitals
			ArrayList districtHospitalList = new ArrayList(
					(ArrayList) object);
			map.clear();
			markerToStation.clear();
			placeUserMarker(new LatLng(location.getLatitude(), location
					.getLongitude()), false);
			// Task 13 maps to type 3, the hospital icon.
			plotStations(districtHospitalList, taskId - 10);
			stationList.clear();
			stationList = new ArrayList(districtHospitalList);
			drawAfterLayout(location, stationList);
			break;
		}
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		boolean consumed = false;
		// Returning true for the user marker consumes the click, so no info window opens; station
		// clicks return false and keep the map's default behaviour after highlighting.
		if (marker.equals(userMarker)) {
			marker.hideInfoWindow();
			consumed = true;
		} else {
			MapUtils.highlightMarker(marker);
		}
		return consumed;
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		if (!marker.equals(userMarker)) {
			// The station is looked up by the marker plotStations stored for it.
			MapUtils.openStationDetails(this,
					(ServiceStation) markerToStation.get(marker), language);
		}
		marker.hideInfoWindow();
	}

	@Override
	public void onBackPressed() {
		// Back always returns to the home screen and closes this one.
		startActivity(new Intent(this, HomeActivity.class));
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v == snapshotButton) {
			showProgress();
			takeSnapshot();
		} else {
			// These buttons only become visible in task 3, after district has been set.
			if (v == policeButton) {
				showProgress();
				stationTask = new LoaderTask(this, 11, location, this);
				stationTask.execute(new String[] { String
						.valueOf(district.kind) });
			} else if (v == fireButton) {
				showProgress();
				stationTask = new LoaderTask(this, 12, location, this);
				stationTask.execute(new String[] { String
						.valueOf(district.kind) });
			} else if (v == hospitalButton) {
				showProgress();
				stationTask = new LoaderTask(this, 13, location, this);
				stationTask.execute(new String[] { String
						.valueOf(district.kind) });
			}
		}

		// Checked separately, after the button branch; a kind of -1 or less does not open the
		// district screen.
		if (v.getId() == R.id.headerLayout && district != null && district.kind > -1) {
			Intent intent = new Intent(this, DistrictActivity.class);
			intent.putExtra("district_id", district.kind);
			intent.putExtra("district_name", district.getTextAt(language));
			startActivity(intent);
			finish();
		}

	}

	/**
	 * Requests a snapshot of the map through a {@link SnapshotCallback}
	 */
	private void takeSnapshot() {
		if (map != null) {
			SnapshotCallback callback = new SnapshotCallback(this);
			// The snapshot result goes to SnapshotCallback, which receives this activity.
			map.snapshot(callback);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.slide_in_from_right,
				R.anim.slide_out_to_left);
		setContentView(R.layout.activity_mapview);
		initViews(savedInstanceState);
		buildApiClient();
		apiClient.connect(); // Initiate API client connection
		setUpMap();
		SharedPreferences settings = getSharedPreferences(
				"bes_preference", Context.MODE_PRIVATE);
		// Read after the map setup but before any task result arrives, so all station and district
		// text uses it.
		language = settings.getInt("language_preference", 0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (apiClient != null) {
			apiClient.disconnect();
		}
		// Cancels each task that was started, so none is left running after the activity ends.
		if (routeTask != null) {
			routeTask.cancel(true);
		}
		if (nearbyTask != null) {
			nearbyTask.cancel(true);
		}
		if (districtTask != null) {
			districtTask.cancel(true);
		}
		if (stationTask != null) {
			stationTask.cancel(true);
		}
	}

}
