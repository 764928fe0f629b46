/*
 * Runs the navigation chosen on the home screen once a grid item's zoom-out animation ends. The
 * position from HomeItemClickListener picks the target: 0 opens police, 1 fire service, 2
 * hospitals, and 3 the map. Positions 0 to 2 start their activity and finish HomeActivity.
 * Position 3 first checks its requirements, and any other position does nothing.
 */
package bd.com.elites.bes;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.animation.Animation;

import bd.com.elites.bes.map.MapViewActivity;
import bd.com.elites.bes.progress.AppUtils;

class HomeAnimationListener implements Animation.AnimationListener {
    /**
     * This is the adapter position of the tapped item, fixed when the animation starts, and it
     * decides where onAnimationEnd goes.
     */
    private final int position;

    @Override
    public void onAnimationEnd(Animation animation) {
        if (position == 0){
            Intent intent = new Intent(parentListener.activity,PoliceActivity.class);
            parentListener.activity.startActivity(intent);
            parentListener.activity.finish();

        } else if (position == 1){
            Intent intent = new Intent(parentListener.activity,FireServiceActivity.class);
            parentListener.activity.startActivity(intent);
            parentListener.activity.finish();
        } else if (position == 2){
            Intent intent = new Intent(parentListener.activity,HospitalActivity.class);
            parentListener.activity.startActivity(intent);
            parentListener.activity.finish();
        } else  if (position == 3){
            // For the map, the checks run in order: network, then location providers, then Google
            // Play. The first one that fails shows its message and stops, and HomeActivity is
            // finished only when all of them pass.
            LocationManager manager = (LocationManager) parentListener.activity.getSystemService( Context.LOCATION_SERVICE );
            if (!AppUtils.isNetworkAvailable(parentListener.activity)){
                parentListener.activity.showMessageDialog(parentListener.activity.getResources().getString(R.string.internet_connection_required));
            }else if ( !manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) && !manager.isProviderEnabled( LocationManager.NETWORK_PROVIDER )) {
                AlertDialog.Builder builder = new AlertDialog.Builder(parentListener.activity);
                builder.setTitle(R.string.location_services_not_active);
                builder.setMessage(R.string.please_enable_location_services_and_gps);
                // On pressing OK, open the location settings
                builder.setPositiveButton("OK", new LocationSettingsListener(this));
                final Dialog dialog = builder.create();
                // With this set, a tap outside the dialog does not close it, so only OK or back
                // can close it.
                dialog.setCanceledOnTouchOutside(false);
                // Showing Alert Message
                dialog.show();
            }else if (!AppUtils.isGooglePlayAvailable(parentListener.activity)){
                parentListener.activity.showMessageDialog(parentListener.activity.getResources().getString(R.string.google_play_required));
            } else {
                Intent intent = new Intent(parentListener.activity,MapViewActivity.class);
                parentListener.activity.startActivity(intent);
                parentListener.activity.finish();
            }
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        //do nothing
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        //do nothing
    }

    final HomeItemClickListener parentListener;

    HomeAnimationListener(HomeItemClickListener homeItemClickListener, int position) {
        this.parentListener = homeItemClickListener;
        this.position = position;
    }
}
