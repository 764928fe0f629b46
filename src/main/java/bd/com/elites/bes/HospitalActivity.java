/*
 * Gives StationsActivity a hospital child click listener and shows the hospitals loaded for a
 * district in the shared items list, using FireStationAdapter.
 */
package bd.com.elites.bes;

import android.widget.ExpandableListView;

import bd.com.elites.bes.adapters.FireStationAdapter;

import java.util.ArrayList;

/**
 * Hospitals of a district picked from the divisions and districts in AppConstants.cachedItems.
 */
public class HospitalActivity extends StationsActivity {

    @Override
    ExpandableListView.OnChildClickListener districtClickListener() {
        return new HospitalChildClickListener(this);
    }

    /**
     * Each call sets a new adapter, so the rows of an earlier district disappear.
     */
    public void onHospitalsLoaded(ArrayList list) {
        itemsList.setAdapter(new FireStationAdapter(this, list));
    }
}
