/*
 * Resolves a Uri to a filesystem path in one step, querying only the DATA column and reading its
 * first row.
 */
package com.brirovex.photopatternlocker;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The file path behind a Uri: a file Uri's own path, or the media store's DATA column of a
 * content Uri; null where neither gives one.
 */
public class UriToUrl {
	public static String get(Context context, Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
			// A provider without DATA (index -1) or with no rows gives null instead of throwing.
			return column >= 0 && cursor.moveToFirst() ? cursor.getString(column) : null;
		} finally {
			cursor.close();
		}
	}
}
