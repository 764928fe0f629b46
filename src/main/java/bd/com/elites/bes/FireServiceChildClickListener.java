/*
 * Reacts when a district is picked in FireServiceActivity's expandable district list. It hides the
 * list, shows the district's name in the current language, and reloads fire service items only
 * when the district has changed.
 */
package bd.com.elites.bes;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import bd.com.elites.bes.district.Contact;
import bd.com.elites.bes.progress.AppConstants;
import bd.com.elites.bes.progress.AppUtils;
import bd.com.elites.bes.progress.DataLoadTask;

class FireServiceChildClickListener implements ExpandableListView.OnChildClickListener {

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        this.activity.districtList.setVisibility(View.GONE);

        // This looks up the contact by group and child position in AppConstants.cachedItems, so
        // the list's adapter must show cachedItems in the same order.
        Contact contact = AppConstants.cachedItems.get(groupPosition).contacts.get(childPosition);
        ((TextView)activity.findViewById(R.id.district_name_textview)).setText(contact.getTextAt(AppUtils.getLanguage(activity)));


        // If the user picks the district that is already selected, only the label is refreshed,
        // with no reload. Old items are cleared and the id is stored before the task runs, so the
        // next pick compares against this district.
        if (activity.selectedDistrictId != contact.kind){
            activity.clearItems();
            activity.selectedDistrictId = contact.kind;
            // task 5: load the fire service items of the district
            activity.loadTask = new DataLoadTask(activity,5);
            activity.loadTask.execute(contact.kind+"");
        }
        // Returning true marks the child click as handled.
        return true;
    }

    final FireServiceActivity activity;

    FireServiceChildClickListener(FireServiceActivity fireServiceActivity) {
        activity = fireServiceActivity;
    }
}
