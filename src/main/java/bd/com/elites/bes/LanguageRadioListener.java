/*
 * Saves the language choice as soon as the radio selection changes.
 */
package bd.com.elites.bes;

import android.widget.RadioGroup;

class LanguageRadioListener implements RadioGroup.OnCheckedChangeListener {
    final SettingsActivity activity;

    LanguageRadioListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Bangla is stored as 1. Any other checked id stores 0, which is also the value
        // DivisionExpandableAdapter and StationListAdapter fall back to when nothing is saved.
        if (checkedId == R.id.languageBangla) {
            activity.preferences.edit().putInt("language_preference", 1).commit();
        } else {
            activity.preferences.edit().putInt("language_preference", 0).commit();
        }
    }
}
