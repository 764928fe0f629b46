/*
 * Lists PoliceEntry stations and drives every action on them. getView binds each row and tags its
 * header, telephone and mobile views with the row index, with the adapter itself as their click
 * listener. onClick reads that tag back and opens either a details dialog or a call prompt. Those
 * dialogs hand the adapter and the index to small listener classes that read the stations list
 * again when tapped, so the list must not be reordered while a dialog is open. decryptFields is
 * called on an entry before its name or id is read.
 */
package bd.com.elites.bes.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import bd.com.elites.bes.R;
import bd.com.elites.bes.district.PoliceEntry;

import java.util.ArrayList;

public class StationListAdapter extends ArrayAdapter implements View.OnClickListener {
    Context context;
    ArrayList stations;
    /**
     * Read once from bes_preference when the adapter is built; 0 is used when nothing is stored.
     */
    int language = 0;

    public StationListAdapter(Context context, ArrayList stations) {
        super(context, -1, stations);
        this.context = context;
        SharedPreferences preferences = context.getSharedPreferences("bes_preference", Context.MODE_PRIVATE);
        language = preferences.getInt("language_preference", 0);
        this.stations = stations;
    }

    public PoliceEntry getStation(int position) {
        PoliceEntry station = (PoliceEntry) stations.get(position);
        // decryptFields runs on the entry held in the list itself, so getStation and getItem
        // return that same object.
        station.decryptFields();
        return station;
    }

    @Override
    public int getCount() {
        return stations.size();
    }

    @Override
    public Object getItem(int i) {
        return getStation(i);
    }

    @Override
    public long getItemId(int i) {
        PoliceEntry station = (PoliceEntry) stations.get(i);
        station.decryptFields();
        // Ids come from the entry's recordId, read after decryptFields.
        return station.recordId;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.fire_stations_list_item, null);
        }
        PoliceEntry station = (PoliceEntry) stations.get(i);
        station.decryptFields();
        TextView stationName = (TextView) view.findViewById(R.id.station_name);
        stationName.setText(station.getNameAt(language));
        // The row index is stored as a tag so the shared onClick can tell which station was
        // tapped.
        view.findViewById(R.id.station_header).setTag(i);
        view.findViewById(R.id.station_header).setOnClickListener(this);
        // A station with an empty telephone string gets a blank, disabled button. A disabled view
        // does not deliver clicks, so a tag and listener left on a recycled view by an earlier row
        // never fire.
        if (((PoliceEntry)stations.get(i)).phone.equals("")) {
            ((TextView)view.findViewById(R.id.call_telephone)).setText("");
            view.findViewById(R.id.call_telephone).setEnabled(false);
        } else {
            ((TextView)view.findViewById(R.id.call_telephone)).setText(context.getResources().getString(R.string.call_on_telephone) );
            view.findViewById(R.id.call_telephone).setEnabled(true);
            view.findViewById(R.id.call_telephone).setTag(i);
            view.findViewById(R.id.call_telephone).setOnClickListener(this);
        }
        // The same rule applies to the mobile button, using secondaryPhone.
        if (((PoliceEntry)stations.get(i)).secondaryPhone.equals("")) {
            ((TextView)view.findViewById(R.id.call_mobile)).setText("");
            view.findViewById(R.id.call_mobile).setEnabled(false);
        } else {
            ((TextView)view.findViewById(R.id.call_mobile)).setText(context.getResources().getString(R.string.call_on_mobile));
            view.findViewById(R.id.call_mobile).setEnabled(true);
            view.findViewById(R.id.call_mobile).setTag(i);
            view.findViewById(R.id.call_mobile).setOnClickListener(this);
        }
        Animation slideIn = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom);
        view.startAnimation(slideIn);
        return view;
    }

    /**
     * Builds a dialog with no title that shows the name, both numbers and the full address in the
     * adapter's language. Its share, add-contact and map actions are wired to listeners bound to
     * this position.
     */
    private void showStationDetails(int position) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View details = layoutInflater.inflate(R.layout.fire_station_details, null);
        ((TextView)details.findViewById(R.id.stationName)).setText(((PoliceEntry)stations.get(position)).getNameAt(language));
        ((TextView)details.findViewById(R.id.telephone)).setText(context.getResources().getString(R.string.telephone) + " " + ((PoliceEntry)stations.get(position)).phone);
        ((TextView)details.findViewById(R.id.mobile)).setText(context.getResources().getString(R.string.mobile) + " " + ((PoliceEntry)stations.get(position)).secondaryPhone);
        ((TextView)details.findViewById(R.id.stationAddress)).setText(context.getResources().getString(R.string.address_for_details_view) + " " + ((PoliceEntry)stations.get(position)).getFullAddress(language));
        String latitude = ((PoliceEntry)stations.get(position)).encodedNote;
        String longitude = ((PoliceEntry)stations.get(position)).encodedSite;
        // The map action is offered only when both encodedNote and encodedSite hold more than
        // whitespace. For example, a note of "  " trims to empty, which hides the link and leaves
        // the address row without a listener.
        if (latitude.trim().equals("") || longitude.trim().equals("")) {
            details.findViewById(R.id.viewMapTextView).setVisibility(View.GONE);
        } else {
            details.findViewById(R.id.viewMapTextView).setVisibility(View.VISIBLE);
            details.findViewById(R.id.stationAddressContainer).setOnClickListener(new StationMapListener(this, dialog, position));
        }
        details.findViewById(R.id.share).setOnClickListener(new StationShareListener(this, dialog, position));
        details.findViewById(R.id.addToContact).setOnClickListener(new StationAddContactListener(this, dialog, position));
        dialog.setContentView(details);
        dialog.show();
    }

    /**
     * Confirmation prompt for the telephone number: yes dials phone through
     * StationTelephoneCallListener, and no only closes the prompt.
     */
    private void showTelephoneCallDialog(int position) {
        new AlertDialog.Builder(context )
                .setTitle(context.getResources().getString(R.string.making_phone_call ))
                .setMessage(context.getResources().getString(R.string.call_to) + ((PoliceEntry)stations.get(position)).getNameAt(language) + "?" )
                .setPositiveButton(context.getResources().getString(R.string.yes ), new StationTelephoneCallListener(this, position))
                .setNegativeButton(context.getResources().getString(R.string.no ), new StationCallDismissListener(this))
                .show();
    }

    /**
     * The same prompt for the mobile number: yes dials secondaryPhone through
     * StationMobileCallListener.
     */
    private void showMobileCallDialog(int position) {
        new AlertDialog.Builder(context )
                .setTitle(context.getResources().getString(R.string.making_phone_call ))
                .setMessage(context.getResources().getString(R.string.call_to) + ((PoliceEntry)stations.get(position)).getNameAt(language) + "?" )
                .setPositiveButton(context.getResources().getString(R.string.yes ), new StationMobileCallListener(this, position))
                .setNegativeButton(context.getResources().getString(R.string.no), new StationMobileDismissListener(this))
                .show();
    }

    @Override
    public void onClick(View view) {
        // The tag holds the Integer index set in getView, and the cast unboxes it. Clicks from any
        // other view id are ignored.
        switch (view.getId()) {
            case R.id.station_header :
                showStationDetails((int) view.getTag());
                break;
            case R.id.call_telephone :
                showTelephoneCallDialog((int) view.getTag());
                break;
            case R.id.call_mobile :
                showMobileCallDialog((int) view.getTag());
                break;
            default :
                break;
        }
    }
}
