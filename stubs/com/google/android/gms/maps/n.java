// Stand-in for the Google Maps marker drag listener: c when a drag starts, b while dragging, a when
// it ends.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.e;

public interface n {
    void a(e marker);

    void b(e marker);

    void c(e marker);
}
