/*
 * Builds the two pages of a ranked student's details from one template Bundle, which is filled in
 * once by the constructor. getItem picks the fragment by position and gives it a copy of that
 * Bundle.
 */
package com.norvefen.arts.study.ui.main.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norvefen.arts.study.ui.main.fragment.HeroesDynamicFragment;
import com.norvefen.arts.study.ui.main.fragment.HeroesSurveyFragment;

/**
 * Page 0 the survey, page 1 the dynamic records; both get the ranked student's figures as arguments.
 */
public class HeroesFragmentPagerAdapter extends FragmentPagerAdapter {

    private final Bundle arguments = new Bundle();

    public HeroesFragmentPagerAdapter(FragmentManager fm, int id, int studentId, String startTm, String endTm,
                                      String studentName, String portraitImgUrl, int sex) {
        super(fm);
        arguments.putInt("studentId", studentId);
        arguments.putString("startTm", startTm);
        arguments.putString("endTm", endTm);
        arguments.putString("studentName", studentName);
        arguments.putString("portraitImgUrl", portraitImgUrl);
        arguments.putInt("sex", sex);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = position == 0 ? new HeroesSurveyFragment() : new HeroesDynamicFragment();
        // new Bundle(arguments) copies the entries, so each fragment has its own arguments and
        // later changes never reach the template.
        fragment.setArguments(new Bundle(arguments));
        return fragment;
    }

    @Override
    public int getCount() {
        // Must stay 2, because getItem returns the dynamic page for every position other than 0.
        return 2;
    }
}
