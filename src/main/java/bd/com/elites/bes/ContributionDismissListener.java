/*
 * When its dialog is dismissed, this starts HomeActivity and then finishes ContributionActivity.
 */
package bd.com.elites.bes;

import android.content.DialogInterface;
import android.content.Intent;

class ContributionDismissListener implements DialogInterface.OnDismissListener {
    final ContributionActivity activity;
    ContributionDismissListener(ContributionActivity contributionActivity) {
        activity = contributionActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Intent intent = new Intent(activity,HomeActivity.class);
        activity.startActivity(intent);
        // Finishing after the start keeps ContributionActivity off the back stack, so pressing
        // back from home does not return to it.
        activity.finish();
    }
}
