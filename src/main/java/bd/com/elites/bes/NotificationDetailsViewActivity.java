/*
 * Reads the title and message extras from the notification that PushNotificationService builds and
 * shows them in a dialog. What follows the dismissal, by OK or back, is left to
 * NotificationDismissListener.
 */
package bd.com.elites.bes;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import bd.com.elites.bes.progress.BaseActivity;

/**
 * Shows a tapped notification's title and message in one dialog; closing it closes the screen.
 */
public class NotificationDetailsViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The extra keys must match the ones PushNotificationService puts: title and message.
        builder.setTitle(getIntent().getStringExtra("title"));
        builder.setMessage(getIntent().getStringExtra("message"));
        builder.setPositiveButton(R.string.ok, null);
        Dialog dialog = builder.create();
        dialog.setOnDismissListener(new NotificationDismissListener(this));
        dialog.show();
    }
}
