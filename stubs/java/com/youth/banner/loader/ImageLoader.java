// Stand-in for youth banner 1.4.x ImageLoader: puts one image (as given to setImages) into a page.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
