/*
 * Modal, non-cancelable dialog that shows a spinning circle and a blinking wait text. The layout
 * is inflated once in the constructor, and the animations are restarted every time show() is
 * called.
 */
package bd.com.elites.bes.progress;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import bd.com.elites.bes.R;

/**
 * {@link LoadingDialog} shows a rotating circle animation with a blinking wait text.
 */
public class LoadingDialog extends Dialog {

	private Context context;
	private View contentView;
	private ImageView circleView;
	
	public LoadingDialog(Context context) {
        super(context, R.style.TransparentProgressDialog);
        this.context = context;
        setTitle(null);
        // Back and outside taps cannot dismiss it; it must be dismissed in code.
        setCancelable(false);
        setOnCancelListener(null);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.transparent_dialog, null);
        circleView = (ImageView)contentView.findViewById(R.id.circle);
        setContentView(contentView);
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
	public void show() {
		super.show();
		// A full turn about the image centre (0.5, 0.5 relative to itself).
		RotateAnimation rotateAnim = new RotateAnimation(0f, 360f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateAnim.setInterpolator(new LinearInterpolator());
		rotateAnim.setRepeatCount(Animation.INFINITE);
		// A linear interpolator over 1000 ms gives one turn per second at constant speed, repeated
		// forever.
		rotateAnim.setDuration(1000);
		circleView.setAnimation(rotateAnim);
		circleView.startAnimation(rotateAnim);
		Animation blink = AnimationUtils.loadAnimation(context, R.anim.fade_in);
		blink.setRepeatCount(Animation.INFINITE);
		// The fade_in resource is loaded, then its duration is overridden to 300 ms and it repeats
		// forever.
		blink.setDuration(300);
		contentView.findViewById(R.id.wait).setAnimation(blink);
		contentView.findViewById(R.id.wait).startAnimation(blink);
	}

}
