/*
 * Shared Robolectric setup for the app's tests. Before each test, background AsyncTask work is
 * made to run synchronously and the shared item cache is emptied, so no test sees data loaded by
 * another.
 */
package bd.com.elites.bes;

import android.content.Context;
import android.os.Looper;

import bd.com.elites.bes.progress.AppConstants;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each AsyncTask's background work at once on the calling thread, so a test only has to let
 * the main looper run to see its result.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void runTasksInPlace() {
        // With this executor, doInBackground finishes inside execute(), and only onPostExecute is
        // left queued on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        AppConstants.cachedItems.clear();
    }

    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }
}
