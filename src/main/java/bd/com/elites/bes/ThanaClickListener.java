package bd.com.elites.bes;

import android.view.View;
import android.widget.AdapterView;

import bd.com.elites.bes.district.HospitalEntry;

class ThanaClickListener implements AdapterView.OnItemClickListener {
    final SettingsActivity activity;

    ThanaClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * Position i indexes activity.thanas directly, so the list on screen must be that same list in
     * the same order.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.hideThanaList();
        HospitalEntry thana = (HospitalEntry) activity.thanas.get(i);
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String thJson = gson.toJson(thana);
        activity.preferences.edit().putString("present_thana", thJson).commit();
        activity.thana = thana;
        activity.thanaNameView.setText(activity.thana.getNameAt(activity.language));
    }
}
