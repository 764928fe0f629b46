/*
 * Splash screen that runs its intro animations and the district list load side by side. It moves
 * on only when both have finished. The animation chain ends in SplashFadeInListener, and the load
 * ends in groupDistricts, and each sets its own flag and calls proceedIfReady. That method opens
 * HomeActivity if a district and a thana were saved earlier, and otherwise opens SettingsActivity.
 */
package bd.com.elites.bes;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import bd.com.elites.bes.district.Contact;
import bd.com.elites.bes.district.Division;
import bd.com.elites.bes.progress.AppConstants;
import bd.com.elites.bes.progress.BaseActivity;
import bd.com.elites.bes.progress.DataLoadTask;
import bd.com.elites.bes.progress.LoadingDialog;

import java.util.ArrayList;

public class SplashActivity extends BaseActivity {
    LinearLayout organizationText;
    LinearLayout policeText;
    LinearLayout fireText;
    LinearLayout hospitalText;
    RelativeLayout a2iText;
    LoadingDialog loadingDialog = null;
    /**
     * Each flag is set once by its own path. proceedIfReady reads the pair to decide whether to
     * wait, show loading or leave.
     */
    boolean dataLoaded = false;
    boolean animationDone = false;
    boolean hasPreferences = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        startService(new Intent(this,GCMRegistrationService.class));
        setUpViews();
    }

    private void setUpViews() {
        loadingDialog = new LoadingDialog(this);
        // task 0: load the district list
        new DataLoadTask(this,0).execute();
        // The district load above runs alongside the animation that starts below.
        a2iText = (RelativeLayout) findViewById(R.id.a2iText);

        a2iText.setVisibility(View.GONE);
        organizationText = (LinearLayout) findViewById(R.id.organizationTextContainer);
        policeText = (LinearLayout) findViewById(R.id.policeText);
        policeText.setVisibility(View.INVISIBLE);

        fireText = (LinearLayout) findViewById(R.id.fireText);
        fireText.setVisibility(View.INVISIBLE);

        hospitalText = (LinearLayout) findViewById(R.id.hospitalText);
        hospitalText.setVisibility(View.INVISIBLE);

        animateInPoliceText();

        // The saved choice is read once here and used when the splash screen leaves.
        hasPreferences = hasSavedPreferences();
    }

    private boolean hasSavedPreferences() {
        SharedPreferences preferences = getSharedPreferences("bes_preference",MODE_PRIVATE);

        String district = preferences.getString("present_dis",null);
        String thana = preferences.getString("present_thana",null);

        // Both keys must be present: a saved district without a thana still goes to settings.
        if (district != null && thana != null){
            return true;
        }
        return false;
    }

    private void animateInPoliceText() {
        Animation in = AnimationUtils.loadAnimation(this,R.anim.slide_in_from_left);
        in.setDuration(1000);
        in.setAnimationListener(new SplashSlideInListener(this));

        policeText.setVisibility(View.VISIBLE);
        policeText.startAnimation(in);
    }

    /**
     * There are four cases. If both flags are false, nothing happens. If only the animation is
     * done, the loading dialog is shown. If only the data is in, the code keeps waiting for the
     * animation. If both are done, the dialog is closed and the next screen opens. The last caller
     * triggers the move.
     */
    final void proceedIfReady(){
        if (animationDone && !dataLoaded){
            loadingDialog.show();
        }
        if (!animationDone && dataLoaded){
            //do nothing
        } else if (dataLoaded && animationDone){
            if (loadingDialog != null && loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
            if (hasPreferences){
                startActivity(new Intent(this,HomeActivity.class));
                finish();
            } else {
                Toast.makeText(this,R.string.please_set_your_preference_,Toast.LENGTH_LONG).show();
                startActivity(new Intent(this,SettingsActivity.class));
                finish();
            }
        }
    }

    /**
     * Back is ignored, so the splash screen cannot be left before it moves on.
     */
    @Override
    public void onBackPressed() {
        //do nothing
    }
    /**
     * This is empty, so a load task's request to show loading does nothing here. The loading
     * dialog appears only through proceedIfReady.
     */
    public void showLoading(){

    }

    /**
     * The organization text slides out over 500 ms, and SplashSlideOutListener continues the
     * sequence when it ends.
     */
    final void animateOutOrganization(){
        Animation out = AnimationUtils.loadAnimation(this,R.anim.slide_out_to_right);
        out.setDuration(500);
        out.setAnimationListener(new SplashSlideOutListener(this));

        organizationText.startAnimation(out);
    }

    /**
     * Builds groups in AppConstants.cachedItems from the flat district list. Only neighbouring
     * districts with an equal primaryNumber join the same group, e.g. A, B, B gives the groups A
     * (1) and B (2).
     */
    public void groupDistricts(ArrayList districtList){
        AppConstants.cachedItems.clear();
        for (Contact district:(ArrayList<Contact>)districtList){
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
        // The data flag is set only after the cache is rebuilt, so the next screen finds the
        // grouped districts ready.
        dataLoaded = true;
        proceedIfReady();
    }
}
