/*
 * Tests MapViewActivity, which on the first location fix reverse-geocodes the position to a
 * district. It then plots that district's police, fire and hospital stations with one icon per
 * kind and fits the camera around them. AreaGeocoder, installed through @Config, replaces
 * Geocoder.getFromLocation with a static list that setArea fills, so each test chooses the area.
 * fix feeds a GPS location into the shadow LocationManager. openAt sets the area before setup and
 * the fix after it, because the geocoder is queried on the fix. Further tests cover category
 * filters, station details, routes fetched from a ReplacementServer, snapshot sharing and
 * navigation.
 */
package bd.com.elites.bes.map;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import bd.com.elites.bes.AppTestBase;
import bd.com.elites.bes.DistrictActivity;
import bd.com.elites.bes.HomeActivity;
import bd.com.elites.bes.R;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import replacement.ReplacementServer;

import java.io.FileInputStream;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(shadows = MapViewActivityTest.AreaGeocoder.class)
public class MapViewActivityTest extends AppTestBase {

    /** Geocoder answering with the addresses a test sets. */
    @Implements(Geocoder.class)
    public static class AreaGeocoder {
        /**
         * The list is static and shared by every test. It is returned as is for any coordinates
         * and max, so setArea must run before each fix.
         */
        static List<Address> addresses = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            return addresses;
        }
    }

    static void setArea(String subLocality, String locality) {
        // Only the sub-locality and locality are filled; the activity is expected to work from
        // these alone.
        Address address = new Address(Locale.ENGLISH);
        address.setSubLocality(subLocality);
        address.setLocality(locality);
        AreaGeocoder.addresses = new ArrayList<>();
        AreaGeocoder.addresses.add(address);
    }

    static void fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The fix is stamped with the current time.
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
        // Idling 100 ms delivers the simulated update to listeners on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    MapViewActivity openAt(String subLocality, String locality, double latitude, double longitude) {
        setArea(subLocality, locality);
        MapViewActivity activity = Robolectric.buildActivity(MapViewActivity.class).setup().get();
        settle();
        fix(latitude, longitude);
        return activity;
    }

    static int icon(Marker marker) {
        return marker.getIcon().getResourceId();
    }

    static Marker markerTitled(MapViewActivity activity, String title) {
        for (Marker marker : activity.map.getMarkers()) {
            if (title.equals(marker.getTitle())) {
                return marker;
            }
        }
        // The AssertionError carries the missing title, so a failure names the station that was
        // not plotted.
        throw new AssertionError(title);
    }

    static String dialogText(int id) {
        // Reads from whichever dialog the activity opened last.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void firstFixPlotsTheDistrictsStationsNearestFirst() {
        MapViewActivity activity = openAt("Dhanmondi", "Dhaka", 23.739, 90.38);

        assertEquals(23.739, activity.userMarker.getPosition().latitude, 1e-9);
        assertEquals("Around Dhaka", activity.actionBarText.getText().toString());
        assertEquals("Click to see all stations in Dhaka", ((TextView) activity.findViewById(R.id.district_info)).getText().toString());
        assertEquals(1, activity.district.kind);
        // policeList is ordered nearest first from the fix; the entry without coordinates ends up
        // last, at index 2.
        assertEquals("Dhanmondi Thana", ((ServiceStation) activity.policeList.get(0)).getName(0));
        assertEquals("Gulshan Thana", ((ServiceStation) activity.policeList.get(2)).getName(0));
        int[] counts = new int[3];
        for (Marker marker : activity.map.getMarkers()) {
            for (int type = 0; type < 3; type++) {
                // Each marker is counted under the kind whose icon resource it carries; the user
                // marker matches none.
                counts[type] += icon(marker) == activity.markerIcons[type] ? 1 : 0;
            }
        }
        // Gulshan Thana has no coordinates.
        assertArrayEquals(new int[] {2, 2, 2}, counts);
        // Six station markers plus the user marker make 7.
        assertEquals(7, activity.map.getMarkers().size());
        // The camera was fitted to show the user and the stations (LayoutListener).
        assertTrue(activity.map.getCameraPosition().zoom > 10f && activity.map.getCameraPosition().zoom < 14f);
        assertEquals(View.VISIBLE, activity.secondaryMenu.getVisibility());
    }

    @Test
    public void unknownAreaOrDistrictWithoutStationsShowsAMessage() {
        // An area that maps to no known district opens the manual-search message.
        openAt("Nowhere", "Elsewhere", 23.739, 90.38);
        assertEquals(context().getString(R.string.sorry_cannot_determine_your_location_please_search_manually_from_home_by_selecting_your_district),
                dialogText(R.id.message));

        MapViewActivity activity = openAt("Fatullah", "Narayanganj", 23.62, 90.5);
        // This area resolves to district kind 5, which has no stations, so a message shows and the
        // secondary menu stays hidden.
        assertEquals(5, activity.district.kind);
        assertEquals(context().getString(R.string.sorry_cannot_find_any_nearby_service_station_), dialogText(R.id.message));
        assertEquals(View.GONE, activity.secondaryMenu.getVisibility());
    }

    @Test
    public void eachCategoryButtonReplotsJustThatKind() {
        MapViewActivity activity = openAt("Dhanmondi", "Dhaka", 23.739, 90.38);
        View[] buttons = {activity.policeButton, activity.fireButton, activity.hospitalButton};
        for (int type = 0; type < 3; type++) {
            buttons[type].performClick();
            settle();
            // Each button replots only its own kind: two stations plus the user marker make 3.
            assertEquals(3, activity.map.getMarkers().size());
            for (Marker marker : activity.map.getMarkers()) {
                // The user marker keeps the ic_man icon while station markers take the kind's
                // icon.
                assertEquals(marker == activity.userMarker ? R.drawable.ic_man : activity.markerIcons[type], icon(marker));
            }
        }
    }

    void routeTo(MapViewActivity activity, String station) {
        // Clicking the marker opens its info window, a TextView holding the title. Clicking that
        // opens the details dialog, whose route button starts the route request.
        activity.map.clickMarker(markerTitled(activity, station));
        assertEquals(station, ((TextView) activity.map.getInfoWindow()).getText().toString());
        activity.map.getInfoWindow().performClick();
        assertEquals(station, dialogText(R.id.station_name));
        ShadowDialog.getLatestDialog().findViewById(R.id.station_route).performClick();
        settle();
    }

    @Test
    public void infoWindowOpensDetailsWhoseRouteReplacesTheLastOne() throws Exception {
        MapViewActivity activity = openAt("Dhanmondi", "Dhaka", 23.739, 90.38);
        // The route server listens on the port of route_url, mirroring the notification test.
        ReplacementServer server = new ReplacementServer(Uri.parse(context().getString(R.string.route_url)).getPort());
        server.start();
        try {
            routeTo(activity, "Ramna Model Thana");
            // The station's numbers are shown one per line.
            assertEquals("01700-000101\n01700-000102", dialogText(R.id.station_numbers));
            assertEquals(1, activity.map.getPolylines().size());
            Polyline route = activity.map.getPolylines().get(0);
            // A police route is drawn in police_path_color, starting at the user's longitude 90.38
            // and then reaching 90.401.
            assertEquals(context().getColor(R.color.police_path_color), route.getColor());
            assertEquals(90.38, route.getPoints().get(0).longitude, 1e-9);
            assertEquals(90.401, route.getPoints().get(1).longitude, 1e-9);

            routeTo(activity, "Dhaka Medical College Hospital");
            // The hospital route replaces the police one, so one polyline remains and it now has
            // the hospital color.
            assertEquals(1, activity.map.getPolylines().size());
            assertEquals(context().getColor(R.color.hospital_path_color), activity.map.getPolylines().get(0).getColor());
        } finally {
            server.stop();
        }
        // The server is gone: the old route is removed and the spinner stops.
        routeTo(activity, "Siddique Bazar Fire Station");
        // A failed request still removes the previous route and hides the progress bar.
        assertEquals(0, activity.map.getPolylines().size());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }

    @Test
    public void snapshotIsSharedAsPngHeaderOpensDistrictBackGoesHome() throws Exception {
        MapViewActivity activity = openAt("Dhanmondi", "Dhaka", 23.739, 90.38);
        activity.snapshotButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The snapshot is offered through a chooser wrapping an ACTION_SEND intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(stream.getPath())) {
            assertEquals(4, in.read(head));
        }
        // Reading the first four bytes of the shared file checks that real PNG data was written at
        // the stream's path.
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, head);
        // The progress bar is hidden again once the snapshot is shared.
        assertEquals(View.GONE, activity.progressBar.getVisibility());

        activity.onBackPressed();
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.headerLayout).performClick();
        Intent district = shadowOf(activity).getNextStartedActivity();
        assertEquals(DistrictActivity.class.getName(), district.getComponent().getClassName());
        // The header opens DistrictActivity for the resolved district, passing its id 1 and its
        // name.
        assertEquals(1, district.getIntExtra("district_id", -1));
        assertEquals("Dhaka", district.getStringExtra("district_name"));
    }
}
