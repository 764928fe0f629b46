/*
 * Shares a station's details as plain text through the system chooser, closing the details dialog
 * first.
 */
package bd.com.elites.bes.adapters;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import bd.com.elites.bes.district.PoliceEntry;

class StationShareListener implements View.OnClickListener {
    final StationListAdapter adapter;
    private final Dialog dialog;
    private final int position;

    StationShareListener(StationListAdapter adapter, Dialog dialog, int position) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The text is name, phone, secondaryPhone and postal, one per line. An empty number still
        // leaves its blank line, so the lines keep the same order for every station.
        String details = ((PoliceEntry) adapter.stations.get(position)).name;
        details = details + "\n" + ((PoliceEntry) adapter.stations.get(position)).phone;
        details = details + "\n" + ((PoliceEntry) adapter.stations.get(position)).secondaryPhone;
        details = details + "\n" + ((PoliceEntry) adapter.stations.get(position)).postal;
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The name also goes in as the subject, for apps that use one.
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, ((PoliceEntry) adapter.stations.get(position)).name);
        shareIntent.putExtra(Intent.EXTRA_TEXT, details);
        adapter.context.startActivity(Intent.createChooser(shareIntent, "Send Via:"));
    }
}
