/*
 * Handles a tap in the police station list: it closes the list, stores the tapped entry as JSON
 * under present_thana, and shows the entry's name in the current language.
 */
package bd.com.elites.bes;

import android.view.View;
import android.widget.AdapterView;

import bd.com.elites.bes.district.HospitalEntry;

import com.google.gson.Gson;

class ThanaClickListener implements AdapterView.OnItemClickListener {
    final SettingsActivity activity;

    ThanaClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * position indexes activity.thanas directly, so the list on screen must be that same list in
     * the same order.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.hideThanaList();
        HospitalEntry thana = (HospitalEntry) activity.thanas.get(position);
        Gson gson = new Gson();
        String thanaJson = gson.toJson(thana);
        // Unlike the district handler, this writes on every tap, even when the same station is
        // chosen again.
        activity.preferences.edit().putString("present_thana", thanaJson).commit();
        activity.thana = thana;
        activity.thanaNameView.setText(activity.thana.getNameAt(activity.language));
    }
}
