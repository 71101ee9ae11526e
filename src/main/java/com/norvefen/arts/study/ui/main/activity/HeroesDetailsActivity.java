/*
 * Shows one ranked student's details. On start it reads an int "id" extra and asks the presenter
 * for rank info by that id. getRankInfo, the HeroesDetailsView callback, fills the avatar,
 * headwear, name, points and rank texts, then builds a two-page ViewPager from the same student
 * data. The id is kept in a field because the pager adapter needs it at that later point. Two
 * icons act as tabs, and both clicks and swipes keep their checked and unchecked images in step
 * with the current page.
 */
package com.norvefen.arts.study.ui.main.activity;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvefen.arts.study.R;
import com.norvefen.arts.study.base.BaseMvpActivity;
import com.norvefen.arts.study.ui.main.adapter.HeroesFragmentPagerAdapter;
import com.norvefen.arts.study.ui.main.bean.HeroesDetailsBean;
import com.norvefen.arts.study.ui.main.presenter.HeroesDetailsPresenter;
import com.norvefen.arts.study.ui.main.view.HeroesDetailsView;
import com.norvefen.arts.study.utils.DisplayUtil;
import com.norvefen.arts.study.utils.ImageLoaderUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class HeroesDetailsActivity extends BaseMvpActivity<HeroesDetailsView, HeroesDetailsPresenter> implements HeroesDetailsView {
    @BindView(R.id.mGobackImg)
    ImageButton mGobackImg;
    @BindView(R.id.mSeries_no_sale)
    TextView mSeriesNoSale;
    @BindView(R.id.mLiner)
    LinearLayout mLiner;
    @BindView(R.id.mHeroes_photo_img)
    RoundedImageView mHeroesPhotoImg;
    @BindView(R.id.mHeroes_name_tv)
    TextView mHeroesNameTv;
    @BindView(R.id.mHeroes_frog_tv)
    TextView mHeroesFrogTv;
    @BindView(R.id.mHeroes_ranking_tv)
    TextView mHeroesRankingTv;
    @BindView(R.id.mHeroes_survey_img)
    ImageView mHeroesSurveyImg;
    @BindView(R.id.mHeroes_dynamic_img)
    ImageView mHeroesDynamicImg;
    @BindView(R.id.mHeroes_viewpager)
    ViewPager mHeroesViewpager;
    /**
     * Rank id from the launching intent, 0 when the extra is absent; kept so getRankInfo can hand
     * it to the pager adapter.
     */
    private int id;
    @BindView(R.id.mHeroes_headwear_img)
    ImageView mHeroesHeadwearImg;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initView() {
        setStatus();
        mSeriesNoSale.setText("登榜详情");
        id = getIntent().getIntExtra("id", 0);
        // The pager gets no adapter until getRankInfo runs, so the lower half stays empty until
        // that callback arrives.
        mPresenter.rankInfo(id);
    }

    /**
     * Builds the adapter from the ranked student's fields and attaches a listener that swaps the
     * two tab icons on page change: page 0 checks the survey icon, and any other page checks the
     * dynamic icon.
     */
    private void intiAdapter(int id, int studentId, String startTm, String endTm,
                             String studentName, String portraitImgUrl, int sex) {
        HeroesFragmentPagerAdapter adapter = new HeroesFragmentPagerAdapter(getSupportFragmentManager(),
                id, studentId, startTm, endTm, studentName, portraitImgUrl, sex);
        mHeroesViewpager.setAdapter(adapter);
        mHeroesViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    mHeroesSurveyImg.setImageResource(R.drawable.icon_tosumup_checked);
                    mHeroesDynamicImg.setImageResource(R.drawable.icon_dynamic_unselected);
                } else {
                    mHeroesSurveyImg.setImageResource(R.drawable.icon_tosumup_unselected);
                    mHeroesDynamicImg.setImageResource(R.drawable.icon_dynamic_checked);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }


    /**
     * Nothing to load here; the request is already made in initView.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_heroes_details);
    }

    @Override
    protected HeroesDetailsPresenter createPresenter() {
        return new HeroesDetailsPresenter();
    }

    /**
     * Tab clicks set the icon pair directly and then move the pager; onPageSelected sets the same
     * pair again when the page actually changes, so both paths agree.
     */
    @OnClick({R.id.mGobackImg, R.id.mHeroes_survey_img, R.id.mHeroes_dynamic_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mGobackImg:
                finish();
                break;
            case R.id.mHeroes_survey_img:
                mHeroesSurveyImg.setImageResource(R.drawable.icon_tosumup_checked);
                mHeroesDynamicImg.setImageResource(R.drawable.icon_dynamic_unselected);
                mHeroesViewpager.setCurrentItem(0);
                break;
            case R.id.mHeroes_dynamic_img:
                mHeroesSurveyImg.setImageResource(R.drawable.icon_tosumup_unselected);
                mHeroesDynamicImg.setImageResource(R.drawable.icon_dynamic_checked);
                mHeroesViewpager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void getRankInfo(HeroesDetailsBean bean) {
        // With no portrait URL, a drawable is picked by sex: 0 gives R.mipmap.boy and any other
        // value gives R.mipmap.girl.
        if (!TextUtils.isEmpty(bean.getRankStudent().getPortraitImgUrl())) {
            ImageLoaderUtils.displaySexImage(bean.getRankStudent().getPortraitImgUrl() + "", mHeroesPhotoImg, bean.getRankStudent().getSex());
        } else {
            if (bean.getRankStudent().getSex() == 0) {
                mHeroesPhotoImg.setImageResource(R.mipmap.boy);
            } else {
                mHeroesPhotoImg.setImageResource(R.mipmap.girl);
            }
        }
        // Only when a level image exists is the photo resized and offset to sit inside it;
        // otherwise the photo keeps its layout size.
        if (!TextUtils.isEmpty(bean.getRankStudent().getLevelImgUrl())) {
            ImageLoaderUtils.displayImage(bean.getRankStudent().getLevelImgUrl() + "", mHeroesHeadwearImg);

            // The cast requires the photo's parent to be a RelativeLayout. Sizes and offsets are
            // scaled to 72 percent before dp-to-px conversion, e.g. width 50 gives 50*72/100 = 36
            // dp, and the top margin then adds 3 px on top of the converted value.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mHeroesPhotoImg.getLayoutParams();
            layoutParams.width = DisplayUtil.dip2px( bean.getRankStudent().getWidth()*72/100);
            layoutParams.height = DisplayUtil.dip2px(bean.getRankStudent().getWidth()*72/100);
            layoutParams.setMargins(DisplayUtil.dip2px( bean.getRankStudent().getLeftOffset()*72/100), DisplayUtil.dip2px(bean.getRankStudent().getTopOffset()*72/100)+3, 0, 0);
            mHeroesPhotoImg.setLayoutParams(layoutParams);

        }

        mHeroesNameTv.setText(bean.getRankStudent().getStudentName());
        mHeroesFrogTv.setText(bean.getRankStudent().getRankPoint());
        mHeroesRankingTv.setText(bean.getRankStudent().getRankSort());
        // The portrait URL is concatenated with "", so a null URL reaches the adapter as the text
        // "null".
        intiAdapter(id, bean.getRankStudent().getStudentId(), bean.getRankStudent().getStartTm(),
                bean.getRankStudent().getEndTm(), bean.getRankStudent().getStudentName(), bean.getRankStudent().getPortraitImgUrl() + "", bean.getRankStudent().getSex());

    }

    /**
     * Both progress callbacks do nothing on this screen.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
}
