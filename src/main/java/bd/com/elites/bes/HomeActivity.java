/*
 * Builds the home screen from a menu grid, an expandable division and district list, and six
 * buttons that all go through onClick. The present thana from AppUtils supplies the two phone
 * numbers and the name that the call confirmation uses. With no saved thana these stay empty
 * strings. The dialog listeners receive this activity, so they can read the phone fields and call
 * showMessageDialog.
 */
package bd.com.elites.bes;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import bd.com.elites.bes.adapters.DivisionExpandableAdapter;
import bd.com.elites.bes.adapters.MainMenuAdapter;
import bd.com.elites.bes.district.HospitalEntry;
import bd.com.elites.bes.progress.AppUtils;
import bd.com.elites.bes.progress.BaseActivity;

/**
 * Main screen: the service menu, the district list, calls to the present thana, the Facebook
 * pages and the ways to settings, complaint and contribution.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Language index from AppUtils, read once in onCreate and used to pick the thana name.
     */
    int language = 0;
    /**
     * Copied from the present thana in onCreate; it stays empty when no thana is saved.
     */
    String primaryPhoneNumber = "";
    String secondaryPhoneNumber = "";

    GridView menuGrid;
    ExpandableListView districtList;
    /**
     * Goes into the call question; with no saved thana the question is only the call_to text
     * followed by "?".
     */
    String thanaName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        language = AppUtils.getLanguage(this);

        menuGrid = (GridView) findViewById(R.id.main_menu_gridview);
        menuGrid.setAdapter(new MainMenuAdapter(this));
        menuGrid.setOnItemClickListener(new HomeItemClickListener(this));

        districtList = (ExpandableListView) findViewById(R.id.district_listview);
        DivisionExpandableAdapter adapter = new DivisionExpandableAdapter(this);
        districtList.setAdapter(adapter);
        // The adapter also takes group clicks, so it alone handles expanding and collapsing
        // divisions.
        districtList.setOnGroupClickListener(adapter);
        districtList.setOnChildClickListener(new HomeDistrictClickListener(this));

        // The saved thana keeps its numbers encoded: phone is the OC, secondaryPhone the duty officer.
        HospitalEntry thana = AppUtils.getPresentThana(this);
        // With no saved thana, the fields keep their empty defaults and the name view keeps its
        // layout text.
        if (thana != null) {
            // This must run before phone and secondaryPhone are copied below.
            thana.decryptFields();
            primaryPhoneNumber = thana.phone;
            secondaryPhoneNumber = thana.secondaryPhone;
            thanaName = thana.getNameAt(language);
            ((TextView) findViewById(R.id.thana_name_textview)).setText(thanaName);
        }

        // One handler serves all six buttons; an id left out of this array gets no listener, and
        // its button does nothing.
        int[] buttons = {R.id.call_oc_button, R.id.call_duty_officer_button, R.id.facebook_button,
                R.id.settings_button, R.id.complaint_button, R.id.contribution_button};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Settings and contribution finish this screen, so back from them cannot return here;
        // complaint leaves home under it.
        switch (v.getId()) {
            case R.id.call_oc_button:
                // Both call buttons share confirmCall, and only the listener run on yes differs.
                confirmCall(new CallPrimaryListener(this));
                break;
            case R.id.call_duty_officer_button:
                confirmCall(new CallSecondaryListener(this));
                break;
            case R.id.facebook_button:
                showFacebookDialog();
                break;
            case R.id.settings_button:
                startActivity(new Intent(this, SettingsActivity.class));
                finish();
                break;
            case R.id.complaint_button:
                startActivity(new Intent(this, ComplaintActivity.class));
                break;
            case R.id.contribution_button:
                startActivity(new Intent(this, ContributionActivity.class));
                finish();
                break;
        }
    }

    /**
     * Builds a yes/no dialog that names the present thana; yes runs the given listener and no runs
     * CancelDialogListener.
     */
    private void confirmCall(DialogInterface.OnClickListener yesListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.making_phone_call);
        builder.setMessage(getString(R.string.call_to) + thanaName + "?");
        builder.setPositiveButton(R.string.yes, yesListener);
        builder.setNegativeButton(R.string.no, new CancelDialogListener(this));
        builder.create().show();
    }

    /**
     * A dialog without a title bar holding three buttons; each button's listener also gets the
     * dialog, so it can close it.
     */
    private void showFacebookDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.facebook_pages_dialog);
        dialog.findViewById(R.id.a2i_button).setOnClickListener(new A2iClickListener(this, dialog));
        dialog.findViewById(R.id.dghs_button).setOnClickListener(new DghsClickListener(this, dialog));
        dialog.findViewById(R.id.dmp_button).setOnClickListener(new FacebookClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Package-private so the listeners in this package can report a message; OK runs
     * CloseDialogListener.
     */
    void showMessageDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, new CloseDialogListener(this));
        builder.create().show();
    }
}
