package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' banner size; every banner here is 50 dp high. */
public class AdSize {

    /**
     * Has no width or height, unlike the real one.
     */
    public static final AdSize SMART_BANNER = new AdSize();
}
