package com.norvefen.arts.study.ui.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvefen.arts.study.R;
import com.norvefen.arts.study.base.BaseMvpFragment;
import com.norvefen.arts.study.base.BasePresenter;
import com.norvefen.arts.study.utils.ImageLoaderUtils;

/**
 * Survey page of a hero ranking entry: the ranked student's photo, name and rank period.
 */
public class HeroesSurveyFragment extends BaseMvpFragment {

    public static HeroesSurveyFragment newInstance(int id, int studentId, String startTm, String endTm,
                                                   String studentName, String portraitImgUrl, int sex) {
        HeroesSurveyFragment fragment = new HeroesSurveyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("studentId", studentId);
        bundle.putString("startTm", startTm);
        bundle.putString("endTm", endTm);
        bundle.putString("studentName", studentName);
        bundle.putString("portraitImgUrl", portraitImgUrl);
        bundle.putInt("sex", sex);
        fragment.setArguments(bundle);
        return fragment;
    }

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
        Bundle arguments = getArguments();
        ImageView photo = getView().findViewById(R.id.mSurvey_photo);
        String url = arguments.getString("portraitImgUrl");
        if (TextUtils.isEmpty(url) || "null".equals(url)) {
            photo.setImageResource(arguments.getInt("sex") == 0 ? R.mipmap.boy : R.mipmap.girl);
        } else {
            ImageLoaderUtils.displaySexImage(url, photo, arguments.getInt("sex"));
        }
        ((TextView) getView().findViewById(R.id.mSurvey_name)).setText(arguments.getString("studentName"));
        ((TextView) getView().findViewById(R.id.mSurvey_time)).setText(
                "登榜时间：" + arguments.getString("startTm") + " 至 " + arguments.getString("endTm"));
    }

    @Override
    protected void initData() {

    }
}
