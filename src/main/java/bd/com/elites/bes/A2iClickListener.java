/*
 * Handles a tap on a view inside one of HomeActivity's dialogs: it closes that dialog, then starts
 * the intent that AppUtils.getFacebookIntent builds from the two fixed ids passed in.
 */
package bd.com.elites.bes;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import bd.com.elites.bes.progress.AppUtils;

class A2iClickListener implements View.OnClickListener {
    private final Dialog dialog;

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before the new activity starts, so it is gone when the user
        // comes back.
        dialog.dismiss();
        Intent facebookIntent = AppUtils.getFacebookIntent(activity,"362213890520498","a2iBangladesh");
        activity.startActivity(facebookIntent);
    }

    final HomeActivity activity;

    A2iClickListener(HomeActivity homeActivity, Dialog dialog) {
        activity = homeActivity;
        this.dialog = dialog;
    }
}
