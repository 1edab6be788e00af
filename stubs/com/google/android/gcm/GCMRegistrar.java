/*
 * Stand-in for the GCM client library's GCMRegistrar (not the real library): the checks pass and
 * nothing is registered with Google.
 */
package com.google.android.gcm;

import android.content.Context;

public final class GCMRegistrar {

    /**
     * Empty here; the real checkDevice throws UnsupportedOperationException on devices without GCM
     * support.
     */
    public static void checkDevice(Context context) {
    }

    public static void checkManifest(Context context) {
    }

    public static void onDestroy(Context context) {
    }
}
