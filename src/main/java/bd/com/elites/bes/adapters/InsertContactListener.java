/*
 * After closing the dialog that offered it, opens the system form for a new contact, prefilled
 * from the list entry at a fixed row.
 */
package bd.com.elites.bes.adapters;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Intents;
import android.view.View;

import bd.com.elites.bes.district.HospitalEntry;

/**
 * Silences lint's InlinedApi check for the ContactsContract constants used in the intent.
 */
@SuppressLint("InlinedApi")
class InsertContactListener implements View.OnClickListener {
	private final Dialog dialog;
	private final int position;
	final ThanaAdapter owner;
	
	InsertContactListener(ThanaAdapter adapter, Dialog aDialog, int aPosition) {
		owner = adapter;
		dialog = aDialog;
		position = aPosition;
	}
	   
	public void onClick(View aView) {
		// The dialog is closed first so it is gone when the user comes back from the contacts
		// screen.
		dialog.dismiss();
		
		Intent contactIntent = new Intent(Intent.ACTION_INSERT);
		contactIntent.setType(ContactsContract.Contacts.CONTENT_TYPE);
		// Each extra re-reads the entry at position, which must be a HospitalEntry. Only the
		// English postal text goes into the postal field.
		contactIntent.putExtra(Intents.Insert.NAME, ((HospitalEntry) owner.thanas.get(position)).name);
		contactIntent.putExtra(Intents.Insert.PHONE, ((HospitalEntry) owner.thanas.get(position)).phone);
		contactIntent.putExtra(Intents.Insert.SECONDARY_PHONE, ((HospitalEntry) owner.thanas.get(position)).secondaryPhone);
		contactIntent.putExtra(Intents.Insert.POSTAL, ((HospitalEntry) owner.thanas.get(position)).postal);
		owner.context.startActivity(contactIntent);
	}
}
