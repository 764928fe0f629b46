/*
 * Handles a tap on a district row in the settings screen's expandable list. It closes the list and
 * looks up the tapped contact. When that contact differs from the current choice, it saves the
 * contact as JSON, shows its name, and clears the saved police station so that one must be chosen
 * again.
 */
package bd.com.elites.bes;

import android.view.View;
import android.widget.ExpandableListView;

import bd.com.elites.bes.district.Contact;
import bd.com.elites.bes.progress.AppConstants;

import com.google.gson.Gson;

class DistrictClickListener implements ExpandableListView.OnChildClickListener {
    final SettingsActivity activity;

    DistrictClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * groupPosition and childPosition address AppConstants.cachedItems directly, so this must stay in step with
     * DivisionExpandableAdapter, which draws from the same list.
     */
    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        activity.hideDistrictList();
        Contact contact = AppConstants.cachedItems.get(groupPosition).contacts.get(childPosition);
        // Districts are compared by kind, so tapping the current district again keeps the chosen
        // station. A null district means nothing has been chosen yet, so the tapped contact is
        // always taken.
        if (activity.district == null || activity.district.kind != contact.kind) {
            Gson gson = new Gson();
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
