/*
 * Handles a pick in PoliceActivity's top-level unit list. It hides the list, shows the chosen
 * name, and on a change resets the sub unit level and loads the sub units of the new unit.
 */
package bd.com.elites.bes;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import bd.com.elites.bes.district.Option;
import bd.com.elites.bes.progress.DataLoadTask;

class PoliceUnitClickListener implements AdapterView.OnItemClickListener {
    final PoliceActivity activity;

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        activity.hideUnitList();

        // The adapter items must be Option objects, and the code field is their id.
        Option option = (Option) adapterView.getAdapter().getItem(position);
        ((TextView)activity.findViewById(R.id.unit_name_textview)).setText(option.getTextAt(activity.language));

        // Picking the current unit again only refreshes the label. On a change, the lower level is
        // cleared before unitId is updated and the load starts.
        if (activity.unitId != option.code){
            activity.clearSubUnit();
            activity.unitId = option.code;
            // task 2: load the sub units of the unit
            activity.loadTask = new DataLoadTask(activity,2);
            activity.loadTask.execute(""+option.code);
        }
    }

    PoliceUnitClickListener(PoliceActivity policeActivity) {
        activity = policeActivity;
    }
}
