/*
 * Robolectric tests of the home screen, starting with how the menu grid routes to each screen. The
 * map entry must pass a chain of network, location and Google Play checks. Other tests open a
 * district in the saved language, call the saved thana, follow the Facebook page links with and
 * without the app, and check the dialogs that close the complaint and contribution screens. Each
 * check builds a fresh HomeActivity. Shadowed system state, such as connectivity, location
 * providers and installed packages, persists through the rest of one test, and the map and
 * Facebook checks rely on that.
 */
package bd.com.elites.bes;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import bd.com.elites.bes.district.HospitalEntry;
import bd.com.elites.bes.map.MapViewActivity;
import bd.com.elites.bes.progress.DatabaseHelper;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeActivityTest extends AppTestBase {

    private static HomeActivity start() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        return activity;
    }

    /** Taps a menu item and lets its zoom-out end. */
    private static HomeActivity tapMenu(int position) {
        HomeActivity activity = start();
        // Grid positions 0 to 3 are police, fire, hospital and map in these tests.
        activity.menuGrid.performItemClick(activity.menuGrid.getChildAt(position), position, position);
        // The time is simulated, so this wait costs no real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    private static String started(HomeActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Explicit intents report their class name, implicit ones such as the settings intent
        // report their action, and no intent gives null.
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    private static String latestMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Presses a button of the latest alert; its handler runs on the main looper. */
    private static AlertDialog press(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(which).performClick();
        settle();
        return dialog;
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Registers the package so the package-name lookup in AppUtils finds it.
        shadowOf(context().getPackageManager()).installPackage(info);
    }

    @Test
    public void menuItemsOpenTheirScreensAndMapNeedsNetworkLocationAndPlay() {
        Class<?>[] screens = {PoliceActivity.class, FireServiceActivity.class, HospitalActivity.class};
        for (int i = 0; i < screens.length; i++) {
            HomeActivity activity = tapMenu(i);
            assertEquals(screens[i].getName(), started(activity));
            // Opening a section also finishes the home screen.
            assertTrue(activity.isFinishing());
        }

        ConnectivityManager connectivity = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network AppUtils reports offline, so the map is refused with a message
        // dialog.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        HomeActivity activity = tapMenu(3);
        assertNull(started(activity));
        assertEquals(context().getString(R.string.internet_connection_required), latestMessage());
        // Its positive button closes the message.
        assertFalse(press(DialogInterface.BUTTON_POSITIVE).isShowing());

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        LocationManager manager = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        // With both GPS and network location off, the dialog's positive button opens the location
        // settings and home stays open.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        activity = tapMenu(3);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started(activity));
        assertFalse(activity.isFinishing());

        // One enabled provider is enough to pass the location check; the Play check then fails
        // because its package is not installed yet.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        activity = tapMenu(3);
        assertNull(started(activity));
        assertEquals(context().getString(R.string.google_play_required), latestMessage());

        // Once Play's package exists, all three checks pass and the map screen opens.
        install("com.google.android.gms");
        activity = tapMenu(3);
        assertEquals(MapViewActivity.class.getName(), started(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void districtOpensDistrictScreenInChosenLanguage() {
        DatabaseHelper db = new DatabaseHelper(context());
        // Feeds the database's districts through the splash screen's grouping without showing the
        // splash, because the home list depends on that grouping.
        Robolectric.buildActivity(SplashActivity.class).get().groupDistricts(db.districts());
        db.close();
        // Language 1 is Bangla, so the district name passed on must be the Bangla one.
        context().getSharedPreferences("bes_preference", Context.MODE_PRIVATE).edit().putInt("language_preference", 1).commit();
        HomeActivity activity = start();

        // Flat position 1 is group 1's header while group 0 is collapsed; clicking it expands that
        // group.
        activity.districtList.performItemClick(null, 1, 1);
        assertTrue(activity.districtList.isGroupExpanded(1));
        // Flat position 3 now falls on the second district of group 1, which the database numbers
        // 4.
        activity.districtList.performItemClick(null, 3, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DistrictActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("district_id", -1));
        assertEquals("কক্সবাজার", next.getStringExtra("district_name"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void callingThePresentThanaAsksThenDialsTheDecodedNumber() {
        DatabaseHelper db = new DatabaseHelper(context());
        // The first police station of district 1, saved as JSON under the key AppUtils reads for
        // the present thana.
        HospitalEntry ramna = (HospitalEntry) db.policeStations(1).get(0);
        db.close();
        context().getSharedPreferences("bes_preference", Context.MODE_PRIVATE).edit().putString("present_thana", new Gson().toJson(ramna)).commit();
        HomeActivity activity = start();
        assertEquals("Ramna Model Thana", ((TextView) activity.findViewById(R.id.thana_name_textview)).getText().toString());

        String[] numbers = {"tel:01700-000101", "tel:01700-000102"};
        int[] buttons = {R.id.call_oc_button, R.id.call_duty_officer_button};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals("Call to Ramna Model Thana?", latestMessage());
            // No: the alert closes and no call starts.
            assertFalse(press(DialogInterface.BUTTON_NEGATIVE).isShowing());
            assertNull(shadowOf(activity).getNextStartedActivity());

            activity.findViewById(buttons[i]).performClick();
            // Yes dials a tel: number, and the OC and duty officer buttons each dial their own.
            AlertDialog dialog = press(DialogInterface.BUTTON_POSITIVE);
            Intent call = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CALL, call.getAction());
            assertEquals(numbers[i], call.getDataString());
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void facebookButtonsOpenAppLinkOrWebPage() {
        String[][] pages = {{"https://www.facebook.com/a2iBangladesh", "https://www.facebook.com/mis.dghs", "https://www.facebook.com/dmp.dhaka"},
                {"fb://page/362213890520498", "fb://page/189823517785353", "fb://page/387950311308200"}};
        int[] buttons = {R.id.a2i_button, R.id.dghs_button, R.id.dmp_button};
        // The first pass, without the Facebook app, expects web pages; installing it at the end of
        // that pass switches the second pass to the app's page links, as
        // AppUtils.getFacebookIntent chooses.
        for (String[] expected : pages) {
            HomeActivity activity = start();
            for (int i = 0; i < buttons.length; i++) {
                // The chooser dialog is reopened for every page, because each choice closes it.
                activity.findViewById(R.id.facebook_button).performClick();
                Dialog dialog = ShadowDialog.getLatestDialog();
                dialog.findViewById(buttons[i]).performClick();
                assertFalse(dialog.isShowing());
                Intent page = shadowOf(activity).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, page.getAction());
                assertEquals(expected[i], page.getDataString());
            }
            install("com.facebook.katana");
        }
    }

    @Test
    public void complaintDialogClosesItsScreenAndContributionGoesHome() {
        HomeActivity home = start();
        home.findViewById(R.id.complaint_button).performClick();
        // The complaint screen is built from the intent Home started; its message dialog appears
        // during setup.
        ComplaintActivity complaint = Robolectric.buildActivity(ComplaintActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Unlike the menu items, complaint keeps the home screen alive.
        assertFalse(home.isFinishing());
        assertEquals(context().getString(R.string.complaint_message), latestMessage());
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(complaint.isFinishing());
        // Closing the complaint screen starts nothing, since Home is still running.
        assertNull(shadowOf(complaint).getNextStartedActivity());

        home.findViewById(R.id.contribution_button).performClick();
        ContributionActivity contribution = Robolectric.buildActivity(ContributionActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals(context().getString(R.string.contribution_message), latestMessage());
        // Cancelling the dialog, rather than pressing a button, also closes the contribution
        // screen, which then starts Home explicitly.
        ShadowDialog.getLatestDialog().cancel();
        settle();
        assertTrue(contribution.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(contribution).getNextStartedActivity().getComponent().getClassName());
    }
}
