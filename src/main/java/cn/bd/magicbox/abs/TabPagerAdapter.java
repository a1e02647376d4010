package cn.bd.magicbox.abs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per fragment, in list order.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private List fragments = new ArrayList();

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
