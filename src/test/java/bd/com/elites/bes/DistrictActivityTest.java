/*
 * Robolectric tests of the district screen, run against district 1 of the bundled database. They
 * check the list contents, the section switching done by the three headers, and the call buttons
 * with their confirm dialog. They also cover each row's details dialog with its share, add-contact
 * and map actions. Small static helpers build rows straight from an adapter, press a row button
 * and answer the dialog it opens, or open a details dialog and tap one of its views.
 */
package bd.com.elites.bes;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.provider.ContactsContract.Intents.Insert;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DistrictActivityTest extends AppTestBase {

    /**
     * District id 1 is the row whose police, fire and hospital lists the tests count; the name is
     * what the action bar must show.
     */
    private DistrictActivity start() {
        Intent intent = new Intent(context(), DistrictActivity.class).putExtra("district_id", 1).putExtra("district_name", "Dhaka");
        DistrictActivity activity = Robolectric.buildActivity(DistrictActivity.class, intent).setup().get();
        // Runs the onPostExecute callbacks of the three list tasks that setup queued.
        settle();
        return activity;
    }

    static View row(ListView list, int i) {
        // A null convertView makes the adapter build a fresh row on every call, so two calls for
        // one index give separate views.
        return list.getAdapter().getView(i, null, list);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps a row's call button, answers the confirm dialog; the number dialled, or null. */
    static String dial(android.app.Activity activity, View row, int button, int answer) {
        row.findViewById(button).performClick();
        // The latest alert is the one the button click just opened.
        ShadowAlertDialog.getLatestAlertDialog().getButton(answer).performClick();
        settle();
        // Null means the answer started no activity, which the tests expect after the negative
        // button.
        Intent call = shadowOf(activity).getNextStartedActivity();
        if (call == null) {
            return null;
        }
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The scheme-specific part of a tel: URI is the number alone.
        return call.getData().getSchemeSpecificPart();
    }

    private static Dialog open(ListView list, int i, int header) {
        row(list, i).findViewById(header).performClick();
        // Details open as a plain dialog, found as the latest one shown.
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a view of a row's details dialog; the dialog closes, and the intent it started. */
    private static Intent tap(DistrictActivity activity, ListView list, int i, int header, int id) {
        Dialog dialog = open(list, i, header);
        dialog.findViewById(id).performClick();
        // Every details action must dismiss the dialog before its intent is read.
        assertFalse(dialog.isShowing());
        return shadowOf(activity).getNextStartedActivity();
    }

    static void goesHome(android.app.Activity activity) {
        activity.onBackPressed();
        // Back does more than finish: it starts Home explicitly and finishes this screen.
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsTheThreeListsAndMovesTappedSectionToTop() {
        DistrictActivity activity = start();
        assertEquals("Dhaka", ((TextView) activity.findViewById(R.id.action_bar_text)).getText().toString());
        // The loading dialog must be closed once all three lists have arrived.
        assertFalse(activity.loadingDialog.isShowing());
        assertEquals(3, activity.policeList.getAdapter().getCount());
        assertEquals("Gulshan Thana", text(row(activity.policeList, 2), R.id.thana_name));
        assertEquals(2, activity.fireList.getAdapter().getCount());
        assertEquals("Mohammadpur Fire Station", text(row(activity.fireList, 1), R.id.station_name));
        assertEquals(2, activity.hospitalList.getAdapter().getCount());
        assertEquals("Dhaka Medical College Hospital", text(row(activity.hospitalList, 0), R.id.station_name));

        int[] headers = {R.id.hospital_header, R.id.fire_stations_header, R.id.police_stations_header};
        int[] sections = {R.id.hospitals_container, R.id.fire_stations_container, R.id.police_stations_container};
        int[] lists = {R.id.h_listview_container, R.id.fs_listview_container, R.id.ps_listview_container};
        // Each header tap puts only its own section in the top container and shows only its own
        // list, with the other two GONE; after the second tap, for example, top holds the fire
        // section alone.
        for (int i = 0; i < 3; i++) {
            activity.findViewById(headers[i]).performClick();
            ViewGroup top = activity.findViewById(R.id.top);
            assertEquals(1, top.getChildCount());
            assertEquals(sections[i], top.getChildAt(0).getId());
            for (int j = 0; j < 3; j++) {
                assertEquals(i == j ? View.VISIBLE : View.GONE, activity.findViewById(lists[j]).getVisibility());
            }
        }
        goesHome(activity);
    }

    @Test
    public void callButtonsDialTheirOwnNumberAfterYes() {
        DistrictActivity activity = start();
        View ramna = row(activity.policeList, 0);
        // The duty officer and OC buttons of one row dial different numbers, so swapped fields
        // would fail here.
        assertEquals("01700-000102", dial(activity, ramna, R.id.call_duty_officer, AlertDialog.BUTTON_POSITIVE));
        assertEquals("01700-000101", dial(activity, ramna, R.id.call_oc, AlertDialog.BUTTON_POSITIVE));
        assertNull(dial(activity, ramna, R.id.call_oc, AlertDialog.BUTTON_NEGATIVE));
        View dhanmondi = row(activity.policeList, 1);
        // A row with no duty officer number shows empty text and a disabled button.
        assertEquals("", text(dhanmondi, R.id.call_duty_officer));
        assertFalse(dhanmondi.findViewById(R.id.call_duty_officer).isEnabled());

        View fire = row(activity.fireList, 0);
        assertEquals("02-0000101", dial(activity, fire, R.id.call_telephone, AlertDialog.BUTTON_POSITIVE));
        assertEquals("01700-001101", dial(activity, fire, R.id.call_mobile, AlertDialog.BUTTON_POSITIVE));
        assertNull(dial(activity, fire, R.id.call_mobile, AlertDialog.BUTTON_NEGATIVE));
        // The second fire station has no mobile number, so its mobile button is disabled.
        assertFalse(row(activity.fireList, 1).findViewById(R.id.call_mobile).isEnabled());

        View hospital = row(activity.hospitalList, 0);
        assertEquals("02-0000501", dial(activity, hospital, R.id.call_telephone, AlertDialog.BUTTON_POSITIVE));
        assertEquals("01700-002101", dial(activity, hospital, R.id.call_mobile, AlertDialog.BUTTON_POSITIVE));
        assertNull(dial(activity, hospital, R.id.call_telephone, AlertDialog.BUTTON_NEGATIVE));
    }

    @Test
    public void detailsShareContactAndMap() {
        DistrictActivity activity = start();
        // Police details open from the thana header; fire and hospital rows use the station
        // header.
        View details = open(activity.policeList, 1, R.id.thana_header).getWindow().getDecorView();
        assertEquals("Dhanmondi Thana", text(details, R.id.thanaName));
        // The OC line joins the localized label and the number with one space.
        assertEquals(activity.getString(R.string.oc) + " 01700-000111", text(details, R.id.oc));
        assertTrue(text(details, R.id.thanaAddress).endsWith("Dhanmondi, Dhaka 1205"));

        Intent share = tap(activity, activity.policeList, 1, R.id.thana_header, R.id.share);
        // Police share text: name, OC number, a blank line, then the address.
        assertEquals("Dhanmondi Thana\n01700-000111\n\nDhanmondi, Dhaka 1205",
                ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        Intent contact = tap(activity, activity.policeList, 1, R.id.thana_header, R.id.addToContact);
        assertEquals(Intent.ACTION_INSERT, contact.getAction());
        assertEquals("Dhanmondi Thana", contact.getStringExtra(Insert.NAME));
        assertEquals("01700-000111", contact.getStringExtra(Insert.PHONE));
        // The geo URI repeats the coordinates as both the location and the query.
        assertEquals("geo:23.7390,90.3800?q=23.7390,90.3800",
                tap(activity, activity.policeList, 1, R.id.thana_header, R.id.thanaAddressContainer).getDataString());
        // Row 2's details set the map link to GONE, so it cannot be tapped.
        assertEquals(View.GONE, open(activity.policeList, 2, R.id.thana_header).findViewById(R.id.viewMapTextView).getVisibility());

        // Fire stations and hospitals: the mobile number is the contact's first.
        assertEquals("01700-001101", tap(activity, activity.fireList, 0, R.id.station_header, R.id.addToContact).getStringExtra(Insert.PHONE));
        assertEquals("geo:23.7260,90.3970?q=23.7260,90.3970",
                tap(activity, activity.hospitalList, 0, R.id.station_header, R.id.stationAddressContainer).getDataString());
        share = tap(activity, activity.hospitalList, 0, R.id.station_header, R.id.share);
        // Hospital share text puts telephone and then mobile on their own lines, with no blank
        // line or address, unlike the police format.
        assertEquals("Dhaka Medical College Hospital\n02-0000501\n01700-002101",
                ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }
}
