/*
 * No-button handler of the mobile call dialog; it only dismisses the dialog, and the stored
 * adapter is never read.
 */
package bd.com.elites.bes.adapters;

import android.content.DialogInterface;

class CancelMobileCallListener implements DialogInterface.OnClickListener
{
	final FireStationAdapter adapter;

	CancelMobileCallListener(FireStationAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
