/*
 * Ends the splash slide sequence: once the third text has slid in, it tells the splash activity to
 * animate out.
 */
package bd.com.elites.bes;

import android.view.animation.Animation;

class SplashLastSlideListener implements Animation.AnimationListener {
    final SplashSecondSlideListener secondSlideListener;

    SplashLastSlideListener(SplashSecondSlideListener secondSlideListener) {
        this.secondSlideListener = secondSlideListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The activity is reached back through the listeners that built this one, so it is the
        // same activity that started the sequence.
        secondSlideListener.slideInListener.activity.animateOutOrganization();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
