// Stand-in for youth banner 1.4.x OnBannerListener.
package com.youth.banner.listener;

/** Called with the index (into the images given to setImages) of the tapped page. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
