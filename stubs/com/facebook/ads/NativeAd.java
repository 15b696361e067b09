package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for the Facebook Audience Network SDK, which no registry here serves: it reaches no network. */
public class NativeAd implements Ad {
    private AdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Hands the listener a loaded blank ad. */
    public void loadAd() {
        listener.onAdLoaded(this);
    }

    /**
     * Empty here, as is getAdCallToAction, whereas the SDK returns the loaded ad's text.
     */
    public String getAdSocialContext() {
        return "";
    }

    public String getAdCallToAction() {
        return "";
    }

    public Object getAdIcon() {
        return null;
    }

    public Object getAdCoverImage() {
        return null;
    }

    public void registerViewForInteraction(View view) {
    }
}
