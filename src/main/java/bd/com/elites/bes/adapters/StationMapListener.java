/*
 * Opens the station's location from the details dialog. It closes the dialog and sends a geo URI
 * built from encodedNote and encodedSite to whatever app can view it.
 */
package bd.com.elites.bes.adapters;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import bd.com.elites.bes.district.PoliceEntry;

class StationMapListener implements View.OnClickListener {
    final StationListAdapter adapter;
    private final Dialog dialog;
    private final int position;

    StationMapListener(StationListAdapter adapter, Dialog dialog, int position) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
        try {
            // Both values appear twice, once as the point and once as the query: with a note x and
            // a site y, the URI is geo:x,y?q=x,y.
            String mapUrl = "geo:" + ((PoliceEntry) adapter.stations.get(position)).encodedNote + "," + ((PoliceEntry) adapter.stations.get(position)).encodedSite + "?q=" + ((PoliceEntry) adapter.stations.get(position)).encodedNote + "," + ((PoliceEntry) adapter.stations.get(position)).encodedSite;
            Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, Uri.parse(mapUrl));

            adapter.context.startActivity(intent);
        } catch (Exception ex) {
            // no app took the geo link, so open the web map instead
            String mapUrl = "http://maps.google.com/maps?q=" + ((PoliceEntry) adapter.stations.get(position)).encodedNote + "," + ((PoliceEntry) adapter.stations.get(position)).encodedSite;
            Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, Uri.parse(mapUrl));
            adapter.context.startActivity(intent);
        }
    }
}
