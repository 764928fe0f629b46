/*
 * Handles a tap inside one of HomeActivity's dialogs: it closes the dialog, then starts the intent
 * that AppUtils.getFacebookIntent builds from the two fixed ids passed here.
 */
package bd.com.elites.bes;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import bd.com.elites.bes.progress.AppUtils;

class FacebookClickListener implements View.OnClickListener {
    private final Dialog dialog;

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before the new activity starts, so it is gone on return.
        dialog.dismiss();
        Intent facebookIntent = AppUtils.getFacebookIntent(activity,"387950311308200","dmp.dhaka");
        activity.startActivity(facebookIntent);
    }

    final HomeActivity activity;

    FacebookClickListener(HomeActivity homeActivity, Dialog dialog) {
        activity = homeActivity;
        this.dialog = dialog;
    }
}
