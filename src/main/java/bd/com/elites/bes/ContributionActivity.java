/*
 * Opens a screen whose only content is the contribution dialog, and leaves what happens after it
 * closes to ContributionDismissListener.
 */
package bd.com.elites.bes;

import android.app.AlertDialog;
import android.os.Bundle;

import bd.com.elites.bes.progress.BaseActivity;

/**
 * Shows how to contribute in one dialog; dismissing it goes back home.
 */
public class ContributionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The OK button has a null listener, so tapping it only dismisses the dialog; that
        // dismissal, like back, reaches ContributionDismissListener.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.contribution)
                .setMessage(R.string.contribution_message)
                .setPositiveButton(R.string.ok, null)
                .create();
        dialog.setOnDismissListener(new ContributionDismissListener(this));
        dialog.show();
    }
}
