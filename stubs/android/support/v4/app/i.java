// Stand-in for the support library's FragmentActivity, which the app calls under the scrambled name
// android.support.v4.app.i: a plain Activity whose e() finds the fragments of its layout.
package android.support.v4.app;

import android.app.Activity;

public class i extends Activity {
    public FragmentManager e() {
        return new FragmentManager(getFragmentManager());
    }
}
