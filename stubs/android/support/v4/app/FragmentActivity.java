// Stand-in for the support library's FragmentActivity: a plain Activity whose
// getSupportFragmentManager() finds the fragments of its layout.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    public FragmentManager getSupportFragmentManager() {
        // A new wrapper over the framework manager on each call, unlike the support library's
        // single manager.
        return new FragmentManager(getFragmentManager());
    }
}
