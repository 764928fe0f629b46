/*
 * Only closes the dialog it is attached to; the tap triggers nothing else.
 */
package bd.com.elites.bes.adapters;

import android.content.DialogInterface;

class ThanaDismissListener implements DialogInterface.OnClickListener {
    final ThanaAdapter adapter;

    ThanaDismissListener(ThanaAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
