/*
 * Dialog button handler that only dismisses the dialog it is attached to; the onClick shown here
 * never reads the HomeActivity it stores.
 */
package bd.com.elites.bes;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    CancelDialogListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }
}
