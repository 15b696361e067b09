/*
 * Holds one screen-off receiver for the life of the service, and each ACTION_SCREEN_OFF starts
 * PatternUnlock. The null check keeps repeated starts from registering it twice, onDestroy
 * unregisters it, and START_STICKY asks Android to restart the service if it is killed.
 */
package com.brirovex.photopatternlocker;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Once started it stays, and puts the unlock screen up each time the screen goes off, so the lock
 * is there when the phone is turned on.
 */
public class LockPatternService extends Service {
	private BroadcastReceiver screenOffReceiver;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (screenOffReceiver == null) {
			screenOffReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					Intent lock = new Intent(context, PatternUnlock.class);
					// Needed to start an activity from a context that is not an activity.
					lock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(lock);
				}
			};
			// ACTION_SCREEN_OFF reaches only receivers registered in code, never ones declared in
			// the manifest.
			registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
		}
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		if (screenOffReceiver != null) {
			unregisterReceiver(screenOffReceiver);
		}
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
