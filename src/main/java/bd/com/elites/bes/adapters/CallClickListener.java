/*
 * Dials the phone number of one list entry when a dialog button is pressed, then closes the
 * dialog.
 */
package bd.com.elites.bes.adapters;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import bd.com.elites.bes.district.HospitalEntry;

class CallClickListener implements DialogInterface.OnClickListener {
	private final int position;
	final ThanaAdapter owner;
	
	CallClickListener(ThanaAdapter adapter, int aPosition) {
		owner = adapter;
		position = aPosition;
	}
	   
	public void onClick(DialogInterface dialog, int i) {
		// The list is read at click time, so it must still hold a HospitalEntry at this index or
		// the cast fails. Whitespace around the number is dropped before the tel: URI is built.
		String phone = "tel:" + ((HospitalEntry) owner.thanas.get(position)).phone.trim();
		Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(phone));
		owner.context.startActivity(callIntent);
		dialog.dismiss();
	}
}
