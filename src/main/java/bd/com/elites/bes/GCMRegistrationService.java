/*
 * On each start, registers for push messages under the sender id from resources and stores the
 * returned id as registration_id in the private bes_preference file. It then starts
 * PushNotificationService. The work runs on the IntentService worker thread, not the main thread.
 */
package bd.com.elites.bes;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.gms.gcm.GoogleCloudMessaging;

/**
 * Registers the device for push notifications on every launch, keeps the registration id and
 * starts the polling service.
 */
public class GCMRegistrationService extends IntentService {
    public GCMRegistrationService() {
        super("GCMRegistrationService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String registrationId = GoogleCloudMessaging.getInstance(this).register(getString(R.string.gcm_sender_id));
        // apply() writes in the background and overwrites any id stored by an earlier start.
        getSharedPreferences("bes_preference", MODE_PRIVATE).edit().putString("registration_id", registrationId).apply();
        startService(new Intent(this, PushNotificationService.class));
    }
}
