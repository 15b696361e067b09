package com.facebook.ads;

import android.content.Context;

/** Stand-in for the Facebook Audience Network SDK, which no registry here serves: it reaches no network. */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Hands the listener a loaded blank ad. */
    public void loadAd() {
        // Calls back synchronously, while the SDK answers later, after a network load.
        listener.onAdLoaded(this);
    }

    /** Shows nothing. */
    public void show() {
    }
}
