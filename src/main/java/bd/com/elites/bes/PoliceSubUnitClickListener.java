/*
 * Handles a pick in PoliceActivity's second-level unit list. It hides the list, shows the chosen
 * name, and on a real change resets the level below and loads that level's units.
 */
package bd.com.elites.bes;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import bd.com.elites.bes.district.PoliceSubUnit;
import bd.com.elites.bes.progress.DataLoadTask;

class PoliceSubUnitClickListener implements AdapterView.OnItemClickListener {
    final PoliceActivity activity;

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        activity.hideSubUnitList();

        PoliceSubUnit subUnit = (PoliceSubUnit) adapterView.getAdapter().getItem(position);
        ((TextView)activity.findViewById(R.id.sub_unit_name_textview)).setText(subUnit.getTextAt(activity.language));

        // Picking the same code again only updates the label. On a change, the sub-sub selection
        // is cleared and the service items are hidden, so no items from the old branch stay
        // visible while the new level loads.
        if (activity.subUnitId != subUnit.code){
            activity.clearSubTwoUnit();
            activity.subUnitId = subUnit.code;
            activity.serviceItemsContainer.setVisibility(View.GONE);
            // task 3: load the next level of units
            activity.loadTask = new DataLoadTask(activity,3);
            activity.loadTask.execute(""+subUnit.code);
        }
    }

    PoliceSubUnitClickListener(PoliceActivity policeActivity) {
        activity = policeActivity;
    }
}
