/*
 * When a district is picked in HomeActivity's expandable list, this opens DistrictActivity for
 * that district and finishes the home screen.
 */
package bd.com.elites.bes;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import bd.com.elites.bes.progress.AppConstants;

class HomeDistrictClickListener implements ExpandableListView.OnChildClickListener {
    final HomeActivity activity;

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        Intent intent = new Intent(activity,DistrictActivity.class);
        // The extras are read from AppConstants.cachedItems at the clicked group and child
        // positions. They pass the district's kind as district_id and its name in the activity's
        // language as district_name.
        intent.putExtra("district_id",AppConstants.cachedItems.get(groupPosition).contacts.get(childPosition).kind);
        intent.putExtra("district_name",AppConstants.cachedItems.get(groupPosition).contacts.get(childPosition).getTextAt(activity.language));
        activity.startActivity(intent);
        activity.finish();
        return true;
    }

    HomeDistrictClickListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }
}
