/*
 * Finishes NotificationDetailsViewActivity whenever the dialog this is attached to is dismissed.
 */
package bd.com.elites.bes;

import android.content.DialogInterface;

class NotificationDismissListener implements DialogInterface.OnDismissListener {
    final NotificationDetailsViewActivity activity;

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        activity.finish();
    }

    NotificationDismissListener(NotificationDetailsViewActivity detailsViewActivity) {
        activity = detailsViewActivity;
    }
}
