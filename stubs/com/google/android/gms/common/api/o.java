// Stand-in for Google Play services' connection callbacks: a(Bundle) on connect, a(int) on suspension.
package com.google.android.gms.common.api;

import android.os.Bundle;

public interface o {
    void a(Bundle bundle);

    void a(int cause);
}
