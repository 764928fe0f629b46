package bd.com.elites.bes.progress;

import android.support.v4.app.FragmentActivity;

/**
 * Base of every screen of the app.
 */
public class BaseActivity extends FragmentActivity {
}
