/*
 * Checks the launcher entry point. The package's launch intent must target SplashActivity. After
 * ten seconds of looper time, the splash hides organizationText, shows a2iText and starts the next
 * screen. The next screen depends on saved preferences: SettingsActivity with a prompt toast,
 * unless both present_dis and present_thana are in bes_preference, in which case HomeActivity. The
 * first test also checks the district data the splash leaves in AppConstants.cachedItems.
 */
package bd.com.elites.bes;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import bd.com.elites.bes.progress.AppConstants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTestBase {

    private Intent launchToEnd() {
        // The launch intent is resolved through the manifest, so this fails if another activity
        // holds the launcher entry.
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // idleFor runs every task due within ten seconds, covering the splash's delayed steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.GONE, controller.get().organizationText.getVisibility());
        assertEquals(View.VISIBLE, controller.get().a2iText.getVisibility());
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    @Test
    public void withoutPreferencesGroupsDistrictsAndOpensSettings() {
        Intent next = launchToEnd();

        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(context().getString(R.string.please_set_your_preference_), ShadowToast.getTextOfLatestToast());
        // cachedItems holds two entries, each with a name, a Bangla name and an ordered contacts
        // list.
        assertEquals(2, AppConstants.cachedItems.size());
        assertEquals("Dhaka", AppConstants.cachedItems.get(0).name);
        assertEquals("চট্টগ্রাম", AppConstants.cachedItems.get(1).banglaName);
        assertEquals(3, AppConstants.cachedItems.get(0).contacts.size());
        assertEquals("Gazipur", AppConstants.cachedItems.get(0).contacts.get(1).title);
        assertEquals("Cox's Bazar", AppConstants.cachedItems.get(1).contacts.get(1).title);
    }

    @Test
    public void homeOnlyWhenBothDistrictAndThanaAreSaved() {
        // An empty JSON object is stored just so the key is present; with only the district saved
        // the splash still opens settings.
        context().getSharedPreferences("bes_preference", Context.MODE_PRIVATE).edit().putString("present_dis", "{}").commit();
        assertEquals(SettingsActivity.class.getName(), launchToEnd().getComponent().getClassName());

        context().getSharedPreferences("bes_preference", Context.MODE_PRIVATE).edit().putString("present_thana", "{}").commit();
        // The second launch sees both keys, written by the two commits in this test, and goes
        // home.
        assertEquals(HomeActivity.class.getName(), launchToEnd().getComponent().getClassName());
    }
}
