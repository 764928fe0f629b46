/*
 * Dialog button handler that only dismisses its dialog; the onClick shown here never reads the
 * stored HomeActivity.
 */
package bd.com.elites.bes;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    CloseDialogListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }
}
