/*
 * Starts the zoom-out animation on a tapped home grid item and hands the tapped position to
 * HomeAnimationListener, which navigates once the animation ends.
 */
package bd.com.elites.bes;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

class HomeItemClickListener implements AdapterView.OnItemClickListener {
    final HomeActivity activity;

    HomeItemClickListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Animation out = AnimationUtils.loadAnimation(activity,R.anim.zoom_out);
        // With fillAfter false the view goes back to its normal state after the animation, so the
        // item does not stay shrunk if no navigation follows.
        out.setFillAfter(false);
        out.setAnimationListener(new HomeAnimationListener(this,position));
        view.startAnimation(out);
    }
}
