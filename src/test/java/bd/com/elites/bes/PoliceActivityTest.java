/*
 * Drives PoliceActivity through its three chained selectors (unit, sub-unit, sub-two-unit). Each
 * selector shows a list, takes one click and hides the list again. The third choice fills a list
 * of HospitalEntry service items, each with a name and a phone number. The test then checks the
 * reset rules. Re-picking the same unit keeps the current load task and items. Picking another
 * unit clears both lower selections back to their prompt text, sets their ids to -1 and hides the
 * items.
 */
package bd.com.elites.bes;

import android.view.View;
import android.widget.TextView;

import bd.com.elites.bes.district.HospitalEntry;
import bd.com.elites.bes.progress.DataLoadTask;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class PoliceActivityTest extends AppTestBase {

    private static String text(PoliceActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void pickThreeLevelsListsServiceItemsAnotherUnitClearsThem() {
        PoliceActivity activity = Robolectric.buildActivity(PoliceActivity.class).setup().get();
        settle();
        activity.findViewById(R.id.unit_selector).performClick();
        assertEquals(View.VISIBLE, activity.unitList.getVisibility());
        assertEquals(2, activity.unitList.getAdapter().getCount());
        // The third argument is the row id the activity receives; the later clicks pass 11 and 111
        // at the lower levels.
        activity.unitList.performItemClick(null, 0, 1);
        // settle lets the load started by the pick finish before the next selector is opened.
        settle();
        assertEquals(View.GONE, activity.unitList.getVisibility());
        activity.findViewById(R.id.sub_unit_selector).performClick();
        assertEquals(2, activity.subUnitList.getAdapter().getCount());
        activity.subUnitList.performItemClick(null, 0, 11);
        settle();
        activity.findViewById(R.id.sub_two_unit_selector).performClick();
        assertEquals(View.VISIBLE, activity.subTwoUnitList.getVisibility());
        activity.subTwoUnitList.performItemClick(null, 0, 111);
        settle();

        assertEquals("Dhaka Metropolitan Police", text(activity, R.id.unit_name_textview));
        assertEquals("Ramna Division", text(activity, R.id.sub_unit_name_textview));
        assertEquals("Ramna Zone", text(activity, R.id.sub_two_unit_name_textview));
        assertEquals(View.VISIBLE, activity.serviceItemsContainer.getVisibility());
        assertEquals(2, activity.serviceItemsList.getAdapter().getCount());
        HospitalEntry item = (HospitalEntry) activity.serviceItemsList.getAdapter().getItem(0);
        assertEquals("Ramna Control Room", item.name);
        assertEquals("01700-003101", item.phone);

        DataLoadTask last = activity.loadTask;
        activity.unitList.performItemClick(null, 0, 1);
        // assertSame compares identity, so clicking the unit already chosen must not create any
        // new DataLoadTask.
        assertSame(last, activity.loadTask);
        assertEquals(View.VISIBLE, activity.serviceItemsContainer.getVisibility());

        // Position 1 with id 2 picks the other unit, which must reset both lower levels.
        activity.unitList.performItemClick(null, 1, 2);
        settle();
        assertEquals("Rapid Action Battalion", text(activity, R.id.unit_name_textview));
        assertEquals(activity.getString(R.string.select_sub_unit), text(activity, R.id.sub_unit_name_textview));
        assertEquals(activity.getString(R.string.select_sub_unit), text(activity, R.id.sub_two_unit_name_textview));
        assertEquals(-1, activity.subUnitId);
        assertEquals(-1, activity.subTwoUnitId);
        assertEquals(View.GONE, activity.serviceItemsContainer.getVisibility());
        // The sub-two list loses its adapter entirely, while the sub-unit list is refilled with
        // the new unit's single entry.
        assertNull(activity.subTwoUnitList.getAdapter());
        assertEquals(1, activity.subUnitList.getAdapter().getCount());
        DistrictActivityTest.goesHome(activity);
    }
}
