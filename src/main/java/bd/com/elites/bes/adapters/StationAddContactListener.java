/*
 * Backs the add-to-contacts button of the station details dialog. It closes the dialog and opens
 * the system contact editor, prefilled with the station's name, two phone numbers and postal
 * address.
 */
package bd.com.elites.bes.adapters;

import android.app.Dialog;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import bd.com.elites.bes.district.PoliceEntry;

class StationAddContactListener implements View.OnClickListener {
    final StationListAdapter adapter;
    private final Dialog dialog;
    private final int position;

    StationAddContactListener(StationListAdapter adapter, Dialog dialog, int position) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Intent addContactIntent = new Intent(Intent.ACTION_INSERT);
        addContactIntent.setType(ContactsContract.Contacts.CONTENT_TYPE);
        // The entry is read from the adapter's list at tap time, so position must still point at
        // the same station. secondaryPhone fills the main phone field and phone fills the
        // secondary one.
        addContactIntent.putExtra(ContactsContract.Intents.Insert.NAME, ((PoliceEntry) adapter.stations.get(position)).name);
        addContactIntent.putExtra(ContactsContract.Intents.Insert.PHONE, ((PoliceEntry) adapter.stations.get(position)).secondaryPhone);
        addContactIntent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE, ((PoliceEntry) adapter.stations.get(position)).phone);
        addContactIntent.putExtra(ContactsContract.Intents.Insert.POSTAL, ((PoliceEntry) adapter.stations.get(position)).postal);
        adapter.context.startActivity(addContactIntent);
    }
}
