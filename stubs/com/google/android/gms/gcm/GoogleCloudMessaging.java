// Stand-in for Google Cloud Messaging's registration (a sign-in-like service), whose library is not
// served. register(senderId) answers a registration id made on the device: the sender id and a
// random id kept in the stand-in's own preferences, so that the device keeps one id per sender.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class GoogleCloudMessaging {
    private final SharedPreferences preferences;

    private GoogleCloudMessaging(Context context) {
        preferences = context.getSharedPreferences("gcm_stand_in", Context.MODE_PRIVATE);
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context);
    }

    /**
     * Makes no network call and throws no IOException, unlike the GCM library's blocking register.
     */
    public String register(String senderId) {
        String id = preferences.getString(senderId, null);
        if (id == null) {
            id = senderId + ":" + UUID.randomUUID();
            preferences.edit().putString(senderId, id).apply();
        }
        return id;
    }
}
