package bd.com.elites.bes;

import android.widget.LinearLayout;

import bd.com.elites.bes.progress.BaseActivity;
import bd.com.elites.bes.progress.DataLoadTask;

import java.util.ArrayList;

/**
 * Police units and their service items. (Being written: issue 5.)
 */
public class PoliceActivity extends BaseActivity {
    int language = 0;
    int unitId = -1;
    int subUnitId = -1;
    int subTwoUnitId = -1;
    DataLoadTask loadTask = null;
    LinearLayout serviceItemsContainer;

    void hideUnitList() {
    }

    void hideSubUnitList() {
    }

    void hideSubTwoUnitList() {
    }

    void clearSubUnit() {
    }

    void clearSubTwoUnit() {
    }

    public void onUnitsLoaded(ArrayList list) {
    }

    public void onSubUnitsLoaded(ArrayList list) {
    }

    public void onSubTwoUnitsLoaded(ArrayList list) {
    }

    public void onServiceItemsLoaded(ArrayList list) {
    }
}
