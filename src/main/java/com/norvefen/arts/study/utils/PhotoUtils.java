/*
 * Builds the intents for taking a photo, picking one from the gallery and cropping one, then
 * starts each for a result with the caller's request code. The Activity and support Fragment
 * overloads share one intent builder each, so the answer lands in whichever object started the
 * request. The two public constants are ready-made request codes that callers compare against in
 * onActivityResult.
 */
package com.norvefen.arts.study.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

/**
 * Camera, album and crop requests; each answer comes back to onActivityResult.
 */
public class PhotoUtils {

    public static final int CODE_GALLERY_REQUEST = 0xa0;
    public static final int CODE_CAMERA_REQUEST = 0xa1;

    public static void takePicture(Activity activity, Uri imageUri, int requestCode) {
        activity.startActivityForResult(takePictureIntent(imageUri), requestCode);
    }

    public static void takePicture(Fragment fragment, Uri imageUri, int requestCode) {
        fragment.startActivityForResult(takePictureIntent(imageUri), requestCode);
    }

    public static void openPic(Activity activity, int requestCode) {
        activity.startActivityForResult(openPicIntent(), requestCode);
    }

    public static void openPic(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(openPicIntent(), requestCode);
    }

    // crops orgUri to aspectX:aspectY, scaled to width x height, into desUri
    public static void cropImageUri(Activity activity, Uri orgUri, Uri desUri, int aspectX, int aspectY,
                                    int width, int height, int requestCode) {
        // The cropper writes a JPEG to desUri instead of returning a bitmap in the result, and the
        // read flag lets it open orgUri; aspect 1:1 with 300 by 300 gives a square of that size.
        Intent intent = new Intent("com.android.camera.action.CROP").setDataAndType(orgUri, "image/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .putExtra("crop", "true").putExtra("aspectX", aspectX).putExtra("aspectY", aspectY)
                .putExtra("outputX", width).putExtra("outputY", height).putExtra("scale", true)
                .putExtra(MediaStore.EXTRA_OUTPUT, desUri).putExtra("return-data", false)
                .putExtra("outputFormat", "JPEG");
        activity.startActivityForResult(intent, requestCode);
    }

    private static Intent takePictureIntent(Uri imageUri) {
        // With EXTRA_OUTPUT set, the camera saves its picture to imageUri and the result intent
        // carries no image data; the flags grant the camera app access to that URI.
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    private static Intent openPicIntent() {
        // The chosen image comes back as a content URI in the result intent's data.
        return new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
    }
}
