/*
 * Starts the camera or the gallery with this class's own request codes, then turns the result into
 * a file in the activity's cache directory. Each success makes a new file named after the current
 * time in milliseconds. imgPath holds the last saved path and is left unchanged on failure.
 */
package com.zalrozo.wanney.library.util.camera_utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gets a picture from the camera or the gallery for one activity. The activity passes its
 * onActivityResult here; when that returns true the picture is in the file at imgPath.
 */
public class CameraUtils {

    /**
     * The activity must pass these codes back to onResultImage unchanged; any other code gives
     * false.
     */
    private static final int REQUEST_CAMERA = 1001;
    private static final int REQUEST_GALLERY = 1002;

    private final Activity activity;
    /**
     * Null until the first success. Each success points it at a new file, and older files stay in
     * the cache.
     */
    public String imgPath;

    public CameraUtils(Activity activity) {
        this.activity = activity;
    }

    public void takePhoto() {
        // No EXTRA_OUTPUT is given, so the camera returns only a small thumbnail Bitmap under
        // "data", which onResultImage saves.
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public void selectPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * True when the result is a picture from takePhoto or selectPhoto and it was saved.
     */
    public boolean onResultImage(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return false;
        }
        // A File object creates nothing on disk, so a result that is turned away leaves no file.
        File file = new File(activity.getCacheDir(), "img_" + System.currentTimeMillis() + ".jpg");
        try {
            if (requestCode == REQUEST_CAMERA && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                OutputStream out = new FileOutputStream(file);
                // JPEG at quality 90.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
            } else if (requestCode == REQUEST_GALLERY && data.getData() != null) {
                Uri uri = data.getData();
                // The gallery image is copied byte for byte, so the file keeps the picked image's
                // own format even though its name ends in .jpg.
                try (InputStream in = activity.getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            // Any failure, such as a URI that cannot be opened, returns false and leaves imgPath
            // unchanged.
            e.printStackTrace();
            return false;
        }
        imgPath = file.getAbsolutePath();
        return true;
    }
}
