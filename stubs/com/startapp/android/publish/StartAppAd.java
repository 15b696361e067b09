package com.startapp.android.publish;

import android.content.Context;

/** Stand-in for the StartApp SDK, which no registry here serves: it reaches no network and shows nothing. */
public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public void showAd() {
    }

    public void loadAd() {
    }

    public void onBackPressed() {
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
