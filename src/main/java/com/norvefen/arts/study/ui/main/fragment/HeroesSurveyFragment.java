package com.norvefen.arts.study.ui.main.fragment;

import android.os.Bundle;

import com.norvefen.arts.study.R;
import com.norvefen.arts.study.base.BaseMvpFragment;
import com.norvefen.arts.study.base.BasePresenter;

/**
 * Survey page of a hero ranking entry: the ranked student's figures. For now the page is empty.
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

    }

    @Override
    protected void initData() {

    }
}
