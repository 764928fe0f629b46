/*
 * Continues the splash sequence after the organization text slides out. It hides that text, then
 * fades in the a2iText view, with SplashFadeInListener handling the end of the fade.
 */
package bd.com.elites.bes;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class SplashSlideOutListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
        //do nothing
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // GONE rather than INVISIBLE frees the space the organization text took up.
        activity.organizationText.setVisibility(View.GONE);

        Animation in = AnimationUtils.loadAnimation(activity,R.anim.fade_in);
        // The fade lasts 1500 ms. The view is made visible just before the animation starts,
        // because it was set to GONE during setup.
        in.setDuration(1500);
        in.setAnimationListener(new SplashFadeInListener(this));
        activity.a2iText.setVisibility(View.VISIBLE);

        activity.a2iText.startAnimation(in);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        //do nothing
    }

    final SplashActivity activity;

    SplashSlideOutListener(SplashActivity activity) {
        this.activity = activity;
    }
}
