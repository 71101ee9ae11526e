package com.norvefen.arts.study.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norvefen.arts.study.R;

/**
 * Picture loading with Glide.
 */
public class ImageLoaderUtils {

    public static void displayImage(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    /**
     * A student's portrait; the boy (sex 0) or girl picture stands in while loading or on failure.
     */
    public static void displaySexImage(String url, ImageView imageView, int sex) {
        int defaultImage = sex == 0 ? R.mipmap.boy : R.mipmap.girl;
        RequestOptions options = new RequestOptions().placeholder(defaultImage).error(defaultImage);
        Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
    }

    /**
     * A teacher's portrait, cut round, with the default avatar while loading or on failure.
     */
    public static void displayTeacherImage(String url, ImageView imageView) {
        RequestOptions options = RequestOptions.circleCropTransform()
                .placeholder(R.drawable.utils_default_avatar).error(R.drawable.utils_default_avatar);
        Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
    }

    public static void displayCircleImage(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }
}
