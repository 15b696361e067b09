/*
 * Checks MemoryManagement.free against the memory class set on the shadow ActivityManager, and
 * checks that PrefStore's three values read back what was saved.
 */
package com.brirovex.photopatternlocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void freeMemoryIsMemoryClassLess24AtLeast1() {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setMemoryClass(32);
        // Memory class 32 is expected to give 8, which is 32 − 24.
        assertEquals(8f, MemoryManagement.free(context), 0);
        shadowOf(manager).setMemoryClass(16);
        // 16 − 24 would be −8, so the expected 1 is the floor.
        assertEquals(1f, MemoryManagement.free(context), 0);
    }

    @Test
    public void prefStoreKeepsValuesWithDefaultsBeforeAnySave() {
        // Robolectric gives each test a fresh application, so nothing is saved yet and the
        // defaults 0, 0 and false are expected.
        assertEquals(0, PrefStore.loadNumberPlayedGame(context));
        assertEquals(0, PrefStore.loadNumberCheckedTime(context));
        assertFalse(PrefStore.getCheckingNewApp(context));

        PrefStore.saveNumberPlayedGame(context, 3);
        PrefStore.saveNumberCheckedTime(context, 5);
        PrefStore.saveCheckingNewApp(context, true);

        assertEquals(3, PrefStore.loadNumberPlayedGame(context));
        assertEquals(5, PrefStore.loadNumberCheckedTime(context));
        assertTrue(PrefStore.getCheckingNewApp(context));
    }
}
