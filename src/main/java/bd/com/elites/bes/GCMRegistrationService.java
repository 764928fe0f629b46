package bd.com.elites.bes;

import android.app.IntentService;
import android.content.Intent;

/**
 * (Being written: issue 7.)
 */
public class GCMRegistrationService extends IntentService {
    public GCMRegistrationService() {
        super("GCMRegistrationService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }
}
