/*
 * Tests LocationPickerActivity's marker. The marker waits for the first location fix, then follows
 * map taps and marker drags. It ignores later fixes and returns the chosen point as a Location
 * extra named "location" with RESULT_OK. Fixes are fed through MapViewActivityTest.fix. The map's
 * clickMap and dragMarker fire the activity's listeners directly.
 */
package bd.com.elites.bes.map;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import bd.com.elites.bes.AppTestBase;
import bd.com.elites.bes.R;

import com.google.android.gms.maps.SupportMapFragment;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LocationPickerActivityTest extends AppTestBase {

    @Test
    public void firstFixPlacesTheMarkerTapAndDragMoveItSetReturnsIt() {
        ActivityController<LocationPickerActivity> controller = Robolectric.buildActivity(LocationPickerActivity.class).setup();
        LocationPickerActivity activity = controller.get();
        // settle lets the map become ready before the tap.
        settle();
        // A tap before the first fix waits for it.
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMap().clickMap(new LatLng(1.0, 2.0));
        MapViewActivityTest.fix(23.7, 90.4);
        // The marker sits at the fix's longitude, not at the earlier tap's 2.0.
        assertEquals(90.4, activity.marker.getPosition().longitude, 1e-9);

        activity.marker.getMap().clickMap(new LatLng(23.8, 90.5));
        assertEquals(90.5, activity.marker.getPosition().longitude, 1e-9);
        // A tap moves both the marker and the camera target to the tapped point.
        assertEquals(90.5, activity.marker.getMap().getCameraPosition().target.longitude, 1e-9);

        // The drag leaves the marker at 23.9, 90.6, which the later fix must not overwrite.
        activity.marker.getMap().dragMarker(activity.marker, new LatLng(23.9, 90.6));
        // A later fix leaves the chosen point alone.
        MapViewActivityTest.fix(22.0, 91.0);
        assertEquals(90.6, activity.marker.getPosition().longitude, 1e-9);

        // The set button returns the marker's current point; coordinates are compared within 1e-9.
        activity.setLocationButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Location chosen = shadowOf(activity).getResultIntent().getParcelableExtra("location");
        assertEquals(23.9, chosen.getLatitude(), 1e-9);
        assertEquals(90.6, chosen.getLongitude(), 1e-9);

        // Once the screen is gone, fixes no longer reach it.
        controller.destroy();
        LocationManager manager = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        // No location update listeners may remain registered after the activity is destroyed.
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
    }
}
