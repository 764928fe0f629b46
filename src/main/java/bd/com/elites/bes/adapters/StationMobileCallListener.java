/*
 * Dials a station's mobile number when the call prompt is confirmed.
 */
package bd.com.elites.bes.adapters;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import bd.com.elites.bes.district.PoliceEntry;

class StationMobileCallListener implements DialogInterface.OnClickListener {
    final StationListAdapter adapter;
    private final int position;

    StationMobileCallListener(StationListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // secondaryPhone is trimmed so stray spaces stay out of the tel: URI. ACTION_CALL places
        // the call directly instead of opening the dialer, and the prompt is closed after the call
        // is started.
        String toBeDialed = "tel:" + ((PoliceEntry) adapter.stations.get(position)).secondaryPhone.trim();
        Intent dialerIntent = new Intent(Intent.ACTION_CALL, Uri.parse(toBeDialed));
        adapter.context.startActivity(dialerIntent);
        dialogInterface.dismiss();
    }
}
