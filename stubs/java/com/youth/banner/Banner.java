// Stand-in for youth banner 1.4.x Banner: pages of images that turn by themselves every 2 s.
package com.youth.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norvefen.arts.study.R;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.youth.banner.view.BannerViewPager;

import java.util.List;

public class Banner extends FrameLayout {

    private final BannerViewPager viewPager;
    private List<?> images;
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            // The stub wraps from the last page to the first and keeps turning while the banner is
            // touched, while the library pages on through copies at the ends and pauses while
            // touched.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % Math.max(1, images.size()));
            postDelayed(this, 2000);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new BannerViewPager(context);
        viewPager.setId(R.id.bannerViewPager);
        addView(viewPager);
    }

    public Banner setImages(List<?> imageUrls) {
        images = imageUrls;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner start() {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                container.addView(image);
                imageLoader.displayImage(getContext(), images.get(position), image);
                // With no OnBannerListener set, a tap throws here, while the library sets no tap
                // handler in that case.
                image.setOnClickListener(v -> listener.OnBannerClick(position));
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        startAutoPlay();
        return this;
    }

    public void startAutoPlay() {
        removeCallbacks(turnPage);
        if (images != null) {
            postDelayed(turnPage, 2000);
        }
    }

    public void stopAutoPlay() {
        removeCallbacks(turnPage);
    }
}
