package bd.com.elites.bes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import bd.com.elites.bes.adapters.DivisionExpandableAdapter;
import bd.com.elites.bes.adapters.StationListAdapter;
import bd.com.elites.bes.progress.BaseActivity;
import bd.com.elites.bes.progress.DataLoadTask;

import java.util.ArrayList;

/**
 * Fire stations of a district picked from the divisions and districts in AppConstants.cachedItems.
 */
public class FireServiceActivity extends BaseActivity implements View.OnClickListener {
    ExpandableListView districtList;
    int selectedDistrictId = -1;
    DataLoadTask loadTask = null;
    ListView itemsList;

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
        districtList.setOnChildClickListener(new FireServiceChildClickListener(this));
        findViewById(R.id.district_selector).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        districtList.setVisibility(View.VISIBLE);
    }

    void clearItems() {
        itemsList.setAdapter(null);
    }

    public void onFireStationsLoaded(ArrayList list) {
        itemsList.setAdapter(new StationListAdapter(this, list));
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
