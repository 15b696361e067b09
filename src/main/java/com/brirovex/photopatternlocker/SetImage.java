package com.brirovex.photopatternlocker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.Toast;

import com.brirovex.photopatternlocker.bitmap.BitmapLoader;

import java.io.ByteArrayOutputStream;

@SuppressLint("NewApi")
public class SetImage extends Activity {

	Uri imageUri;
	String imageUrl;
	// The source of the image (camera or gallery)
	int source_id;
	ImageView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_image);

		// Setting up the View
		imageView = (ImageView) findViewById(R.id.image1);

		// On a fresh start, source and URI come from the launching intent, whose extras must be
		// present. On recreation, saved state is used and nothing is reloaded.
		if (savedInstanceState == null) {
			// Get Image Source ID
			source_id = getIntent().getExtras().getInt(Constants.EXTRA_KEY_IMAGE_SOURCE);

			// Get URI
			imageUri = getIntent().getData();

			// Load the image from URI
			try {
				loadImage();
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), "Error in loading Image", Toast.LENGTH_SHORT).show();
			}

		} else {
			imageUrl = savedInstanceState.getString(Constants.KEY_URL);
			source_id = savedInstanceState.getInt(Constants.KEY_SOURCE_ID);
			// A missing saved bitmap arrives as null, and setImage then shows the error toast.
			setImage((Bitmap) savedInstanceState.getParcelable(Constants.KEY_BITMAP));
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(Constants.KEY_URL, imageUrl);
		outState.putInt(Constants.KEY_SOURCE_ID, source_id);
		if (imageView.getDrawable() instanceof BitmapDrawable) {
			outState.putParcelable(Constants.KEY_BITMAP, ((BitmapDrawable) imageView.getDrawable()).getBitmap());
		}
	}

	private void loadImage() {
		new BitmapWorkerTask().execute();
	}

	// Does the Actual task of setting up the image to the view (ImageView)
	private void setImage(Bitmap bitmap) {
		try {
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			} else {
				Toast.makeText(getApplicationContext(), "Error in loading Image", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Error in loading Image", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * super is not called, so this activity is not finished; MainActivity is started on top of it.
	 */
	@Override
	public void onBackPressed(){
		// Back returns the user to the main screen
		Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
		startActivity(mainIntent);
	}

	/**
	 * The constructor runs on the creating thread, so the path is resolved before the background
	 * work starts.
	 */
	public class BitmapWorkerTask extends AsyncTask<Void, Void, Bitmap> {
		// Loads the bitmap from the image path
		BitmapLoader bitmapLoader;
		// Get Display Metrix
		DisplayMetrics metrics = getResources().getDisplayMetrics();

		// Set upp the parameters required to load the bitmap
		public BitmapWorkerTask() {
			// Get Path from Uri
			imageUrl = UriToUrl.get(getApplicationContext(), imageUri);

			bitmapLoader = new BitmapLoader();
		}

		// Load the bitmap in background
		@Override
		protected Bitmap doInBackground(Void... param) {
			Bitmap bitmap = null;
			try {
				// Target size is the screen width and height in pixels. Any exception leaves the
				// bitmap null.
				bitmap = bitmapLoader.load(getApplicationContext(), new int[] { metrics.widthPixels, metrics.heightPixels }, imageUrl);
			} catch (Exception e) { }
			return bitmap;
		}

		// When completed check for exception and set image accordingly
		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// The pattern setup screen is opened only after a successful load.
			if (bitmap != null) {
				setImage(bitmap);

				// Kept as the lock's background, which PatternUnlock reads
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
				PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
						.putString("image_data", Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)).commit();

				// Continue to the pattern setup screen
				startActivity(new Intent(getApplicationContext(),LockScreenActivity.class));
			} else {
				Toast.makeText(getApplicationContext(), "Error in loading Image", Toast.LENGTH_SHORT).show();
			}
		}
	}

}
