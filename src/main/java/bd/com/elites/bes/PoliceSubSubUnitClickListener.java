/*
 * Handles a pick in PoliceActivity's third-level unit list, the last step of the unit, sub unit
 * and sub-sub unit cascade. It hides the list, shows the chosen name, and loads the police service
 * items for the whole selection.
 */
package bd.com.elites.bes;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import bd.com.elites.bes.district.PoliceSubSubUnit;
import bd.com.elites.bes.progress.DataLoadTask;

class PoliceSubSubUnitClickListener implements AdapterView.OnItemClickListener {
    final PoliceActivity activity;

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        activity.hideSubTwoUnitList();

        // The item comes from the adapter itself, so that adapter must hold PoliceSubSubUnit
        // objects or the cast fails.
        PoliceSubSubUnit subSubUnit = (PoliceSubSubUnit) adapterView.getAdapter().getItem(position);
        ((TextView)activity.findViewById(R.id.sub_two_unit_name_textview)).setText(subSubUnit.getTextAt(activity.language));

        // Picking the same code again only updates the label. The code is stored before the task
        // runs because task 4 reads all three ids from the activity fields; for example, a unit of
        // 3, sub unit of 7 and sub-sub unit of 12 give the arguments "3", "7", "12".
        if (activity.subTwoUnitId != subSubUnit.code){
            activity.subTwoUnitId = subSubUnit.code;
            // task 4: load the police service items of the selected units
            activity.loadTask = new DataLoadTask(activity,4);
            activity.loadTask.execute(""+activity.unitId,""+activity.subUnitId,""+activity.subTwoUnitId);
        }
    }

    PoliceSubSubUnitClickListener(PoliceActivity policeActivity) {
        activity = policeActivity;
    }
}
