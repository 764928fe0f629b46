/*
 * Second step of the splash sequence. When the first text's slide-in ends, it slides the hospital
 * text in from the left over one second and hands the next step to SplashLastSlideListener.
 */
package bd.com.elites.bes;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class SplashSecondSlideListener implements Animation.AnimationListener {
    final SplashSlideInListener slideInListener;

    SplashSecondSlideListener(SplashSlideInListener slideInListener) {
        this.slideInListener = slideInListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Animation slideIn = AnimationUtils.loadAnimation(slideInListener.activity, R.anim.slide_in_from_left);
        slideIn.setDuration(1000);
        slideIn.setAnimationListener(new SplashLastSlideListener(this));
        // The view is made visible before the animation starts, so it shows while sliding rather
        // than only after.
        slideInListener.activity.hospitalText.setVisibility(View.VISIBLE);
        slideInListener.activity.hospitalText.startAnimation(slideIn);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
