/*
 * Reacts when a district is picked in HospitalActivity's expandable list. It hides the list, shows
 * the district's name in the current language, and reloads the hospital list only when the
 * district has changed.
 */
package bd.com.elites.bes;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import bd.com.elites.bes.district.Contact;
import bd.com.elites.bes.progress.AppConstants;
import bd.com.elites.bes.progress.AppUtils;
import bd.com.elites.bes.progress.DataLoadTask;

class HospitalChildClickListener implements ExpandableListView.OnChildClickListener {

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        this.activity.districtList.setVisibility(View.GONE);

        // The contact is found by position in AppConstants.cachedItems, which relies on the
        // adapter listing cachedItems in the same order.
        Contact contact = AppConstants.cachedItems.get(groupPosition).contacts.get(childPosition);
        ((TextView)activity.findViewById(R.id.district_name_textview)).setText(contact.getTextAt(AppUtils.getLanguage(activity)));

        // Picking the district already selected only updates the label. Items are cleared and the
        // new id is stored before the task starts, so a later pick of the same district loads
        // nothing.
        if (activity.selectedDistrictId != contact.kind){
            activity.clearItems();
            activity.selectedDistrictId = contact.kind;
            // task 15: load the hospitals of the district
            activity.loadTask = new DataLoadTask(activity,15);
            activity.loadTask.execute(contact.kind+"");
        }

        // Returning true marks the child click as handled.
        return true;
    }

    final HospitalActivity activity;

    HospitalChildClickListener(HospitalActivity hospitalActivity) {
        activity = hospitalActivity;
    }
}
