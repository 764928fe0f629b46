package bd.com.elites.bes.progress;

/**
 * Base of every screen of the app.
 */
public class BaseActivity extends android.support.v4.app.i {
}
