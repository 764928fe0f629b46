// Stand-in for a Google Play services API token added to a client builder (the location API).
package com.google.android.gms.common.api;

public final class Api {
}
