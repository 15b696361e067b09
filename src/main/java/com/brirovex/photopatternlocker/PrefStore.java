/*
 * Stores a played-game count, a checked-time count and a new-app check flag in one private
 * preferences file. Every save commits synchronously, and every load returns 0 or false when the
 * key has never been written.
 */
package com.brirovex.photopatternlocker;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefStore {
	/**
	 * File name shared by all six methods; changing it leaves values already saved under the old
	 * file unread.
	 */
	private static final String PREF_DEFAULT = "com.kappa.howold.PREF_DEFAULT";
	private static final String NUMBER_PLAYED_GAME = "number_played_game";
	private static final String NUMBER_CHECKED_TIME = "number_checked_time";
	private static final String CHECK_NEW_APP = "check_new_app";

	public static void saveNumberPlayedGame(Context context, int number){
		SharedPreferences pre = context.getSharedPreferences(PREF_DEFAULT, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pre.edit();
		editor.putInt(NUMBER_PLAYED_GAME, number);
		// commit writes to disk before returning, unlike apply.
		editor.commit();
	}
	public static int loadNumberPlayedGame(Context context){
		SharedPreferences pre = context.getSharedPreferences(PREF_DEFAULT, Context.MODE_PRIVATE);
		// Returns 0 when nothing was saved, so a stored 0 and an unset count look the same.
		return pre.getInt(NUMBER_PLAYED_GAME, 0);
	}
	public static void saveNumberCheckedTime(Context context, int number){
		SharedPreferences pre = context.getSharedPreferences(PREF_DEFAULT, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pre.edit();
		editor.putInt(NUMBER_CHECKED_TIME, number);
		editor.commit();
	}
	public static int loadNumberCheckedTime(Context context){
		SharedPreferences pre = context.getSharedPreferences(PREF_DEFAULT, Context.MODE_PRIVATE);
		return pre.getInt(NUMBER_CHECKED_TIME, 0);
	}
	public static void saveCheckingNewApp(Context context, boolean isCheck){
		SharedPreferences pre = context.getSharedPreferences(PREF_DEFAULT, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pre.edit();
		editor.putBoolean(CHECK_NEW_APP, isCheck);
		editor.commit();
	}
	public static boolean getCheckingNewApp(Context context){
		SharedPreferences pre = context.getSharedPreferences(PREF_DEFAULT, Context.MODE_PRIVATE);
		// Defaults to false before the first save.
		return pre.getBoolean(CHECK_NEW_APP, false);
	}
}
