// Stand-in for the support library's Fragment: a framework fragment whose n() is its view.
package android.support.v4.app;

import android.view.View;

public class Fragment extends android.app.Fragment {
    public View n() {
        return getView();
    }
}
