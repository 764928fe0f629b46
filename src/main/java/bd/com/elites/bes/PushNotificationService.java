package bd.com.elites.bes;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import java.util.ArrayList;

/**
 * (Being written: issue 7.)
 */
public class PushNotificationService extends Service {
    Handler handler = new Handler();
    boolean hasRequested = false;
    int idleTicks = 0;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNotificationsLoaded(ArrayList list) {
    }
}
