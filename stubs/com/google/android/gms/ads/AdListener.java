package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' listener of a banner's events. */
public abstract class AdListener {

    /**
     * Unlike the real class, this one has no onAdFailedToLoad.
     */
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
