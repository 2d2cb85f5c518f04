/*
 * Serves pages straight from the fragment list the caller passes, with tab titles from an optional
 * parallel list. Because getItemPosition always answers POSITION_NONE, refreshPages makes the
 * pager instantiate every page again. A fragment still in the manager under a page's tag is reused
 * rather than fetched from the list, so removeFragment must run on it before the refresh.
 */
package com.music.four;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.List;

/**
 * Pages a list of fragments, titled by a parallel list of tabs when one is given. The lists are
 * the caller's own: after changing them, removeFragment drops an old page's fragment and
 * refreshPages rebuilds the pages from the lists. Visibility reaches the fragments through
 * setUserVisibleHint.
 */
public class GenrePagerAdapter extends FragmentPagerAdapter {
    public FragmentManager fragmentManager;
    public List<? extends Fragment> fragments;
    public List<? extends CustomTabEntity> tabs;

    public GenrePagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        this(fm, fragments, null);
    }

    @SuppressWarnings("deprecation")
    public GenrePagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<? extends CustomTabEntity> tabs) {
        // The one-argument super constructor is the deprecated form, whose pages learn their
        // visibility through setUserVisibleHint.
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives no pages, while getItem would throw on it.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles fall back to the superclass, which gives null, when tabs is null or shorter than
        // the fragment list.
        if (tabs != null && position < tabs.size()) {
            return tabs.get(position).getTabTitle();
        }
        return super.getPageTitle(position);
    }

    /**
     * Pages are looked up again on every refresh, so a replaced list shows its new fragments.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Takes a fragment of an earlier page out of the fragment manager, so its position gets the
     * list's current fragment on the next refresh.
     */
    public void removeFragment(Fragment fragment) {
        if (fragment != null && fragment.isAdded()) {
            // Committing now means the removal is finished before a following refreshPages. State
            // loss is allowed so this also works after the activity's state has been saved.
            fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
    }

    /**
     * Pages are never detached: a page that leaves the pager's reach keeps its view while the
     * screen lives (the pages register for events as their view is made and unregister only when
     * destroyed), and a page removeFragment already took out must not be detached by the refresh
     * that adds it back (a blank page).
     */
    @Override
    public void destroyItem(android.view.ViewGroup container, int position, Object object) {
    }

    public void refreshPages() {
        notifyDataSetChanged();
    }
}
