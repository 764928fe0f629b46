/*
 * Exercises the push-notification path end to end under Robolectric. A local ReplacementServer
 * listens on the port taken from the notification_url resource, and tests post JSON messages to it
 * over HTTP. They then start PushNotificationService and inspect what the shadowed
 * NotificationManager holds. Each test gets a fresh server from startServer and loses it in
 * stopServer, so posted messages never carry over between tests. Polling time is driven by
 * advancing the main looper's clock instead of waiting, and settle from AppTestBase runs the
 * queued work after each step.
 */
package bd.com.elites.bes;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import replacement.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NotificationTest extends AppTestBase {
    private ReplacementServer server;

    @Before
    public void startServer() throws Exception {
        // The port comes from the same URL the app polls, so the app and the server agree without
        // a separate setting.
        server = new ReplacementServer(Uri.parse(context().getString(R.string.notification_url)).getPort());
        server.start();
    }

    @After
    public void stopServer() {
        // @After runs even when the test failed, so the next test always starts its own server.
        server.stop();
    }

    private void postToServer(String title, String message) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(context().getString(R.string.notification_url)).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            // The JSON body is built by plain concatenation with no escaping, so callers pass
            // titles and messages without quotes or backslashes.
            out.write(("{\"title\":\"" + title + "\",\"message\":\"" + message + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code sends the request and waits for the reply. Asserting 200 makes
        // a rejected post fail here instead of showing up later as a missing notification.
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();
    }

    private static NotificationManager notificationManager() {
        return (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static List<Notification> shown() {
        // Returns what is currently posted; cancelAll empties this list, which the show-once test
        // relies on.
        return shadowOf(notificationManager()).getAllNotifications();
    }

    private static String title(Notification notification) {
        // The title is read back from the extras bundle that the notification builder fills.
        return notification.extras.getString(Notification.EXTRA_TITLE);
    }

    /** Starts the polling service; its first run polls at once. */
    private static PushNotificationService startPolling() {
        // startCommand(0, 1) passes flags 0 and start id 1. Running settle afterwards lets the
        // immediate first poll finish, so its notifications exist when this returns.
        PushNotificationService service = Robolectric.buildService(PushNotificationService.class).create().startCommand(0, 1).get();
        settle();
        return service;
    }

    @Test
    public void launchRegistersAndStartsPolling() {
        // Launching the splash screen must queue GCMRegistrationService as the first started
        // service.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent registration = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(GCMRegistrationService.class.getName(), registration.getComponent().getClassName());

        // The intent service is built but its work is invoked directly through onHandleIntent, so
        // it runs synchronously on the test thread.
        Robolectric.buildIntentService(GCMRegistrationService.class, registration).create().get().onHandleIntent(registration);

        // A stored registration_id in bes_preference shows that registration finished; only then
        // is the next started service expected to be the poller.
        assertNotNull(context().getSharedPreferences("bes_preference", Context.MODE_PRIVATE).getString("registration_id", null));
        Intent polling = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PushNotificationService.class.getName(), polling.getComponent().getClassName());
    }

    @Test
    public void pollShowsEachNotificationOnce() throws Exception {
        postToServer("Flood warning", "Move to high ground");
        postToServer("Road closed", "Avoid the highway");

        startPolling();
        // Both posted messages come back from the first poll, in the order they were posted.
        assertEquals(2, shown().size());
        assertEquals("Flood warning", title(shown().get(0)));
        assertEquals("Road closed", title(shown().get(1)));

        // The next request falls on the 11th run, 110 minutes on: only the new one is shown.
        notificationManager().cancelAll();
        // The new message is posted after the cancel, so any repeat of the earlier two would
        // appear as extra entries.
        postToServer("Cyclone", "Stay indoors");
        // Idling 110 minutes of looper time fires every scheduled run in between. Only the new
        // message may appear, so the service has to remember what it already showed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(110));
        assertEquals(1, shown().size());
        assertEquals("Cyclone", title(shown().get(0)));
    }

    @Test
    public void withoutNetworkNoRequestAndRetryInTenMinutes() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A disconnected WiFi NetworkInfo makes the active network report no connection.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        postToServer("Flood warning", "Move to high ground");

        PushNotificationService service = startPolling();
        // hasRequested stays false, showing that connectivity is checked before any HTTP request
        // is made.
        assertFalse(service.hasRequested);
        assertTrue(shown().isEmpty());
        // The next looper task is due exactly 10 * 60 * 1000 = 600000 ms after the current uptime,
        // which is the retry.
        assertEquals(SystemClock.uptimeMillis() + 10 * 60 * 1000,
                shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // After reconnecting, idling ten minutes reaches that retry, and it fetches the message
        // posted while offline.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals(1, shown().size());
    }

    @Test
    public void unreachableServerPostsNothing() {
        // With the server stopped the request fails; the service must absorb the failure and post
        // nothing.
        server.stop();
        startPolling();
        assertTrue(shown().isEmpty());
    }

    @Test
    public void tapOpensDetailsAndDismissFinishes() throws Exception {
        postToServer("Flood warning", "Move to high ground");
        startPolling();

        // getSavedIntent reads the Intent held inside the PendingIntent, which is what a tap on
        // the notification would launch.
        Intent tapped = shadowOf(shown().get(0).contentIntent).getSavedIntent();
        ActivityController<NotificationDetailsViewActivity> controller = Robolectric.buildActivity(NotificationDetailsViewActivity.class, tapped).setup();
        // The details activity shows the title and message in an AlertDialog as soon as setup
        // completes.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Flood warning", shadowOf(dialog).getTitle().toString());
        assertEquals("Move to high ground", shadowOf(dialog).getMessage().toString());

        dialog.dismiss();
        // settle lets the dismiss handling run before checking that the activity is finishing.
        settle();
        assertTrue(controller.get().isFinishing());
    }
}
