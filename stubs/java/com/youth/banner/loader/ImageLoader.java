// Stand-in for youth banner 1.4.x ImageLoader.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Puts one banner image (whatever object was given to setImages) into a page's ImageView. */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** The view a page shows; override for another kind of ImageView. */
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
