/*
 * Answers the "no" button of the telephone call prompt by only closing the prompt; nothing is
 * dialled.
 */
package bd.com.elites.bes.adapters;

import android.content.DialogInterface;

class StationCallDismissListener implements DialogInterface.OnClickListener {
    final StationListAdapter adapter;

    StationCallDismissListener(StationListAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
