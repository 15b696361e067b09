/*
 * Decodes twice: first only the bounds, to learn the size, then the pixels with the chosen
 * inSampleSize; size holds the target width and then the height.
 */
package com.brirovex.photopatternlocker.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brirovex.photopatternlocker.MemoryManagement;

/**
 * Decodes an image file subsampled by a power of two: no smaller than the target size, and small
 * enough that its pixels fit in the memory MemoryManagement leaves free.
 */
public class BitmapLoader {
	public Bitmap load(Context context, int[] size, String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IllegalArgumentException("Not an image: " + path);
		}
		// The factor 1024 * 1024 means free() is read as megabytes.
		float freeBytes = MemoryManagement.free(context) * 1024 * 1024;
		int sample = 1;
		// Doubles while half the current scale still covers the target, or while 4 bytes a pixel
		// would exceed free memory: a 640x960 file for {160, 240} with ample memory stops at 4,
		// giving 160x240.
		while (options.outWidth / (sample * 2) >= size[0] && options.outHeight / (sample * 2) >= size[1]
				|| 4f * (options.outWidth / sample) * (options.outHeight / sample) > freeBytes) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
