/*
 * Marks the splash intro as finished when the last fade-in ends, then asks SplashActivity whether
 * it can move on.
 */
package bd.com.elites.bes;

import android.view.animation.Animation;

class SplashFadeInListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
        //do nothing
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The flag must be set before proceedIfReady runs, since that method reads it.
        parentListener.activity.animationDone = true;
        parentListener.activity.proceedIfReady();
    }

    final SplashSlideOutListener parentListener;

    SplashFadeInListener(SplashSlideOutListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        //do nothing
    }
}
