/*
 * Finishes ComplaintActivity whenever the dialog this is attached to is dismissed, whatever caused
 * the dismissal.
 */
package bd.com.elites.bes;

import android.content.DialogInterface;

class ComplaintDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
            activity.finish();
    }

    final ComplaintActivity activity;

    ComplaintDismissListener(ComplaintActivity activity){
        this.activity = activity;
    }
}
