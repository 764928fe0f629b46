/*
 * Shows a district's police stations, fire stations and hospitals as three collapsible sections.
 * onStart reads the district id and name from the launching intent, titles the action bar and
 * starts the first DataLoadTask. Each loaded callback fills its ListView and starts the next task,
 * so the three loads run one after another and share the single loadTask field and loading dialog.
 * Tapping a section header moves that section into the top slot with its list shown, and moves the
 * other two into the bottom slot with their lists hidden.
 */
package bd.com.elites.bes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import bd.com.elites.bes.adapters.FireStationAdapter;
import bd.com.elites.bes.adapters.StationListAdapter;
import bd.com.elites.bes.adapters.ThanaAdapter;
import bd.com.elites.bes.progress.BaseActivity;
import bd.com.elites.bes.progress.DataLoadTask;
import bd.com.elites.bes.progress.LoadingDialog;

import java.util.ArrayList;

public class DistrictActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Stays -1 when the intent has no "district_id" extra, and -1 is then what every load is given
     * as its id.
     */
    int districtId = -1;

    ListView policeList, fireList, hospitalList;

    String districtName = "";

    DataLoadTask loadTask = null;

    LoadingDialog loadingDialog = null;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        setContentView(R.layout.activity_district);
    }

    @Override
    protected void onStart() {
        // Runs each time the activity becomes visible again, not only once, so the dialog is
        // rebuilt and the whole load chain restarts from the police stations on every return.
        super.onStart();
        Intent intent = getIntent();
        if (intent != null) {
            districtId = intent.getIntExtra("district_id", -1);
            districtName = intent.getStringExtra("district_name");
        }

        // Built before any load starts, because the show and loaded callbacks all use it and would
        // hit a null field without it.
        loadingDialog = new LoadingDialog(this);
        ((TextView)findViewById(R.id.action_bar_text)).setText(districtName);

        findViewById(R.id.police_stations_header).setOnClickListener(this);
        findViewById(R.id.fire_stations_header).setOnClickListener(this);
        findViewById(R.id.hospital_header).setOnClickListener(this);

        policeList = (ListView)findViewById(R.id.ps_listview);
        fireList = (ListView)findViewById(R.id.fs_listview);
        hospitalList = (ListView)findViewById(R.id.h_listview);

        // Loads are chained: police stations (6), then fire stations (7), then hospitals (16)
        loadTask = new DataLoadTask(this, 6);
        loadTask.execute(districtId+"", "");
    }

    /**
     * Fetches all three containers before clearing the slots, so the references survive the
     * removal and can be added back.
     */
    private void showPoliceStations() {
        LinearLayout policeStationsContainer = (LinearLayout)findViewById(R.id.police_stations_container);
        LinearLayout fireStationsContainer = (LinearLayout)findViewById(R.id.fire_stations_container);
        LinearLayout hospitalContainer = (LinearLayout)findViewById(R.id.hospitals_container);

        LinearLayout top = (LinearLayout)findViewById(R.id.top);
        LinearLayout bottom = (LinearLayout)findViewById(R.id.bottom);
        // A view can have only one parent, and addView throws if the child is still attached, so
        // both slots are emptied before the containers are placed again.
        top.removeAllViews();
        bottom.removeAllViews();

        top.addView(policeStationsContainer);
        findViewById(R.id.ps_listview_container).setVisibility(View.VISIBLE);
        bottom.addView(fireStationsContainer);
        findViewById(R.id.fs_listview_container).setVisibility(View.GONE);
        bottom.addView(hospitalContainer);
        findViewById(R.id.h_listview_container).setVisibility(View.GONE);
    }

    private void showFireStations() {
        LinearLayout policeStationsContainer = (LinearLayout)findViewById(R.id.police_stations_container);
        LinearLayout fireStationsContainer = (LinearLayout)findViewById(R.id.fire_stations_container);
        LinearLayout hospitalContainer = (LinearLayout)findViewById(R.id.hospitals_container);

        LinearLayout top = (LinearLayout)findViewById(R.id.top);
        LinearLayout bottom = (LinearLayout)findViewById(R.id.bottom);
        top.removeAllViews();
        bottom.removeAllViews();

        top.addView(fireStationsContainer);
        findViewById(R.id.fs_listview_container).setVisibility(View.VISIBLE);
        bottom.addView(policeStationsContainer);
        findViewById(R.id.ps_listview_container).setVisibility(View.GONE);
        bottom.addView(hospitalContainer);
        findViewById(R.id.h_listview_container).setVisibility(View.GONE);
    }

    private void showHospitals() {
        LinearLayout policeStationsContainer = (LinearLayout)findViewById(R.id.police_stations_container);
        LinearLayout fireStationsContainer = (LinearLayout)findViewById(R.id.fire_stations_container);
        LinearLayout hospitalContainer = (LinearLayout)findViewById(R.id.hospitals_container);

        LinearLayout top = (LinearLayout)findViewById(R.id.top);
        LinearLayout bottom = (LinearLayout)findViewById(R.id.bottom);
        top.removeAllViews();
        bottom.removeAllViews();

        top.addView(hospitalContainer);
        findViewById(R.id.h_listview_container).setVisibility(View.VISIBLE);
        bottom.addView(fireStationsContainer);
        findViewById(R.id.fs_listview_container).setVisibility(View.GONE);
        bottom.addView(policeStationsContainer);
        findViewById(R.id.ps_listview_container).setVisibility(View.GONE);
    }

    /**
     * Dismisses the dialog only if it is showing, so the call is harmless when no dialog was
     * opened for this load.
     */
    public void onPoliceStationsLoaded(ArrayList list) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        policeList.setAdapter(new ThanaAdapter(this, list));
        // Replaces loadTask with a new task, because an AsyncTask-style task can be executed only
        // once.
        loadTask = new DataLoadTask(this, 7);
        loadTask.execute(districtId+"");
    }

    public void onFireStationsLoaded(ArrayList list) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        fireList.setAdapter(new StationListAdapter(this, list));
        loadTask = new DataLoadTask(this, 16);
        loadTask.execute(districtId+"");
    }

    /**
     * Last link in the chain: it starts no further task, so the loading sequence ends here.
     */
    public void onHospitalsLoaded(ArrayList list) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        hospitalList.setAdapter(new FireStationAdapter(this, list));
    }

    public void showPoliceLoading(){
        loadingDialog.show();
    }

    public void showFireLoading() { loadingDialog.show(); }

    public void showHospitalLoading() { loadingDialog.show(); }

    /**
     * Instead of returning through the back stack, this opens HomeActivity and finishes, so the
     * district screen is not left behind it.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        // A click from any view other than the three headers matches no case, and the layout is
        // left unchanged.
        switch (view.getId()) {
             case R.id.fire_stations_header:
                 showFireStations();
                 break;
             case R.id.police_stations_header:
                 showPoliceStations();
                 break;
             case R.id.hospital_header:
                 showHospitals();
                 break;
        }
    }
}
