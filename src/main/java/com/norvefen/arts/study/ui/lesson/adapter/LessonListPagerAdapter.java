/*
 * Builds two LessonListFragment pages once, in the constructor, with arguments 0 and 1. getItem
 * returns those same instances instead of creating new ones. refresh forwards to every page, so
 * both lists reload together.
 */
package com.norvefen.arts.study.ui.lesson.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norvefen.arts.study.ui.lesson.fregment.LessonListFragment;

import java.util.ArrayList;
import java.util.List;

public class LessonListPagerAdapter extends FragmentPagerAdapter {

    private List<LessonListFragment> pages;

    public LessonListPagerAdapter(FragmentManager fm) {
        super(fm);
        pages = new ArrayList<>();
        pages.add(LessonListFragment.getFragment(0));
        pages.add(LessonListFragment.getFragment(1));
    }

    public void refresh() {
        if (pages != null) {
            for (LessonListFragment fragment : pages) {
                // Every held page is refreshed, including the one not currently on screen.
                fragment.refresh();
            }
        }
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }
}
