/*
 * Closes the station details dialog, then opens the contacts app's insert screen prefilled from
 * the FireEntry at a stored position in FireStationAdapter's stations list. That list is read at
 * click time, so the index must still hold the same entry then.
 */
package bd.com.elites.bes.adapters;

import android.app.Dialog;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import bd.com.elites.bes.district.FireEntry;

class AddContactListener implements View.OnClickListener
{
	private final Dialog dialog;
	private final int position;
	final FireStationAdapter adapter;
	
	AddContactListener(FireStationAdapter adapter, Dialog dialog, int position)
	{
		this.adapter = adapter;
		this.dialog = dialog;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		this.dialog.dismiss();

		Intent intent = new Intent(Intent.ACTION_INSERT);
		intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
		
		// The contact gets the entry's name field, with secondaryPhone as its main number and
		// phone as the secondary one.
		intent.putExtra(ContactsContract.Intents.Insert.NAME, ((FireEntry) this.adapter.stations.get(this.position)).name);
		intent.putExtra(ContactsContract.Intents.Insert.PHONE, ((FireEntry) this.adapter.stations.get(this.position)).secondaryPhone);
		intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE, ((FireEntry) this.adapter.stations.get(this.position)).phone);
		
		this.adapter.context.startActivity(intent);
	}
}
