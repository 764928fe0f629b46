/*
 * Yes-button handler of FireStationAdapter's mobile call dialog: it dials the secondaryPhone of
 * the entry at the stored position, then closes the dialog.
 */
package bd.com.elites.bes.adapters;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import bd.com.elites.bes.district.FireEntry;

class CallMobileListener implements DialogInterface.OnClickListener
{
	private final int position;
	final FireStationAdapter adapter;

	CallMobileListener(FireStationAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		String uri = "tel:" + ((FireEntry) this.adapter.stations.get(this.position)).secondaryPhone.trim();
		
		// ACTION_CALL dials without a further prompt and needs the CALL_PHONE permission, so the
		// yes/no dialog is the only confirmation.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(uri));
		this.adapter.context.startActivity(intent);
		
		dialog.dismiss();
	}
}
