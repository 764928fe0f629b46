/*
 * Posts one PushNotificationRunnable, given this service and the notification url, on a Handler of
 * the main thread. onNotificationsLoaded takes JSON objects with id, title and message and posts a
 * system notification for each id above the stored last_notification_id. It then stores the
 * largest id seen, so the ids serve both as notification ids and as the mark of what was already
 * shown.
 */
package bd.com.elites.bes;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;

import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * Polls the notification server through PushNotificationRunnable and shows each notification
 * not shown before.
 */
public class PushNotificationService extends Service {
    /**
     * Created during the service's construction, so it uses the main thread's looper, and posted
     * runnables run there.
     */
    Handler handler = new Handler();
    boolean hasRequested = false;
    int idleTicks = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // Posted once per service: later starts do not add a second polling chain.
        handler.post(new PushNotificationRunnable(this, getString(R.string.notification_url)));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNotificationsLoaded(ArrayList list) {
        // A null list leaves the stored last id unchanged.
        if (list == null) {
            return;
        }
        SharedPreferences preferences = getSharedPreferences("bes_preference", MODE_PRIVATE);
        int lastId = preferences.getInt("last_notification_id", 0);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Starts at the stored id, so an answer holding only old items writes back the same value;
        // stored 5 with items 3, 8 and 6 skips 3, shows 8 and 6, and stores 8.
        int newestId = lastId;
        for (Object item : list) {
            JsonObject notification = (JsonObject) item;
            int id = notification.get("id").getAsInt();
            // List order does not matter, because newestId takes the largest id rather than the
            // last one.
            if (id <= lastId) {
                continue;
            }
            String title = notification.get("title").getAsString();
            String message = notification.get("message").getAsString();
            Intent intent = new Intent(this, NotificationDetailsViewActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("message", message);
            // A service is not an activity context, so the activity must start in a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The id is the request code, so each notification gets its own PendingIntent with its
            // own extras; with one shared code and flags 0, the first PendingIntent's extras would
            // be reused.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, id, intent, 0);
            // Posting with an id already in use replaces the earlier notification with that id.
            manager.notify(id, new Notification.Builder(this)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .build());
            newestId = Math.max(newestId, id);
        }
        // Written once after the loop, even when nothing was new.
        preferences.edit().putInt("last_notification_id", newestId).apply();
    }
}
