// Stand-in for Google Play services' failed-connection listener.
package com.google.android.gms.common.api;

public interface p {
    void a(com.google.android.gms.common.a result);
}
