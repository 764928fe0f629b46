/*
 * No-button handler of the telephone call dialog; it only dismisses the dialog, and the stored
 * adapter is never read.
 */
package bd.com.elites.bes.adapters;

import android.content.DialogInterface;

class CancelTelephoneCallListener implements DialogInterface.OnClickListener
{
	final FireStationAdapter adapter;

	CancelTelephoneCallListener(FireStationAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
