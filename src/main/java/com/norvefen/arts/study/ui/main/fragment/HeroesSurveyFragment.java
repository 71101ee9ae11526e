/*
 * Fills in a photo, a name and a listing period from its arguments alone. It has no presenter,
 * since createPresenter returns null, and loads nothing.
 */
package com.norvefen.arts.study.ui.main.fragment;

import android.widget.TextView;

import com.norvefen.arts.study.R;
import com.norvefen.arts.study.base.BaseMvpFragment;
import com.norvefen.arts.study.base.BasePresenter;
import com.norvefen.arts.study.utils.ImageLoaderUtils;

public class HeroesSurveyFragment extends BaseMvpFragment {

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_heroes_survey;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        String url = getArguments().getString("portraitImgUrl");
        // A portrait url equal to the text null becomes a real null, so displaySexImage receives
        // null, not that text, along with the sex value.
        ImageLoaderUtils.displaySexImage("null".equals(url) ? null : url,
                getView().findViewById(R.id.mSurvey_photo), getArguments().getInt("sex"));
        ((TextView) getView().findViewById(R.id.mSurvey_name)).setText(getArguments().getString("studentName"));
        ((TextView) getView().findViewById(R.id.mSurvey_time)).setText(
                "登榜时间：" + getArguments().getString("startTm") + " 至 " + getArguments().getString("endTm"));
    }

    @Override
    protected void initData() {

    }
}
