/*
 * Drives LockPattern with synthetic touches and checks, through Robolectric shadows, what the
 * setup screen, the lock service and the unlock screen are expected to do: stored preferences,
 * started services and activities, toasts and finishing. draw() places each touch at the centre
 * LockPattern computes for that point, so every touch lands on its dot.
 */
package com.brirovex.photopatternlocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The pattern view, the pattern setup screen, the lock service and the unlock screen. */
@RunWith(RobolectricTestRunner.class)
public class PatternTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Draws with one finger over the given points, numbered 0 to 8 left to right, top to bottom. */
    private static void draw(LockPattern view, int... points) {
        long time = SystemClock.uptimeMillis();
        float x = 0, y = 0;
        // One step past the last point sends ACTION_UP at the last point's position, because x and
        // y keep their values: 0, 4, 8 gives DOWN at 0, MOVE at 4, MOVE at 8 and UP at 8.
        for (int i = 0; i <= points.length; i++) {
            if (i < points.length) {
                // Uses the same centre formula as LockPattern and relies on setup() having laid
                // the view out, since a zero size would put every point at 0,0.
                x = view.getWidth() * (points[i] % 3 * 2 + 1) / 6f;
                y = view.getHeight() * (points[i] / 3 * 2 + 1) / 6f;
            }
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i < points.length ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
        }
    }

    @Test
    public void drawingHandsEachPointOnceInOrderAndFingerDownStartsAnew() {
        LockScreenActivity setup = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        LockPattern pattern = setup.findViewById(R.id.lock_setting);
        final List<List<Integer>> drawings = new ArrayList<>();
        // Replaces the screen's own listener. Because add returns true, each drawing counts as
        // accepted.
        pattern.setOnDrawFinishedListener(passCodes -> drawings.add(passCodes));

        // Returning to 4 after 6 adds nothing, and the second DOWN clears the first drawing before
        // 0, 1.
        draw(pattern, 2, 4, 6, 4);
        draw(pattern, 0, 1);
        assertEquals(List.of(List.of(2, 4, 6), List.of(0, 1)), drawings);
    }

    @Test
    public void saveStoresPatternStartsLockAndFinishesSetup() {
        LockScreenActivity setup = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        ViewGroup nativeAd = setup.findViewById(R.id.fb_add2);
        // Expects the first child of fb_add2 to be a group whose second child is native_ad_media.
        assertEquals(R.id.native_ad_media, ((ViewGroup) nativeAd.getChildAt(0)).getChildAt(1).getId());

        draw(setup.<LockPattern>findViewById(R.id.lock_setting), 0, 4, 8);
        setup.findViewById(R.id.bt_reset_setting).performClick();
        // Save after Reset is still expected to store the accepted 0, 4, 8.
        setup.findViewById(R.id.bt_save_setting).performClick();

        // Points are expected as digits in drawing order, under key password in the private
        // password file.
        assertEquals("048", context.getSharedPreferences("password", Context.MODE_PRIVATE).getString("password", null));
        assertEquals(LockPatternService.class.getName(), shadowOf(setup).getNextStartedService().getComponent().getClassName());
        assertEquals(context.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
        Intent back = shadowOf(setup).getNextStartedActivity();
        assertTrue(setup.isFinishing());
        // The activity that Save starts is fed to a new MainActivity, which is expected to finish
        // at once.
        assertTrue(Robolectric.buildActivity(MainActivity.class, back).setup().get().isFinishing());
    }

    @Test
    public void shortPatternIsRefusedSoSaveDoesNothingAndCancelCloses() {
        LockScreenActivity setup = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        // Two points are expected to be refused, so Save stores nothing, starts nothing and does
        // not close the screen.
        draw(setup.<LockPattern>findViewById(R.id.lock_setting), 0, 1);
        setup.findViewById(R.id.bt_save_setting).performClick();
        assertFalse(context.getSharedPreferences("password", Context.MODE_PRIVATE).contains("password"));
        assertNull(shadowOf(setup).getNextStartedActivity());
        assertFalse(setup.isFinishing());

        setup.findViewById(R.id.bt_cancel_setting).performClick();
        assertEquals(context.getString(R.string.no_pattern), ShadowToast.getTextOfLatestToast());
        assertTrue(setup.isFinishing());
    }

    @Test
    public void startedServicePutsUnlockScreenUpWhenScreenGoesOff() {
        // Calls create and then onStartCommand with flags 0 and startId 1, which registers the
        // receiver.
        Robolectric.buildService(LockPatternService.class).create().startCommand(0, 1);
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // The broadcast is delivered on the paused main looper, so the receiver runs only once the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        Intent lock = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PatternUnlock.class.getName(), lock.getComponent().getClassName());
        assertTrue((lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void unlockScreenOpensOnlyForSavedPatternOverThePhoto() {
        Bitmap photo = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        // The photo is expected as a Base64 JPEG under image_data in the default preferences.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("image_data", Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)).commit();
        context.getSharedPreferences("password", Context.MODE_PRIVATE).edit().putString("password", "048").commit();

        PatternUnlock unlock = Robolectric.buildActivity(PatternUnlock.class).setup().get();
        int fullScreenOverLock = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
        // Masks out the other window flags, so only these two are checked.
        assertEquals(fullScreenOverLock, unlock.getWindow().getAttributes().flags & fullScreenOverLock);
        assertTrue(unlock.findViewById(R.id.relative2).getBackground() instanceof BitmapDrawable);
        assertEquals(1, ((ViewGroup) unlock.findViewById(R.id.fb_add2)).getChildCount());
        LockPattern pattern = unlock.findViewById(R.id.lock_test);
        TextView message = unlock.findViewById(R.id.unlockpattern);

        // 0, 4, 6 differs from 048, so the expected result is red error text and no started
        // activity.
        draw(pattern, 0, 4, 6);
        assertEquals(context.getString(R.string.error), message.getText().toString());
        assertEquals(Color.RED, message.getCurrentTextColor());
        assertNull(shadowOf(unlock).getNextStartedActivity());

        draw(pattern, 0, 4, 8);
        assertEquals(context.getString(R.string.unlocked), ShadowToast.getTextOfLatestToast());
        // An intent with the HOME category takes the user to the home screen.
        assertTrue(shadowOf(unlock).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }
}
