/*
 * Gives StationsActivity a fire service child click listener and shows a loaded station list in
 * the shared items list through StationListAdapter.
 */
package bd.com.elites.bes;

import android.widget.ExpandableListView;

import bd.com.elites.bes.adapters.StationListAdapter;

import java.util.ArrayList;

/**
 * Fire stations of a district picked from the divisions and districts in AppConstants.cachedItems.
 */
public class FireServiceActivity extends StationsActivity {

    @Override
    ExpandableListView.OnChildClickListener districtClickListener() {
        return new FireServiceChildClickListener(this);
    }

    /**
     * Each call sets a new adapter, so the rows of an earlier district disappear.
     */
    public void onFireStationsLoaded(ArrayList list) {
        itemsList.setAdapter(new StationListAdapter(this, list));
    }
}
