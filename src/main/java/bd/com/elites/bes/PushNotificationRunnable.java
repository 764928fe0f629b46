/*
 * Polls for push notifications from PushNotificationService's handler and re-posts itself every
 * ten minutes.
 */
package bd.com.elites.bes;

import android.util.Log;

import bd.com.elites.bes.progress.AppUtils;
import bd.com.elites.bes.progress.DataLoadTask;

class PushNotificationRunnable implements Runnable {
    final PushNotificationService service;
    private final String url;

    @Override
    public void run() {
        try{
            // When there is no network, a run does nothing, not even count toward idleTicks.
            if (AppUtils.isNetworkAvailable(service)){
                // after a request, skip up to ten runs before requesting again
                if (!service.hasRequested || service.idleTicks >= 10) {
                    // task 19: poll for push notifications
                    DataLoadTask task = new DataLoadTask(service, 19);
                    Log.d("pushlog","url : "+url);
                    task.execute(url, "");
                    // Tracing the counter: a request sets idleTicks to 0, the next ten runs raise
                    // it from 1 to 10, and the run after that requests again. With network up,
                    // that makes one request every 11 runs, which is every 110 minutes.
                    service.hasRequested = true;
                    service.idleTicks = 0;
                } else {
                    service.idleTicks++;
                }
            }
        } catch (Exception e){
            //do nothing
        } finally {
            // This sits in finally, so any exception, even one thrown by the request, still
            // schedules the next run 600000 ms later.
            service.handler.postDelayed(this, 10 * 60 * 1000);
        }
    }

    PushNotificationRunnable(PushNotificationService pushNotificationService, String url) {
        service = pushNotificationService;
        this.url = url;
    }
}
