package bd.com.elites.bes;

import android.widget.ExpandableListView;

import bd.com.elites.bes.progress.BaseActivity;
import bd.com.elites.bes.progress.DataLoadTask;

import java.util.ArrayList;

/**
 * (Being written: issue 5.)
 */
public class FireServiceActivity extends BaseActivity {
    ExpandableListView districtList;
    int selectedDistrictId = -1;
    DataLoadTask loadTask = null;

    void clearItems() {
    }

    public void onFireStationsLoaded(ArrayList list) {
    }
}
