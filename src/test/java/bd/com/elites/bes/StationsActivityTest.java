/*
 * Tests FireServiceActivity and HospitalActivity, which share a district selector and an items
 * list. Helpers from DistrictActivityTest read row text, follow the call confirmation dialog and
 * check navigation home. @Before creates SplashActivity so the district groups exist before either
 * screen opens. pick opens the selector, clicks flat positions in the expandable list, waits for
 * the load and returns the items list. Re-picking the current district must reuse the existing
 * load task.
 */
package bd.com.elites.bes;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import bd.com.elites.bes.progress.DataLoadTask;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static bd.com.elites.bes.DistrictActivityTest.dial;
import static bd.com.elites.bes.DistrictActivityTest.goesHome;
import static bd.com.elites.bes.DistrictActivityTest.row;
import static bd.com.elites.bes.DistrictActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

/** FireServiceActivity and HospitalActivity. */
public class StationsActivityTest extends AppTestBase {

    /** The district list is filled at launch, by the splash screen. */
    @Before
    public void fillDistricts() {
        // Only create is needed to start the district fill; settle lets it complete.
        Robolectric.buildActivity(SplashActivity.class).create();
        settle();
    }

    /** Opens the district selector and clicks the given rows of its list; the items list. */
    private static ListView pick(Activity activity, int... flatPositions) {
        activity.findViewById(R.id.district_selector).performClick();
        ExpandableListView districts = activity.findViewById(R.id.district_listview);
        assertEquals(View.VISIBLE, districts.getVisibility());
        // Positions are flat rows, so 0 then 1 expands the first group and takes its first child.
        for (int position : flatPositions) {
            districts.performItemClick(null, position, 0);
        }
        settle();
        // Picking a child hides the list; a position that only toggled a group would fail here.
        assertEquals(View.GONE, districts.getVisibility());
        return activity.findViewById(R.id.items_listview);
    }

    @Test
    public void fireStationsOfThePickedDistrict() {
        FireServiceActivity activity = Robolectric.buildActivity(FireServiceActivity.class).setup().get();
        // The first group stays expanded afterwards, which is why later picks pass row 2 alone for
        // its second child.
        ListView items = pick(activity, 0, 1);
        assertEquals("Dhaka", text(activity.getWindow().getDecorView(), R.id.district_name_textview));
        assertEquals(2, items.getAdapter().getCount());
        View row = row(items, 0);
        assertEquals("Siddique Bazar Fire Station", text(row, R.id.station_name));
        // dial taps the call button, confirms with the positive button and returns the number it
        // dialled.
        assertEquals("01700-001101", dial(activity, row, R.id.call_mobile, AlertDialog.BUTTON_POSITIVE));

        pick(activity, 2);
        assertEquals("Gazipur", text(activity.getWindow().getDecorView(), R.id.district_name_textview));
        // The same ListView is refilled, so the items reference taken earlier still reflects the
        // new district.
        assertEquals(1, items.getAdapter().getCount());
        assertEquals("Tongi Fire Station", text(row(items, 0), R.id.station_name));
        DataLoadTask last = activity.loadTask;
        pick(activity, 2);
        // Picking the district already shown must not start a new DataLoadTask.
        assertSame(last, activity.loadTask);
        goesHome(activity);
    }

    @Test
    public void hospitalsOfThePickedDistrict() {
        HospitalActivity activity = Robolectric.buildActivity(HospitalActivity.class).setup().get();
        ListView items = pick(activity, 0, 1);
        assertEquals(2, items.getAdapter().getCount());
        View row = row(items, 0);
        assertEquals("Dhaka Medical College Hospital", text(row, R.id.station_name));
        assertEquals("02-0000501", dial(activity, row, R.id.call_telephone, AlertDialog.BUTTON_POSITIVE));

        pick(activity, 2);
        assertEquals(1, items.getAdapter().getCount());
        row = row(items, 0);
        assertEquals("Shaheed Tajuddin Ahmad Medical College Hospital", text(row, R.id.station_name));
        assertEquals("", text(row, R.id.call_mobile));
        // A hospital without a mobile number shows empty text and a disabled call button.
        assertFalse(row.findViewById(R.id.call_mobile).isEnabled());
        goesHome(activity);
    }
}
