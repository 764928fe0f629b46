// Stand-in for Google Play services' connection result, handed to a failed-connection listener.
// The stand-in client always connects, so none is ever made.
package com.google.android.gms.common;

/**
 * Empty in this stub; the Play services class carries an error code and a resolution.
 */
public final class ConnectionResult {
}
