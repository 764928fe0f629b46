/*
 * OK-button handler for the location services dialog that opens the system location settings
 * screen.
 */
package bd.com.elites.bes;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class LocationSettingsListener implements DialogInterface.OnClickListener {
    final HomeAnimationListener parentAnimationListener;

    LocationSettingsListener(HomeAnimationListener homeAnimationListener) {
        parentAnimationListener = homeAnimationListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent( Settings.ACTION_LOCATION_SOURCE_SETTINGS );
        // It reaches the activity through the chain of animation listener, then item click
        // listener, then HomeActivity.
        parentAnimationListener.parentListener.activity.startActivity( intent );
    }
}
