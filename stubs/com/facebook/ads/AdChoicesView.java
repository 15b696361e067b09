/*
 * Ignores nativeAd and draws nothing, where the SDK's view shows an AdChoices icon.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for the Facebook Audience Network SDK, which no registry here serves: it reaches no network. */
public class AdChoicesView extends View {
    public AdChoicesView(Context context, NativeAd nativeAd) {
        super(context);
    }
}
