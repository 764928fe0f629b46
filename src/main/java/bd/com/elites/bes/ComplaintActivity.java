/*
 * Opens a screen whose only content is the complaint dialog, and leaves what happens after it
 * closes to ComplaintDismissListener.
 */
package bd.com.elites.bes;

import android.app.AlertDialog;
import android.os.Bundle;

import bd.com.elites.bes.progress.BaseActivity;

/**
 * Shows how to make a complaint in one dialog; dismissing it closes the screen.
 */
public class ComplaintActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The OK button has a null listener, so tapping it only dismisses the dialog; that
        // dismissal, like back, reaches the dismiss listener set below.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.complaint)
                .setMessage(R.string.complaint_message)
                .setPositiveButton(R.string.ok, null)
                .create();
        dialog.setOnDismissListener(new ComplaintDismissListener(this));
        dialog.show();
    }
}
