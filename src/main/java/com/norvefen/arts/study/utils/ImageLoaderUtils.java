/*
 * Loads a URL into an ImageView with Glide under one of four option sets: plain, a sex-based
 * fallback picture, a circle crop with a default avatar, or a circle crop alone. Every variant
 * funnels into one private loader that takes Glide's context from the view itself.
 */
package com.norvefen.arts.study.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norvefen.arts.study.R;

public class ImageLoaderUtils {

    public static void displayImage(String url, ImageView imageView) {
        load(url, imageView, new RequestOptions());
    }

    // the boy (sex 0) or girl picture stands in while loading or on failure
    public static void displaySexImage(String url, ImageView imageView, int sex) {
        // Any sex value other than 0 gets the girl picture, for example 1 or -1.
        int image = sex == 0 ? R.mipmap.boy : R.mipmap.girl;
        load(url, imageView, new RequestOptions().placeholder(image).error(image));
    }

    public static void displayTeacherImage(String url, ImageView imageView) {
        load(url, imageView, RequestOptions.circleCropTransform().placeholder(R.drawable.utils_default_avatar)
                .error(R.drawable.utils_default_avatar));
    }

    public static void displayCircleImage(String url, ImageView imageView) {
        load(url, imageView, RequestOptions.circleCropTransform());
    }

    private static void load(String url, ImageView imageView, RequestOptions options) {
        Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
    }
}
