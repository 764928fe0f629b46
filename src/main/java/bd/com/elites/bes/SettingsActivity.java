/*
 * Settings screen where the user picks a district, a thana within that district, and a language.
 * District data is shared through AppConstants.cachedItems, and thanas are loaded for each
 * district by DataLoadTask. The task calls back into groupDistricts and setThanas. A list is shown
 * only when its selector is tapped, back closes the open list before leaving, and OK returns to
 * HomeActivity.
 */
package bd.com.elites.bes;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import bd.com.elites.bes.adapters.DivisionExpandableAdapter;
import bd.com.elites.bes.adapters.ThanaListAdapter;
import bd.com.elites.bes.district.Contact;
import bd.com.elites.bes.district.Division;
import bd.com.elites.bes.district.HospitalEntry;
import bd.com.elites.bes.progress.AppConstants;
import bd.com.elites.bes.progress.AppUtils;
import bd.com.elites.bes.progress.BaseActivity;
import bd.com.elites.bes.progress.DataLoadTask;
import bd.com.elites.bes.progress.LoadingDialog;

import java.util.ArrayList;

/**
 * This also acts as the click handler for the district selector, the thana selector and the OK
 * button.
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_from_right,R.anim.slide_out_to_left);
        setContentView(R.layout.activity_settings);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.settings, menu);
        // The menu is inflated, but returning false means Android does not show it.
        return false;
    }

    LinearLayout districtSelector;
    LinearLayout districtListContainer;
    LinearLayout thanaListContainer;
    TextView districtNameView;
    TextView thanaNameView;

    ExpandableListView districtList;
    ListView thanaList;
    LinearLayout thanaSelector;
    RadioGroup languageGroup;

    SharedPreferences preferences;

    /**
     * These flags track which list is open, so that back and repeated taps on the thana selector
     * know what to do.
     */
    boolean districtListVisible = false;
    boolean thanaListVisible = false;
    Contact district = null;
    HospitalEntry thana = null;
    int language;
    /**
     * The thanas of the selected district, as last handed over by setThanas. The list adapter is
     * built from this field.
     */
    ArrayList thanas;
    @Override
    protected void onStart() {
        super.onStart();
        // The loading dialog is created before any task starts, because showLoading and
        // displayLoading call it without checking for null.
        loadingDialog = new LoadingDialog(this);
        // Districts are loaded only when the shared cache is null or empty. A cache filled
        // earlier, for example by the splash screen, is reused as it is.
        if (AppConstants.cachedItems == null || AppConstants.cachedItems.size() <= 0){
            // task 12: load the district list
            new DataLoadTask(this,12).execute();

        }
        preferences = getSharedPreferences("bes_preference",MODE_PRIVATE);
        language = AppUtils.getLanguage(this);

        district = AppUtils.getPresentDistrict(this);
        districtNameView = (TextView) findViewById(R.id.district_name_textview);

        if (district!=null){
            districtNameView.setText(district.getTextAt(language));
        }

        thana = AppUtils.getPresentThana(this);
        thanaNameView = (TextView) findViewById(R.id.thana_name_textview);

        if (thana!=null) {
            thanaNameView.setText(thana.getNameAt(language));
        }


        languageGroup = (RadioGroup) findViewById(R.id.languageSelector);

        // A language value of 1 selects Bangla. Any other value falls back to English.
        if (language == 1){
            languageGroup.check(R.id.languageBangla);
        } else {
            languageGroup.check(R.id.languageEnglish);
        }

        districtList = (ExpandableListView) findViewById(R.id.district_listview);
        districtSelector = (LinearLayout) findViewById(R.id.district_selector);
        districtSelector.setOnClickListener(this);
        districtListContainer = (LinearLayout) findViewById(R.id.district_listview_container);

        thanaList = (ListView) findViewById(R.id.thana_listview);
        thanaSelector = (LinearLayout) findViewById(R.id.thana_selector);
        thanaSelector.setOnClickListener(this);
        thanaListContainer = (LinearLayout) findViewById(R.id.thana_listview_container);

        languageGroup.setOnCheckedChangeListener(new LanguageRadioListener(this));

        findViewById(R.id.ok).setOnClickListener(this);

    }

    LoadingDialog loadingDialog = null;
    private void showDistrictList(){
        // The thana list is hidden first, so at most one list is open at a time.
        hideThanaList();
        DivisionExpandableAdapter adapter = new DivisionExpandableAdapter(this);
        districtList.setAdapter(adapter);
        districtList.setOnChildClickListener(new DistrictClickListener(this));
        // The adapter also acts as the group click listener for the expandable list.
        districtList.setOnGroupClickListener(adapter);
        districtListContainer.setVisibility(View.VISIBLE);
        districtListVisible = true;

    }

    final void hideDistrictList(){
        districtListContainer.setVisibility(View.GONE);
        districtListVisible = false;

    }

    private void showThanaList(){
        thanaList.setAdapter(new ThanaListAdapter(this,thanas));
        thanaList.setOnItemClickListener(new ThanaClickListener(this));
        thanaListContainer.setVisibility(View.VISIBLE);
        thanaListVisible = true;
    }

    final void hideThanaList(){
        thanaListContainer.setVisibility(View.GONE);
        thanaListVisible = false;
    }

    /**
     * Turns the flat district list into groups in AppConstants.cachedItems, then closes the
     * loading dialog if it is showing. A district joins the last group only when that group's name
     * equals the district's primaryNumber, so only neighbouring entries merge. For example, the
     * keys A, A, B, A give the three groups A (2), B (1) and A (1).
     */
    public void groupDistricts(ArrayList districts){
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        // The shared cache is emptied and rebuilt in place, so any other screen holding this same
        // list sees the new groups.
        AppConstants.cachedItems.clear();
        for (Contact district:(ArrayList<Contact>)districts){
            if (AppConstants.cachedItems.size() == 0){
                AppConstants.cachedItems.add(new Division(district.primaryNumber,district.secondaryNumber));
                AppConstants.cachedItems.get(AppConstants.cachedItems.size()-1).addContact(district);
                continue;
            }
            if (AppConstants.cachedItems.get(AppConstants.cachedItems.size()-1).name.equals(district.primaryNumber)){
                AppConstants.cachedItems.get(AppConstants.cachedItems.size()-1).addContact(district);
                continue;
            }
            AppConstants.cachedItems.add(new Division(district.primaryNumber,district.secondaryNumber));
            AppConstants.cachedItems.get(AppConstants.cachedItems.size()-1).addContact(district);
        }

    }
    public void setThanas(ArrayList loadedThanas){
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        // The thana list opens as soon as the data arrives, replacing the adapter each time.
        thanas = loadedThanas;
        showThanaList();
    }
    @Override
    public void onBackPressed() {
        // Back closes the district list first, then the thana list, and only then leaves for
        // HomeActivity.
        if (districtListVisible){
            hideDistrictList();
        } else if (thanaListVisible){
            hideThanaList();
        } else {
            startActivity(new Intent(this,HomeActivity.class));
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.district_selector:
                showDistrictList();
                break;
            case R.id.thana_selector:
                // A thana needs a district. A missing district, or one whose kind is -1, gets a
                // message and no load.
                if (district == null || district.kind == -1){
                    showMessageDialog(getString(R.string.please_select_your_district_first_));
                    return;
                }
                // If the list is already open, a second tap does not start a second load.
                if (thanaListVisible){
                    return;
                }
                // task 13: load the thanas of the selected district
                new DataLoadTask(this,13).execute(String.valueOf(district.kind));
                break;
            case R.id.ok:
                startActivity(new Intent(this,HomeActivity.class));
                finish();
                break;
        }
    }

    /**
     * Both showLoading and displayLoading show the same dialog.
     */
    public void showLoading(){
        loadingDialog.show();
    }

    public void displayLoading(){
        loadingDialog.show();
    }

    /**
     * Shows a simple dialog with no title and the given message. It has no buttons of its own, so
     * it closes by back or by a tap outside.
     */
    private void showMessageDialog(String message){
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        View v = inflater.inflate(R.layout.simple_dialog_with_message, null);

        TextView messageView = (TextView) v.findViewById(R.id.message);
        messageView.setText(message);

        dialog.setContentView(v);

        dialog.show();
    }
}
