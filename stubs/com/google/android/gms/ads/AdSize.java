/*
 * Stand-in for Google Mobile Ads' AdSize (not the real library): only the size the app names.
 */
package com.google.android.gms.ads;

public final class AdSize {

    /**
     * Holds no width or height, unlike the real SMART_BANNER.
     */
    public static final AdSize SMART_BANNER = new AdSize();
}
