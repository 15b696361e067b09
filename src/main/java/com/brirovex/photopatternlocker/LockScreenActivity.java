/*
 * Lets the user draw a new unlock pattern and save it, with several ad networks running around the
 * screen. The draw listener keeps a drawing of three or more points in passList. Save encodes that
 * list as a digit string, commits it to the "password" preferences, starts LockPatternService and
 * returns to MainActivity. Cancel shows a StartApp ad and closes without saving. A Facebook
 * interstitial is requested in onCreate and an AdMob interstitial replaces it if it fails; a
 * native Facebook ad and an AdMob banner fill their slots in the layout.
 */
package com.brirovex.photopatternlocker;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.List;

/**
 * The activity is the listener of its own Facebook interstitial, so the activity-level onError and
 * onAdLoaded below handle only that interstitial; the native ad has a separate listener.
 */
public class LockScreenActivity extends Activity implements InterstitialAdListener{
    public static final String nativeFBad = "YOUR_FB_NATIVE_PLACEMENT_ID";
    public static final String interstitialIDFB = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    private AdRequest adRequest;
    private ImageView bt_reset, bt_save, bt_cancel;
    /**
     * Last pattern accepted by the draw listener; it stays null until a drawing of at least three
     * points, and Save does nothing while it is null.
     */
    private List<Integer> passList;
    private LockPattern patternLock;
    com.google.android.gms.ads.AdView adview,adview2;
    AdView adViewFB;
    private InterstitialAd interAdmob;
    private com.facebook.ads.InterstitialAd interstitialAd_fb;

    public static final String bannerIDFB = "YOUR_FB_BANNER_PLACEMENT_ID";
    RelativeLayout layout;
    /**
     * Created along with the activity; the cancel button, back press, onResume and onPause all
     * route through this one instance.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    /**
     * Creates a new Facebook interstitial with this activity as listener and starts loading it; it
     * is shown later in onAdLoaded.
     */
    private void loadInterstitialAdFB() {
        interstitialAd_fb = new com.facebook.ads.InterstitialAd(getApplicationContext(),interstitialIDFB);
                interstitialAd_fb.setAdListener(this);
        interstitialAd_fb.loadAd();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The StartApp SDK is initialised before the layout is set and before any StartApp ad can
        // be shown from the buttons.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        setContentView(R.layout.activity_lock_new);
        loadInterstitialAdFB();
        showNativeAd();


        adview2 = (com.google.android.gms.ads.AdView) findViewById(R.id.adView2);
        adRequest = new AdRequest.Builder().build();
        adview2.loadAd(adRequest);
        patternLock = (LockPattern)findViewById(R.id.lock_setting);
        bt_reset = (ImageView)findViewById(R.id.bt_reset_setting);
        bt_save = (ImageView)findViewById(R.id.bt_save_setting);
        bt_cancel = (ImageView) findViewById(R.id.bt_cancel_setting);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Shows the current StartApp ad, then requests the next one before the activity
                // finishes.
                startAppAd.showAd();
                startAppAd.loadAd();
                Toast.makeText(LockScreenActivity.this, getResources().getString(R.string.no_pattern), Toast.LENGTH_SHORT).show();
                LockScreenActivity.this.finish();
            }
        });
        patternLock.setOnDrawFinishedListener(new LockPattern.OnDrawFinishedListener() {
            @Override
            public boolean OnDrawFinished(List<Integer> passCodes) {
                boolean succ = false;
                if(passCodes.size()<3){
                    succ = false;
                }
                else{
                    passList = passCodes;
                    succ = true;
                }
                return succ;
            }
        });
        bt_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                patternLock.resetPoints();
            }
        });
        bt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                if (passList != null) {
                    // Concatenates the point indices with no separator, so [0, 4, 8] becomes
                    // "048"; PatternUnlock builds its candidate the same way, so both encodings
                    // must change together.
                    StringBuilder sb = new StringBuilder();
                    for (Integer i : passList) {
                        sb.append(i);
                    }
                                
                    // File name and key must match what PatternUnlock reads in its onCreate.
                    final SharedPreferences preferences = LockScreenActivity.this.getSharedPreferences("password", LockScreenActivity.this.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("password", sb.toString());
                    
                    // commit writes synchronously, so the new pattern is stored before the lock
                    // service is started.
                    editor.commit();
                    startService(new Intent(getApplicationContext(),LockPatternService.class));
                    Toast.makeText(LockScreenActivity.this, getString(R.string.saved), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(LockScreenActivity.this,MainActivity.class);
                    // CLEAR_TOP removes any activities above an existing MainActivity so the user
                    // lands back on that instance.
                    intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("finishstatus",true);
                    startActivity(intent);
                    LockScreenActivity.this.finish();

                }
            }
        });
    }
    private NativeAd nativeAd;
    private AdChoicesView adChoicesView;
    private void showNativeAd() {


        nativeAd = new NativeAd(this, nativeFBad);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (ad != nativeAd) {
                    return;
                }
                RelativeLayout adView_FB;
                adView_FB = (RelativeLayout) findViewById(R.id.fb_add2);
                LinearLayout adContainer = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.gendernative, adView_FB, false);
                adView_FB.addView(adContainer);
                MediaView nativeAdMedia = (MediaView) adContainer.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = (TextView) adContainer.findViewById(R.id.native_ad_social_context);
                Button nativeAdCallToAction = (Button) adContainer.findViewById(R.id.native_ad_call_to_action);
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                nativeAd.getAdIcon();
                nativeAd.getAdCoverImage();
                nativeAdMedia.setNativeAd(nativeAd);

                // The AdChoices badge is created and inserted at the top of the container only the
                // first time an ad loads.
                if (adChoicesView == null) {
                    adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd);
                    adContainer.addView(adChoicesView, 0);
                }
                // Registers the whole container so taps anywhere on it are handled as ad clicks.
                nativeAd.registerViewForInteraction(adContainer);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }
        });
        nativeAd.loadAd();
    }
    

    @Override
    public void onInterstitialDisplayed(Ad arg0) {

    }
    @Override
    public void onInterstitialDismissed(Ad arg0) {

    }
    /**
     * Runs when the Facebook interstitial fails; builds a fresh request and an AdMob listener that
     * calls displayInterstitial as soon as the ad loads.
     */
    @Override
    public void onError(Ad arg0, AdError arg1) {

        interAdmob = new InterstitialAd(this);
        interAdmob.setAdUnitId(getResources().getString(R.string.inter_id));
        adRequest = new AdRequest.Builder().build();
        interAdmob.setAdListener(new com.google.android.gms.ads.AdListener(){
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }});
        interAdmob.loadAd(adRequest);


    }





    /**
     * Shows the AdMob interstitial only once it has finished loading; interAdmob must already
     * exist, which onError ensures before it starts loading.
     */
    public void displayInterstitial() {
        if (interAdmob.isLoaded()) {
            interAdmob.show();
        }
    }
    /**
     * Fires when the Facebook interstitial loads and shows it at once, over whatever the user is
     * doing on this screen.
     */
    @Override
    public void onAdLoaded(Ad arg0) {

        interstitialAd_fb.show();


    }
    @Override
    public void onAdClicked(Ad arg0) {

    }
    @Override
    public void onBackPressed(){
        startAppAd.onBackPressed();
        super.onBackPressed();

    }

    @Override
    public void onResume() {
        super.onResume();
        startAppAd.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        startAppAd.onPause();
    }
}
