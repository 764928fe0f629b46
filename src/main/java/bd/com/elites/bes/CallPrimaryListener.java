/*
 * Dialog button handler that calls HomeActivity's primaryPhoneNumber and then closes the dialog.
 */
package bd.com.elites.bes;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class CallPrimaryListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Trimming removes surrounding whitespace so the URI holds only the number, e.g. " 12345 "
        // becomes tel:12345.
        String number = "tel:"+ activity.primaryPhoneNumber.trim();
        // ACTION_CALL dials at once instead of opening the dialer, which on Android needs the
        // CALL_PHONE permission.
        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(number));
        activity.startActivity(callIntent);
        dialogInterface.dismiss();
    }

    CallPrimaryListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }
}
