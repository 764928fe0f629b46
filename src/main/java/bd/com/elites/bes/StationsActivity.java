/*
 * Inflates activity_stations with a district list and an items list. Subclasses supply the
 * district child click listener through districtClickListener, which onCreate calls once, and fill
 * itemsList with their own adapter. The selector only shows the district list, and nothing in this
 * class hides it again.
 */
package bd.com.elites.bes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import bd.com.elites.bes.adapters.DivisionExpandableAdapter;
import bd.com.elites.bes.progress.BaseActivity;
import bd.com.elites.bes.progress.DataLoadTask;

/**
 * Stations of a district picked from the divisions and districts in AppConstants.cachedItems: the
 * base of FireServiceActivity and HospitalActivity, which pick the district through their own
 * child click listener.
 */
abstract class StationsActivity extends BaseActivity implements View.OnClickListener {
    ExpandableListView districtList;
    /**
     * -1 means no district is chosen; nothing in this class changes it.
     */
    int selectedDistrictId = -1;
    DataLoadTask loadTask = null;
    ListView itemsList;

    /**
     * Called once from onCreate, after the district list has its adapter.
     */
    abstract ExpandableListView.OnChildClickListener districtClickListener();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        setContentView(R.layout.activity_stations);
        itemsList = (ListView) findViewById(R.id.items_listview);
        districtList = (ExpandableListView) findViewById(R.id.district_listview);
        DivisionExpandableAdapter adapter = new DivisionExpandableAdapter(this);
        districtList.setAdapter(adapter);
        districtList.setOnGroupClickListener(adapter);
        // The group click handling stays with the adapter, and only child clicks differ per
        // subclass.
        districtList.setOnChildClickListener(districtClickListener());
        findViewById(R.id.district_selector).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Every click reaching this listener shows the list, whichever view sent it.
        districtList.setVisibility(View.VISIBLE);
    }

    /**
     * A null adapter empties the items list.
     */
    void clearItems() {
        itemsList.setAdapter(null);
    }

    @Override
    public void onBackPressed() {
        // Back opens a new home screen and finishes this one.
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
