/*
 * Unlock screen: shows full screen above the keyguard, paints the chosen photo as its background
 * and checks each drawn pattern against the saved one. The photo comes from the default
 * preferences key "image_data" as a Base64 JPEG written by SetImage. The pattern string is read
 * once from the "password" preferences file in onCreate. Each attempt is encoded the way
 * LockScreenActivity saved it; a match sends the user to the home screen and ends the app's
 * process, and a mismatch shows the error text in red. A native Facebook ad and an AdMob banner
 * load alongside.
 */
package com.brirovex.photopatternlocker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

@SuppressLint("NewApi") public class PatternUnlock extends Activity {
    public static final String nativeFBad = "YOUR_FB_UNLOCK_NATIVE_PLACEMENT_ID";
    public static final String interstitialIDFB = "YOUR_FB_UNLOCK_INTERSTITIAL_PLACEMENT_ID";
    private AdRequest adRequest;
    private LockPattern patternLock;
    private NativeAd nativeAd;
    com.google.android.gms.ads.AdView adview,adview2;
    AdView adViewFB;
    RelativeLayout rel;
    private InterstitialAd interAdmob;
    private com.facebook.ads.InterstitialAd interstitialAd_fb;
    public static final String bannerIDFB = "YOUR_FB_BANNER_PLACEMENT_ID";
    RelativeLayout layout;
    TextView unlock;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pattern_unlock);
        // Window flags are set right after the layout so the screen is full screen and visible
        // over the keyguard before the user draws.
        makeFullScreen();
        showNativeAd();
       
        adview2 = (com.google.android.gms.ads.AdView) findViewById(R.id.adView2);
        adRequest = new AdRequest.Builder().build();
        adview2.loadAd(adRequest);
        rel = (RelativeLayout) findViewById(R.id.relative2);

        // An empty string means no photo has been saved yet, and the layout's own background stays
        // in place.
        String previouslyEncodedImage = PreferenceManager.getDefaultSharedPreferences(this).getString("image_data", "");
        if (!previouslyEncodedImage.equalsIgnoreCase("")) {
            // Reverses SetImage's encoding: Base64 text back to JPEG bytes, then to a bitmap used
            // as the layout background.
            byte[] b = Base64.decode(previouslyEncodedImage , Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
            Drawable draw = new BitmapDrawable(getResources(), bitmap);
            rel.setBackground(draw);
        }
        unlock = (TextView) findViewById(R.id.unlockpattern);
        
       
		// Read once here, so a pattern saved while this screen is open is not seen until the
		// activity is recreated; the file and key match LockScreenActivity's save.
		final SharedPreferences preferences = getSharedPreferences("password", MODE_PRIVATE);
        final String password = preferences.getString("password", "");
       

        patternLock = (LockPattern)findViewById(R.id.lock_test);
        patternLock.setOnDrawFinishedListener(new LockPattern.OnDrawFinishedListener() {
            @Override
            public boolean OnDrawFinished(List<Integer> passCodes) {
                boolean succ = false;
                // Builds the attempt exactly as the saved value was built, so drawing [2, 5, 8]
                // yields "258" and matches only a saved "258".
                StringBuilder sb = new StringBuilder();
                for (Integer i : passCodes) {
                    sb.append(i);
                }
                
                String passwordPattern = sb.toString();
                if(passwordPattern.equals(password)){
                    Toast.makeText(getApplicationContext(), getString(R.string.unlocked) , Toast.LENGTH_SHORT).show();
                    unlock.setTextColor(Color.GREEN);
                    // Launches the home screen in a new task, then kills this app's own process,
                    // which also removes this activity.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    android.os.Process.killProcess(android.os.Process.myPid());
                    
                    succ = true;
                }
                else {
                	// On mismatch the label switches to the error text in red and false is
                	// returned to the pattern view.
                	Toast.makeText(getApplicationContext(), getString(R.string.error) , Toast.LENGTH_SHORT).show();
                	unlock.setText(getString(R.string.error));
                	unlock.setTextColor(Color.RED);
                    succ = false;
                }
                return succ;
            }
        });
    }
    private AdChoicesView adChoicesView;
    /**
     * Loads a native Facebook ad into the fb_add2 slot the same way as LockScreenActivity,
     * ignoring callbacks for other ads and adding the AdChoices badge only once.
     */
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

                if (adChoicesView == null) {
                    adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd);
                    adContainer.addView(adChoicesView, 0);
                }
                nativeAd.registerViewForInteraction(adContainer);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }
        });
        nativeAd.loadAd();
    }
    private void makeFullScreen(){

      // FLAG_FULLSCREEN hides the status bar and FLAG_SHOW_WHEN_LOCKED lets this window appear
      // above the keyguard; the same value is passed as flags and mask, so only these two bits
      // change.
      this.getWindow().setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
        WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED );
      // Before KitKat only navigation hiding is available, and the system undoes it on the next
      // touch; from KitKat the immersive flag keeps the bar hidden until the user swipes in from
      // the edge.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
       getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
      } else {
       int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
       getWindow().getDecorView().setSystemUiVisibility(flags);
      }
    }
    
}
