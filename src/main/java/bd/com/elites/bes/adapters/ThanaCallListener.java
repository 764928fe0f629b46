/*
 * Dials the secondaryPhone of a HospitalEntry held in its adapter's thanas list when a prompt is
 * confirmed, then closes the prompt.
 */
package bd.com.elites.bes.adapters;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import bd.com.elites.bes.district.HospitalEntry;

class ThanaCallListener implements DialogInterface.OnClickListener {
    final ThanaAdapter adapter;
    private final int position;

    ThanaCallListener(ThanaAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The entry is looked up by position at tap time, so the adapter's thanas list must still
        // hold it at that index.
        String toBeDialed = "tel:" + ((HospitalEntry) adapter.thanas.get(position)).secondaryPhone.trim();
        Intent dialerIntent = new Intent(Intent.ACTION_CALL, Uri.parse(toBeDialed));
        adapter.context.startActivity(dialerIntent);
        dialogInterface.dismiss();
    }
}
