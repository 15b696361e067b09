/*
 * Returns the app heap limit in megabytes from getMemoryClass, minus 24, never below 1; a 64 MB
 * class gives 40 and 16 gives 1.
 */
package com.brirovex.photopatternlocker;

import android.app.ActivityManager;
import android.content.Context;

public class MemoryManagement {
	public static float free(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		int memoryFree = activityManager.getMemoryClass() - 24;
		if ((memoryFree) < 1)
			memoryFree = 1;
		return memoryFree;
	}
}
