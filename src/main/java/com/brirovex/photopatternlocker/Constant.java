/*
 * Holds the API key and secret strings as public constants.
 */
package com.brirovex.photopatternlocker;

public class Constant {
	public static final String KEY = "YOUR_API_KEY";
	public static final String SECRET = "YOUR_API_SECRET";
}
