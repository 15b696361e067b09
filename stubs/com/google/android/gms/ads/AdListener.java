package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK, which no registry here serves: it reaches no network. */
public abstract class AdListener {
    public void onAdLoaded() {
    }
}
