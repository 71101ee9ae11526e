package com.norvefen.arts.study.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

/**
 * Camera, album and crop requests; each answer comes back to onActivityResult with the given
 * request code.
 */
public class PhotoUtils {

    /** Request codes for the album pick, the camera shot and the crop. */
    public static final int CODE_GALLERY_REQUEST = 0xa0;
    public static final int CODE_CAMERA_REQUEST = 0xa1;
    public static final int CODE_RESULT_REQUEST = 0xa2;

    /**
     * Takes a picture with the camera into imageUri.
     */
    public static void takePicture(Activity activity, Uri imageUri, int requestCode) {
        activity.startActivityForResult(takePictureIntent(imageUri), requestCode);
    }

    public static void takePicture(Fragment fragment, Uri imageUri, int requestCode) {
        fragment.startActivityForResult(takePictureIntent(imageUri), requestCode);
    }

    /**
     * Picks a picture from the album; the answer's data is its Uri.
     */
    public static void openPic(Activity activity, int requestCode) {
        activity.startActivityForResult(openPicIntent(), requestCode);
    }

    public static void openPic(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(openPicIntent(), requestCode);
    }

    /**
     * Crops the picture at orgUri to the aspect aspectX:aspectY, scaled to width x height, into
     * desUri.
     */
    public static void cropImageUri(Activity activity, Uri orgUri, Uri desUri, int aspectX, int aspectY,
                                    int width, int height, int requestCode) {
        activity.startActivityForResult(cropIntent(orgUri, desUri, aspectX, aspectY, width, height), requestCode);
    }

    public static void cropImageUri(Fragment fragment, Uri orgUri, Uri desUri, int aspectX, int aspectY,
                                    int width, int height, int requestCode) {
        fragment.startActivityForResult(cropIntent(orgUri, desUri, aspectX, aspectY, width, height), requestCode);
    }

    private static Intent takePictureIntent(Uri imageUri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // the camera writes through a content Uri from the FileProvider
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        return intent;
    }

    private static Intent openPicIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    private static Intent cropIntent(Uri orgUri, Uri desUri, int aspectX, int aspectY, int width, int height) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(orgUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, desUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        return intent;
    }
}
