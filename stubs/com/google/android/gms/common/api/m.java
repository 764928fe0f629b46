// Stand-in for Google Play services' API client. b() connects (the callbacks run on the main
// thread afterwards), c() disconnects and drops the location updates it asked the platform for.
package com.google.android.gms.common.api;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class m {
    private final Context context;
    private final o callbacks;
    private final List<LocationListener> listeners = new ArrayList<>();
    private boolean connected;

    m(Context context, o callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    public void b() {
        connected = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (connected && callbacks != null) {
                    callbacks.a((Bundle) null);
                }
            }
        });
    }

    public void c() {
        connected = false;
        for (LocationListener listener : listeners) {
            getLocationManager().removeUpdates(listener);
        }
        listeners.clear();
    }

    public LocationManager getLocationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Keeps a platform listener so that c() can remove it. */
    public void keep(LocationListener listener) {
        listeners.add(listener);
    }
}
