/*
 * Tests SettingsActivity's district and thana pickers and its language buttons. Results are read
 * both from the views and from the bes_preference store through AppUtils. The district list is
 * expandable: clicks use flat row positions, where a group row toggles that group and a child row
 * picks the district and hides the list. Picking a different district clears the saved thana,
 * while re-picking the same one keeps it. A thana can only be chosen once a district is set. The
 * language check restarts the activity to see the saved names rendered in Bangla.
 */
package bd.com.elites.bes;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import bd.com.elites.bes.progress.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsActivityTest extends AppTestBase {

    private SettingsActivity start() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // settle lets the activity's initial data load finish before any clicks.
        settle();
        return activity;
    }

    private static String text(SettingsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void pickDistrictThanaAndLanguage() {
        SettingsActivity activity = start();
        SharedPreferences preferences = context().getSharedPreferences("bes_preference", Context.MODE_PRIVATE);

        activity.findViewById(R.id.district_selector).performClick();
        settle();
        assertEquals(View.VISIBLE, activity.districtListContainer.getVisibility());
        // Row 0 expands the first group. With its three children on rows 1 to 3, the second
        // group's header sits at row 4.
        activity.districtList.performItemClick(null, 0, 0);
        activity.districtList.performItemClick(null, 4, 1);
        assertFalse(activity.districtList.isGroupExpanded(0));
        assertTrue(activity.districtList.isGroupExpanded(1));
        // Expanding the second group collapsed the first, so the second header is now row 1 and
        // row 2 is its first child.
        activity.districtList.performItemClick(null, 2, 0);

        assertEquals(View.GONE, activity.districtListContainer.getVisibility());
        assertEquals("Chattogram", text(activity, R.id.district_name_textview));
        assertEquals(3, AppUtils.getPresentDistrict(activity).kind);
        // Choosing a district saves it with kind 3 but leaves the thana unset until one is picked.
        assertNull(preferences.getString("present_thana", null));

        activity.findViewById(R.id.thana_selector).performClick();
        settle();
        assertEquals(2, activity.thanaList.getAdapter().getCount());
        // Position 1 is the second of the district's two thanas.
        activity.thanaList.performItemClick(null, 1, 0);
        assertEquals("Panchlaish Thana", text(activity, R.id.thana_name_textview));
        assertEquals("Panchlaish Thana", AppUtils.getPresentThana(activity).name);

        activity.findViewById(R.id.languageBangla).performClick();
        // The default 0 passed to getInt differs from the expected 1, so a missing key would fail.
        assertEquals(1, preferences.getInt("language_preference", 0));
        // A fresh activity must load the saved district, thana and language from preferences.
        SettingsActivity again = start();
        assertEquals("চট্টগ্রাম", text(again, R.id.district_name_textview));
        assertEquals("পাঁচলাইশ থানা", text(again, R.id.thana_name_textview));
        again.findViewById(R.id.languageEnglish).performClick();
        // Here the default is 1, so only a stored 0 passes.
        assertEquals(0, preferences.getInt("language_preference", 1));
    }

    @Test
    public void pickingAnotherDistrictClearsTheThana() {
        SettingsActivity activity = start();
        activity.findViewById(R.id.district_selector).performClick();
        // With the first group expanded, flat row 1 is its first child.
        activity.districtList.performItemClick(null, 0, 0);
        activity.districtList.performItemClick(null, 1, 1);
        activity.findViewById(R.id.thana_selector).performClick();
        settle();
        activity.thanaList.performItemClick(null, 0, 0);
        assertEquals("Ramna Model Thana", AppUtils.getPresentThana(activity).name);

        activity.findViewById(R.id.district_selector).performClick();
        activity.districtList.performItemClick(null, 0, 0);
        activity.districtList.performItemClick(null, 1, 1);
        // Re-picking the district already saved keeps the chosen thana.
        assertEquals("Ramna Model Thana", AppUtils.getPresentThana(activity).name);
        activity.findViewById(R.id.district_selector).performClick();
        activity.districtList.performItemClick(null, 0, 0);
        // Row 2 is the first group's second child, a different district, so the thana is cleared
        // and its label returns to the prompt.
        activity.districtList.performItemClick(null, 2, 2);
        assertEquals("Gazipur", text(activity, R.id.district_name_textview));
        assertEquals(context().getString(R.string.select_police_station), text(activity, R.id.thana_name_textview));
        assertNull(AppUtils.getPresentThana(activity));
    }

    @Test
    public void thanaWithoutDistrictShowsMessage() {
        SettingsActivity activity = start();
        // With no district saved, the thana click opens a message dialog instead of the list.
        activity.findViewById(R.id.thana_selector).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(context().getString(R.string.please_select_your_district_first_),
                ((TextView) dialog.findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void backClosesOpenListThenGoesHomeAndOkGoesHome() {
        SettingsActivity activity = start();
        activity.findViewById(R.id.district_selector).performClick();
        // The first back press only closes the open list and starts nothing.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.districtListContainer.getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The second back press opens HomeActivity and finishes the settings screen.
        activity.onBackPressed();
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        SettingsActivity other = start();
        // The ok button also leads to HomeActivity.
        other.findViewById(R.id.ok).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
    }
}
