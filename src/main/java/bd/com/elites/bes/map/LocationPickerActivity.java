/*
 * Lets the user choose a point on a map, starting from the device's own position, and returns it
 * to the caller. onCreate connects a location client and obtains the map; once connected, fused
 * location updates arrive every five seconds. The first fix centres the camera and places a
 * draggable marker, and later fixes move that marker only until the user taps the map or drags it,
 * which sets markerMoved. A single Location object holds both the latest fix and the picked point,
 * and the set-location button returns it as the "location" extra with RESULT_OK.
 */
package bd.com.elites.bes.map;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import bd.com.elites.bes.R;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * This provides a screen for manually selecting
 * the location other than current location
 */
public class LocationPickerActivity extends FragmentActivity implements
        View.OnClickListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, GoogleMap.OnMapClickListener,
        GoogleMap.OnMarkerDragListener {

    // Location updates requested once the API client is connected
    private static final LocationRequest locationRequest = LocationRequest.create()
            .setInterval(5000L)        // 5 seconds
            .setFastestInterval(16L)
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);    // high accuracy priority

    /**
     * Visible while waiting for the first fix; hidden in onLocationChanged.
     */
    ProgressBar progressBar;
    TextView actionBarText;
    Button setLocationButton;
    private GoogleApiClient apiClient;
    private GoogleMap map;
    /**
     * Null until the first fix; the tap handler checks this before moving it.
     */
    Marker marker;
    /**
     * Set by a map tap or the start of a drag and never reset, so after that the device fixes no
     * longer move the marker or replace location.
     */
    boolean markerMoved = false;
    /**
     * Holds the latest fix until the user moves the marker, then the picked coordinates; this is
     * what the set-location button sends back.
     */
    Location location = null;
    boolean firstFix = true;

    private void initViews(Bundle savedInstanceState) {
        progressBar = (ProgressBar) findViewById(R.id.progressBarMapLoading);
        actionBarText = (TextView) findViewById(R.id.action_bar_text);
        setLocationButton = (Button) findViewById(R.id.buttonSetLocation);
        setLocationButton.setOnClickListener(this);
    }

    /**
     * Removes any earlier marker first, so the map holds at most one picker marker; making it
     * draggable is what lets the drag callbacks fire. Needs map to be non-null.
     */
    private void placeMarker(LatLng coordinate) {
        if (marker != null) marker.remove();
        MarkerOptions options = new MarkerOptions().position(coordinate);
        options.draggable(true);
        options.icon(
                BitmapDescriptorFactory.fromResource(
                        R.drawable.ic_location));
        marker = map.addMarker(options);
    }

    private void buildApiClient() {
        // Builds the client once; connect() is called separately in onCreate.
        if (apiClient == null) {
            apiClient = new GoogleApiClient.Builder(this)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        }
    }

    private void setUpMap() {
        if (map == null) {
            // Try to obtain the map from the SupportMapFragment.
            map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
            // Check if we were successful in obtaining the map.
            if (map != null) {
                configureMap();
            }
        }
    }

    private void configureMap() {
        map.getUiSettings().setZoomControlsEnabled(false);
        // Turns on the my-location layer and sends drag and tap events to this activity.
        map.setMyLocationEnabled(true);
        map.setInfoWindowAdapter(new InfoWindowAdapter(LocationPickerActivity.this));
        map.setOnMarkerDragListener(this);
        map.setOnMapClickListener(this);
    }

    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onLocationChanged(Location loc) {
        // The first fix hides the progress bar, zooms to level 10 on the device position and
        // creates the marker.
        if (firstFix) {
            hideProgress();
            location = loc;
            firstFix = false;
            LatLng coordinate = new LatLng(location.getLatitude(), location.getLongitude());
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(coordinate, 10f));
            placeMarker(coordinate);
        } else {
            // Once the user has moved the marker, later fixes are ignored so the chosen point is
            // kept.
            if (marker != null && !markerMoved) {
                location = loc;
                marker.setPosition(new LatLng(location.getLatitude(), location.getLongitude()));
            }
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // getLastLocation can return null when no fix is cached; the first update from the request
        // below replaces it.
        location = LocationServices.FusedLocationApi.getLastLocation(apiClient);
        LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public void onMapClick(LatLng coordinate) {
        // Before the first fix there is no marker to move, so the tap waits for it.
        if (marker == null) return;
        marker.setPosition(coordinate);
        markerMoved = true;
        // Overwrites only the coordinates of the held Location, so its accuracy, time and provider
        // stay those of the last fix.
        location.setLatitude(coordinate.latitude);
        location.setLongitude(coordinate.longitude);
        // Only the centre comes from the new coordinate; the other builder values are copied
        // unchanged from map.getCameraPosition().
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(coordinate)      // Sets the center of the map
                .zoom(map.getCameraPosition().zoom)
                .bearing(map.getCameraPosition().bearing)
                .tilt(map.getCameraPosition().tilt)
                .build();  // Creates a CameraPosition from the builder
        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        // Already set at drag start; the drop point then becomes location and the camera pans to
        // it at the same zoom, bearing and tilt.
        markerMoved = true;
        LatLng coordinate = marker.getPosition();
        location.setLatitude(coordinate.latitude);
        location.setLongitude(coordinate.longitude);
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(coordinate)      // Sets the center of the map
                .zoom(map.getCameraPosition().zoom)
                .bearing(map.getCameraPosition().bearing)
                .tilt(map.getCameraPosition().tilt)
                .build();  // Creates a CameraPosition from the builder
        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    @Override
    public void onMarkerDrag(Marker marker) {
    }

    @Override
    public void onMarkerDragStart(Marker marker) {
        // Set when the drag begins, so fixes arriving during the drag cannot move the marker back.
        markerMoved = true;
    }

    @Override
    public void onClick(View v) {
        // Only the set-location button is registered with this listener.
        if (v == setLocationButton) {
            Intent returnIntent = new Intent();
            // Location is Parcelable, so the caller reads it back from the result intent under
            // "location".
            returnIntent.putExtra("location", location);
            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, which is why it comes first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_location_picker);
        initViews(savedInstanceState);
        buildApiClient();
        // The connection completes asynchronously through onConnected, so the map can be set up
        // right after.
        apiClient.connect();    // Initiate API client connection
        setUpMap();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disconnecting the client also removes its location updates.
        apiClient.disconnect();
    }

}
