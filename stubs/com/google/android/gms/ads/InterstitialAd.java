package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the Google Mobile Ads SDK, which no registry here serves: it reaches no network. */
public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Hands the listener a loaded blank ad. */
    public void loadAd(AdRequest request) {
        // Set at once here; in the SDK it is set only after a successful asynchronous load.
        loaded = true;
        listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows nothing. */
    public void show() {
    }
}
