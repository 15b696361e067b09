package com.brirovex.photopatternlocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** From the main screen's camera and gallery through SetImage to the pattern setup screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTest {

    /**
     * The phone's media store: a content Uri whose DATA column names the photo's file. Android
     * scans the camera's output file into it, and the camera writes there.
     */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * Static, so the test and the provider instance that Robolectric creates read and write
         * the same value.
         */
        static String path;

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the uri and the selection: every query gets one row with DATA set to path, so
         * ids 7 and 8 name the same file.
         */
        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
            cursor.addRow(new Object[] { path });
            return cursor;
        }
        @Override public Bundle call(String method, String arg, Bundle extras) {
            // call stores its arg as path and answers with the content Uri for id 8 under
            // EXTRA_STREAM.
            path = arg;
            Bundle scanned = new Bundle();
            scanned.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/8"));
            return scanned;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void runTasksAtOnce() {
        Robolectric.buildContentProvider(MediaStoreStandIn.class).create("media");
        // Replaces the AsyncTask executor with one that runs each task on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void resetTasks() {
        // Restores the default executor so the override does not reach other tests.
        ShadowPausedAsyncTask.reset();
    }

    private static void writePhoto(File file) throws IOException {
        Bitmap photo = Bitmap.createBitmap(640, 960, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * Clicks the main screen's button, answers its request with the result, and starts SetImage.
     * The camera hands back no result: the main screen, recreated meanwhile (as when the phone is
     * turned in the camera app), must still know where it asked the photo to go.
     */
    private ActivityController<SetImage> choose(int button, Intent request, Intent result) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(button).performClick();
        Intent asked = shadowOf(controller.get()).getNextStartedActivity();
        // Only the request's action is compared with what the button started.
        assertEquals(request.getAction(), asked.getAction());
        if (result == null) {
            // recreate goes through onSaveInstanceState, so cameraUri must come back from the
            // Bundle; the empty intent carries no data Uri.
            controller.recreate();
            result = new Intent();
            try {
                // path must already be set, because new File(null) throws NullPointerException.
                writePhoto(new File(MediaStoreStandIn.path));
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        // Read after a possible recreate, so the result goes to the live instance.
        Activity main = controller.get();
        // Calls onActivityResult with the request code the button used.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, result);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SetImage.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(SetImage.class, started).setup();
    }

    private static void assertPhotoKeptAndSetupOpened(SetImage setImage) {
        // Any non-empty image_data counts as the photo being kept.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(setImage).getString("image_data", "").length() > 0);
        assertEquals(LockScreenActivity.class.getName(),
                shadowOf(setImage).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void galleryPhotoBecomesBackgroundAndSurvivesRecreation() throws IOException {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        writePhoto(photo);
        MediaStoreStandIn.path = photo.getPath();

        // MediaStoreStandIn answers id 7 with the path of picked.jpg.
        ActivityController<SetImage> controller = choose(R.id.bt_gallery, new Intent(Intent.ACTION_PICK),
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertPhotoKeptAndSetupOpened(controller.get());

        // Destroys and rebuilds SetImage; image1 must still show a bitmap afterwards.
        controller.recreate();
        ImageView shown = controller.get().findViewById(R.id.image1);
        assertNotNull(((BitmapDrawable) shown.getDrawable()).getBitmap());
    }

    @Test
    public void cameraPhotoBecomesBackground() {
        // A null result takes choose() down the camera path.
        assertPhotoKeptAndSetupOpened(choose(R.id.bt_camera, new Intent(MediaStore.ACTION_IMAGE_CAPTURE), null).get());
    }

    @Test
    public void fileThatIsNoImageShowsErrorAndGoesNoFurther() throws IOException {
        File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.txt");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("not a photo".getBytes());
        }
        // A file Uri naming a text file, which BitmapFactory cannot decode.
        SetImage setImage = choose(R.id.bt_gallery, new Intent(Intent.ACTION_PICK),
                new Intent().setData(Uri.fromFile(text))).get();
        assertEquals("Error in loading Image", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(setImage).getNextStartedActivity());
    }
}
