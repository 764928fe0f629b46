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
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * This provides a screen for manually selecting
 * the location other than current location
 */
public class LocationPickerActivity extends FragmentActivity implements
        View.OnClickListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, com.google.android.gms.maps.l,
        com.google.android.gms.maps.n {

    // Location updates requested once the API client is connected
    private static final LocationRequest locationRequest = LocationRequest.create()
            .setInterval(5000L)        // 5 seconds
            .setFastestInterval(16L)
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);    // high accuracy priority

    ProgressBar progressBar;
    TextView actionBarText;
    Button setLocationButton;
    private GoogleApiClient apiClient;
    private com.google.android.gms.maps.c map;
    com.google.android.gms.maps.model.e marker;
    /**
     * Set once the user taps the map or touches the marker; after that, location updates stop
     * moving the marker.
     */
    boolean markerMoved = false;
    Location location = null;
    /**
     * True until the first location update arrives; only that update centres the map and creates
     * the marker.
     */
    boolean firstFix = true;

    private void initViews(Bundle savedInstanceState) {
        progressBar = (ProgressBar) findViewById(R.id.progressBarMapLoading);
        actionBarText = (TextView) findViewById(R.id.action_bar_text);
        setLocationButton = (Button) findViewById(R.id.buttonSetLocation);
        setLocationButton.setOnClickListener(this);
    }

    private void placeMarker(LatLng coordinate) {
        if (marker != null) marker.a();
        MarkerOptions options = new MarkerOptions().a(coordinate);
        options.a(true);
        options.a(
                com.google.android.gms.maps.model.b.a(
                        R.drawable.ic_location));
        // marker always refers to the latest one added; later updates and drags act on it.
        marker = map.a(options);
    }

    private void buildApiClient() {
        // Built only once; repeated calls keep the same client.
        if (apiClient == null) {
            apiClient = new GoogleApiClient.Builder(this)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        }
    }

    private void setUpMap() {
        // The map is fetched only once, and listeners are attached only if it was obtained.
        if (map == null) {
            // Try to obtain the map from the SupportMapFragment.
            map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).C();
            // Check if we were successful in obtaining the map.
            if (map != null) {
                configureMap();
            }
        }
    }

    private void configureMap() {
        map.d().a(false);
        map.a(true);
        map.a(new InfoWindowAdapter(LocationPickerActivity.this));
        map.a((com.google.android.gms.maps.n) this);
        map.a((com.google.android.gms.maps.l) this);
    }

    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onLocationChanged(Location loc) {
        if (firstFix) {
            // First fix: hide the spinner, centre at zoom 10 on it and place the marker.
            hideProgress();
            location = loc;
            firstFix = false;
            LatLng coordinate = new LatLng(location.getLatitude(), location.getLongitude());
            com.google.android.gms.maps.a update = com.google.android.gms.maps.b.a(coordinate, 10f);
            map.a(update);
            placeMarker(coordinate);
        } else {
            // Later fixes move the marker only while the user hasn't placed it, so a manual choice
            // is never overwritten.
            if (marker != null && !markerMoved) {
                location = loc;
                marker.a(new LatLng(location.getLatitude(), location.getLongitude()));
            }
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Seeds location before any update arrives, so the button can return a value early.
        location = LocationServices.FusedLocationApi.getLastLocation(apiClient);
        LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public void a(LatLng coordinate) {
        // Before the first fix there is no marker to move, so the tap waits for it.
        if (marker == null) return;
        marker.a(coordinate);
        markerMoved = true;
        // The tapped point is written into the same Location object, so the button returns the
        // user's pick.
        location.setLatitude(coordinate.b);
        location.setLongitude(coordinate.c);
        // Only the centre comes from the new coordinate; the other builder values are copied
        // unchanged from map.b().
        CameraPosition cameraPosition = new com.google.android.gms.maps.model.c()
                .a(coordinate)      // Sets the center of the map
                .a(map.b().c)
                .c(map.b().e)
                .b(map.b().d)
                .a();  // Creates a CameraPosition from the builder
        map.a(com.google.android.gms.maps.b.a(cameraPosition));
    }

    @Override
    public void a(com.google.android.gms.maps.model.e marker) {
        // Same handling as a map tap, with the coordinate taken from the marker itself.
        markerMoved = true;
        LatLng coordinate = marker.b();
        location.setLatitude(coordinate.b);
        location.setLongitude(coordinate.c);
        CameraPosition cameraPosition = new com.google.android.gms.maps.model.c()
                .a(coordinate)      // Sets the center of the map
                .a(map.b().c)
                .c(map.b().e)
                .b(map.b().d)
                .a();  // Creates a CameraPosition from the builder
        map.a(com.google.android.gms.maps.b.a(cameraPosition));
    }

    @Override
    public void b(com.google.android.gms.maps.model.e marker) {
    }

    @Override
    public void c(com.google.android.gms.maps.model.e marker) {
        // Marks the marker as user-placed as soon as this callback fires, before any new
        // coordinate is read.
        markerMoved = true;
    }

    @Override
    public void onClick(View v) {
        if (v == setLocationButton) {
            Intent returnIntent = new Intent();
            // The caller reads the chosen Location from the "location" extra.
            returnIntent.putExtra("location", location);
            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which Android requires for window features.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_location_picker);
        initViews(savedInstanceState);
        buildApiClient();
        // Connection starts before the map is set up; location callbacks then use both.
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
