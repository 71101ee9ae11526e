package com.norvefen.arts.study.ui.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norvefen.arts.study.ui.main.fragment.HeroesDynamicFragment;
import com.norvefen.arts.study.ui.main.fragment.HeroesSurveyFragment;

/**
 * The two pages of a hero ranking entry: 0 the survey, 1 the dynamic records.
 */
public class HeroesFragmentPagerAdapter extends FragmentPagerAdapter {

    private final int id;
    private final int studentId;
    private final String startTm;
    private final String endTm;
    private final String studentName;
    private final String portraitImgUrl;
    private final int sex;

    public HeroesFragmentPagerAdapter(FragmentManager fm, int id, int studentId, String startTm, String endTm,
                                      String studentName, String portraitImgUrl, int sex) {
        super(fm);
        this.id = id;
        this.studentId = studentId;
        this.startTm = startTm;
        this.endTm = endTm;
        this.studentName = studentName;
        this.portraitImgUrl = portraitImgUrl;
        this.sex = sex;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return HeroesSurveyFragment.newInstance(id, studentId, startTm, endTm, studentName, portraitImgUrl, sex);
        }
        return HeroesDynamicFragment.newInstance(studentId, startTm, endTm);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
