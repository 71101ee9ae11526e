package com.norvefen.arts.study.ui.main.fragment;

import android.os.Bundle;

import com.norvefen.arts.study.R;
import com.norvefen.arts.study.base.BaseMvpFragment;
import com.norvefen.arts.study.base.BasePresenter;
import com.norvefen.arts.study.ui.main.bean.HeroseDynamicBean;
import com.norvefen.arts.study.ui.main.view.HeroseDynamicView;
import com.plw.student.lib.beans.CountDownBean;

/**
 * Dynamic page of a hero ranking entry: the ranked student's bonus point records between startTm
 * and endTm. For now the page is empty.
 */
public class HeroesDynamicFragment extends BaseMvpFragment implements HeroseDynamicView {

    public static HeroesDynamicFragment newInstance(int studentId, String startTm, String endTm) {
        HeroesDynamicFragment fragment = new HeroesDynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("studentId", studentId);
        bundle.putString("startTm", startTm);
        bundle.putString("endTm", endTm);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_heroes_dynamic;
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

    @Override
    public void getForHeroDynamic(HeroseDynamicBean responseData) {

    }

    @Override
    public void getLastByStudentId(CountDownBean responseData) {

    }

    @Override
    public void onError(String code, String msg) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
}
