/*
 * Wraps android.util.Log so each level logs only when DEBUG_MODE is true; while it is false, every
 * call does nothing.
 */
package com.brirovex.photopatternlocker;

public class SmartLog {

	/**
	 * Set to true to forward every call to Logcat, with className as the tag.
	 */
	public static final boolean DEBUG_MODE = false;
	
	public static void v(String className,String message) {
		if (DEBUG_MODE) {
			android.util.Log.v(className, message);
		}	
	}
	
	public static void i(String className,String message) {
		if (DEBUG_MODE) {
			android.util.Log.i(className, message);
		}	
	}
	
	public static void d(String className,String message) {
		if (DEBUG_MODE) {
			android.util.Log.d(className, message);
		}	
	}
	
	public static void w(String className,String message) {
		if (DEBUG_MODE) {
			android.util.Log.w(className, message);
		}	
	}
	
	public static void e(String className,String message) {
		if (DEBUG_MODE) {
			android.util.Log.e(className, message);
		}	
	}
}
