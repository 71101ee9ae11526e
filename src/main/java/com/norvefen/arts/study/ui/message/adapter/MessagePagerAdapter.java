package com.norvefen.arts.study.ui.message.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.norvefen.arts.study.ui.message.fragment.MessageFragment;

import java.util.List;

/**
 * The four message tabs. setPages swaps in new fragments (the lists are handed to a fragment only
 * when it is made), so every page is made again.
 */
public class MessagePagerAdapter extends FragmentStatePagerAdapter {

    private final String[] titles;
    private List<MessageFragment> pages;

    public MessagePagerAdapter(FragmentManager fm, String[] titles, List<MessageFragment> pages) {
        super(fm);
        this.titles = titles;
        this.pages = pages;
    }

    public void setPages(List<MessageFragment> pages) {
        this.pages = pages;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
