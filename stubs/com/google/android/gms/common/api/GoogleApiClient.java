// Stand-in for Google Play services' API client. connect() connects (the callbacks run on the main
// thread afterwards), disconnect() disconnects and drops the location updates it asked the platform
// for. It is made by new Builder(context).addApi(api).addConnectionCallbacks(callbacks)
// .addOnConnectionFailedListener(listener).build().
package com.google.android.gms.common.api;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    /** onConnected(Bundle) on connect, onConnectionSuspended(int) on suspension. */
    public interface ConnectionCallbacks {
        void onConnected(Bundle bundle);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        private final Context context;
        private ConnectionCallbacks callbacks;

        public Builder(Context context) {
            this.context = context;
        }

        /** Adds an API; the stand-in client offers the location API alone. */
        public Builder addApi(Api api) {
            // The API argument is ignored here, whereas Play services registers each added API.
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        /** The stand-in client never fails to connect, so this listener is never called. */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            // The listener is dropped here; Play services keeps it and calls it when a connection
            // fails.
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context, callbacks);
        }
    }

    private final Context context;
    private final ConnectionCallbacks callbacks;
    private final List<LocationListener> listeners = new ArrayList<>();
    private boolean connected;

    GoogleApiClient(Context context, ConnectionCallbacks callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    public void connect() {
        connected = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (connected && callbacks != null) {
                    callbacks.onConnected(null);
                }
            }
        });
    }

    public void disconnect() {
        connected = false;
        for (LocationListener listener : listeners) {
            getLocationManager().removeUpdates(listener);
        }
        listeners.clear();
    }

    /**
     * Not part of Play services' client; the location stubs use it to reach the platform
     * LocationManager.
     */
    public LocationManager getLocationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Keeps a platform listener so that disconnect() can remove it. */
    public void keep(LocationListener listener) {
        listeners.add(listener);
    }
}
