package bd.com.elites.bes;

import android.view.View;
import android.widget.ExpandableListView;

import bd.com.elites.bes.district.Contact;
import bd.com.elites.bes.district.Division;
import bd.com.elites.bes.progress.AppConstants;

class DistrictClickListener implements ExpandableListView.OnChildClickListener {
    final SettingsActivity activity;

    DistrictClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * Indices i and i1 address AppConstants.cachedItems directly, so this must stay in step with
     * DivisionExpandableAdapter, which draws from the same list.
     */
    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
        activity.hideDistrictList();
        Contact contact = (Contact) ((Division) AppConstants.cachedItems.get(i)).contacts.get(i1);
        // Picking the district that is already chosen (same kind) keeps the stored thana. Any
        // other pick clears the thana so it cannot outlive its district.
        if (activity.district == null || activity.district.kind != contact.kind) {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            String contactJson = gson.toJson(contact);
            activity.preferences.edit().putString("present_dis", contactJson).commit();
            activity.district = contact;
            activity.districtNameView.setText(contact.getTextAt(activity.language));
            activity.thanaNameView.setText(activity.getResources().getString(R.string.select_police_station));
            activity.thana = null;
            activity.preferences.edit().remove("present_thana").commit();
        }
        return true;
    }
}
