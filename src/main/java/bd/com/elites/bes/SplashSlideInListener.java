/*
 * First step of the splash sequence. When the animation this listens to ends, it slides the fire
 * text in from the left over one second and chains SplashSecondSlideListener.
 */
package bd.com.elites.bes;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class SplashSlideInListener implements Animation.AnimationListener {
    final SplashActivity activity;

    SplashSlideInListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Animation slideIn = AnimationUtils.loadAnimation(activity, R.anim.slide_in_from_left);
        // setDuration overrides the length the animation resource declares, keeping each step at
        // 1000 ms.
        slideIn.setDuration(1000);
        slideIn.setAnimationListener(new SplashSecondSlideListener(this));
        activity.fireText.setVisibility(View.VISIBLE);
        activity.fireText.startAnimation(slideIn);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
