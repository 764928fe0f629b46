/*
 * Answers the "no" button of the mobile call prompt by only closing the prompt, so no number is
 * dialled.
 */
package bd.com.elites.bes.adapters;

import android.content.DialogInterface;

class StationMobileDismissListener implements DialogInterface.OnClickListener {
    final StationListAdapter adapter;

    StationMobileDismissListener(StationListAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
