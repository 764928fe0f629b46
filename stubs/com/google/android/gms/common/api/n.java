// Stand-in for Google Play services' API client builder: new n(context).a(api).a(callbacks).a(listener).b().
package com.google.android.gms.common.api;

import android.content.Context;

public class n {
    private final Context context;
    private o callbacks;

    public n(Context context) {
        this.context = context;
    }

    /** Adds an API; the stand-in client offers the location API alone. */
    public n a(a api) {
        return this;
    }

    public n a(o callbacks) {
        this.callbacks = callbacks;
        return this;
    }

    /** The stand-in client never fails to connect, so this listener is never called. */
    public n a(p listener) {
        return this;
    }

    public m b() {
        return new m(context, callbacks);
    }
}
