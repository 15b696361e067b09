/*
 * Shared request codes for camera and gallery, plus the keys that SetImage uses for its saved
 * state and its intent extra.
 */
package com.brirovex.photopatternlocker;

public class Constants {

	public static final int REQUEST_CAMERA = 0;

	public static final int REQUEST_GALLERY = 1;

	public static final String KEY_BITMAP = "a1";

	public static final String KEY_URL = "a2";

	public static final String KEY_EFFECTS_LIST = "a3";

	public static final String KEY_SOURCE_ID = "a5";

	public static final String EXTRA_KEY_IMAGE_SOURCE = "e1";

	public static final String EXTRA_KEY_EFFECT = "e2";

}
