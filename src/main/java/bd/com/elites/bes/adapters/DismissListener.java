/*
 * Handles a dialog button by closing the dialog; neither the adapter nor the button index is used.
 */
package bd.com.elites.bes.adapters;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
	final ThanaAdapter owner;
	
	DismissListener(ThanaAdapter adapter) {
		owner = adapter;
	}
	
    public void onClick(DialogInterface dialog, int i) {
    	dialog.dismiss();
    }
}
