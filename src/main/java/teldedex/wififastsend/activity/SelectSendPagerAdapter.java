/*
 * Pages the file-picking screen through a fixed list of fragments and labels each tab from a
 * parallel list of titles.
 */
package teldedex.wififastsend.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

final class SelectSendPagerAdapter extends FragmentStatePagerAdapter {
    final SelectSendActivity activity;
    private List<Fragment> fragments;
    private List<String> titles;

    /**
     * Both lists are held by reference; getPageTitle reads titles at the same position as the
     * fragment, so titles needs at least as many entries as fragments.
     */
    public SelectSendPagerAdapter(SelectSendActivity selectSendActivity, FragmentManager fragmentManager, List<Fragment> fragments, List<String> titles) {
        super(fragmentManager);
        activity = selectSendActivity;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

}
