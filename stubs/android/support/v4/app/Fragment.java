// Stand-in for the support library's Fragment: a framework fragment.
package android.support.v4.app;

/**
 * Unlike the support library's Fragment, this stub extends the framework Fragment.
 */
public class Fragment extends android.app.Fragment {
}
