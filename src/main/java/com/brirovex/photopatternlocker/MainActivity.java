/*
 * Gets the lock photo's Uri from a capture or pick request and passes it to SetImage as its data,
 * with the request code as EXTRA_KEY_IMAGE_SOURCE. For the camera, the Uri is chosen here before
 * the request, kept in cameraUri and saved in the instance state, because the capture result
 * carries none. Only RESULT_OK continues the flow.
 */
package com.brirovex.photopatternlocker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

/**
 * The start: the photo for the lock comes from the camera or the gallery and goes on to SetImage.
 */
public class MainActivity extends Activity {
	// Where the camera writes the photo it takes
	private Uri cameraUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Restored before anything else, so a capture result that reaches a recreated activity
			// still finds the file.
			cameraUri = savedInstanceState.getParcelable(Constants.KEY_URL);
		}
		// LockScreenActivity's Save comes back here with this extra: the setup is finished.
		if (getIntent().getBooleanExtra("finishstatus", false)) {
			finish();
			return;
		}
		setContentView(R.layout.activity_main);
		findViewById(R.id.bt_camera).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The name is the current time in milliseconds, so each shot gets its own file in
				// the app's pictures folder.
				File photo = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
				cameraUri = Uri.fromFile(photo);
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
				startActivityForResult(intent, Constants.REQUEST_CAMERA);
			}
		});
		findViewById(R.id.bt_gallery).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(intent, Constants.REQUEST_GALLERY);
			}
		});
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Kept for the camera's result, which may come back to a recreated activity
		outState.putParcelable(Constants.KEY_URL, cameraUri);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		Intent intent = new Intent(this, SetImage.class);
		// Capture results are read from cameraUri, not from data; any other request code uses the
		// Uri the picker returned.
		intent.setData(requestCode == Constants.REQUEST_CAMERA ? cameraUri : data.getData());
		intent.putExtra(Constants.EXTRA_KEY_IMAGE_SOURCE, requestCode);
		startActivity(intent);
	}
}
