/*
 * Drives a three-level police unit picker with a service list under it. onCreate starts
 * DataLoadTask task 1, and each list gets content only through its on...Loaded callback, which
 * sets a new adapter. clearSubUnit and clearSubTwoUnit empty a level, reset its id to -1 and
 * always clear every level below it. The service items box shows only after onServiceItemsLoaded.
 * Back always opens a new home screen.
 */
package bd.com.elites.bes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import bd.com.elites.bes.adapters.PoliceUnitListAdapter;
import bd.com.elites.bes.adapters.SubTwoUnitAdapter;
import bd.com.elites.bes.adapters.SubUnitAdapter;
import bd.com.elites.bes.adapters.ThanaAdapter;
import bd.com.elites.bes.progress.AppUtils;
import bd.com.elites.bes.progress.BaseActivity;
import bd.com.elites.bes.progress.DataLoadTask;

import java.util.ArrayList;

/**
 * Police units in three levels, one selector under the other, and the service items of the chosen
 * unit, sub unit and sub-sub unit. A selector opens its list; the list of a level fills when the
 * level above is picked.
 */
public class PoliceActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Language index from AppUtils, read once in onCreate.
     */
    int language = 0;
    /**
     * Ids of the chosen unit, sub unit and sub-sub unit; -1 means nothing is chosen at that level,
     * and the clear methods restore it.
     */
    int unitId = -1;
    int subUnitId = -1;
    int subTwoUnitId = -1;
    /**
     * Holds the most recent load; onCreate starts task 1.
     */
    DataLoadTask loadTask = null;
    LinearLayout serviceItemsContainer;
    ListView unitList, subUnitList, subTwoUnitList, serviceItemsList;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Placed right after super.onCreate, so the screen slides in from the right.
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        setContentView(R.layout.activity_police);
        language = AppUtils.getLanguage(this);

        unitList = (ListView) findViewById(R.id.unit_listview);
        subUnitList = (ListView) findViewById(R.id.sub_unit_listview);
        subTwoUnitList = (ListView) findViewById(R.id.sub_two_unit_listview);
        serviceItemsList = (ListView) findViewById(R.id.service_items_listview);
        serviceItemsContainer = (LinearLayout) findViewById(R.id.service_items_container);

        unitList.setOnItemClickListener(new PoliceUnitClickListener(this));
        subUnitList.setOnItemClickListener(new PoliceSubUnitClickListener(this));
        subTwoUnitList.setOnItemClickListener(new PoliceSubSubUnitClickListener(this));
        findViewById(R.id.unit_selector).setOnClickListener(this);
        findViewById(R.id.sub_unit_selector).setOnClickListener(this);
        findViewById(R.id.sub_two_unit_selector).setOnClickListener(this);

        // task 1: load the police units
        loadTask = new DataLoadTask(this, 1);
        // Until onUnitsLoaded sets an adapter, the unit list has none and shows nothing.
        loadTask.execute();
    }

    /**
     * At most one list is open: a selector closes the others and opens its own.
     */
    @Override
    public void onClick(View view) {
        // Hiding all three first means a second tap on the same selector keeps its list open
        // rather than toggling it.
        hideUnitList();
        hideSubUnitList();
        hideSubTwoUnitList();
        switch (view.getId()) {
            case R.id.unit_selector:
                unitList.setVisibility(View.VISIBLE);
                break;
            case R.id.sub_unit_selector:
                subUnitList.setVisibility(View.VISIBLE);
                break;
            case R.id.sub_two_unit_selector:
                subTwoUnitList.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden list takes no space and the views below it move up.
     */
    void hideUnitList() {
        unitList.setVisibility(View.GONE);
    }

    void hideSubUnitList() {
        subUnitList.setVisibility(View.GONE);
    }

    void hideSubTwoUnitList() {
        subTwoUnitList.setVisibility(View.GONE);
    }

    /**
     * Forgets the sub unit and everything below it.
     */
    void clearSubUnit() {
        // The sub unit's own state is reset first, then clearSubTwoUnit, because a sub-sub unit
        // belongs to the sub unit being dropped.
        subUnitId = -1;
        ((TextView) findViewById(R.id.sub_unit_name_textview)).setText(R.string.select_sub_unit);
        // A null adapter empties the list until onSubUnitsLoaded sets a new one.
        subUnitList.setAdapter(null);
        clearSubTwoUnit();
    }

    /**
     * Forgets the sub-sub unit and hides its service items.
     */
    void clearSubTwoUnit() {
        // This level resets its prompt to the same select_sub_unit text that the sub unit uses.
        subTwoUnitId = -1;
        ((TextView) findViewById(R.id.sub_two_unit_name_textview)).setText(R.string.select_sub_unit);
        subTwoUnitList.setAdapter(null);
        // Service items belong to the sub-sub unit, so they are dropped and their box hidden; only
        // onServiceItemsLoaded shows it again.
        serviceItemsList.setAdapter(null);
        serviceItemsContainer.setVisibility(View.GONE);
    }

    /**
     * Each load callback replaces the list's adapter and leaves the chosen ids as they are.
     */
    public void onUnitsLoaded(ArrayList list) {
        unitList.setAdapter(new PoliceUnitListAdapter(this, list));
    }

    public void onSubUnitsLoaded(ArrayList list) {
        subUnitList.setAdapter(new SubUnitAdapter(this, list));
    }

    public void onSubTwoUnitsLoaded(ArrayList list) {
        subTwoUnitList.setAdapter(new SubTwoUnitAdapter(this, list));
    }

    public void onServiceItemsLoaded(ArrayList list) {
        serviceItemsList.setAdapter(new ThanaAdapter(this, list));
        // The box becomes visible only here, so it stays hidden until items exist.
        serviceItemsContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Back opens a new home screen and finishes this one instead of returning to whatever
        // screen lies below.
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
