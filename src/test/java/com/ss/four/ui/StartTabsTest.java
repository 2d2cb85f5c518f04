/*
 * Checks that MainActivity's CommonTabLayout and ViewPager each hold four entries, with the
 * expected titles and fragment types. It also checks that a tab tap turns the pager and that
 * moving the pager moves the tab bar.
 */
package com.ss.four.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.music.four.AboutFragment;
import com.music.four.DiscoverFragment;
import com.music.four.HistoryFragment;
import com.music.four.SongListFragment;
import com.musicboxjp.free.music.download.music.player.R;
import com.ss.four.StartHost;

import org.junit.Test;

public class StartTabsTest extends StartHost {
    /** Four tabs over four pages; a tab tap turns the pager and a swipe moves the tab bar. */
    @Test
    public void fourTabsAndThePagerStayInStep() {
        MainActivity main = launch(MainActivity.class);
        CommonTabLayout tabs = main.findViewById(R.id.nd);
        ViewPager pager = main.findViewById(R.id.nc);
        assertEquals(4, tabs.getTabCount());
        assertEquals(4, pager.getAdapter().getCount());
        String[] titles = {main.getString(R.string.tab_find), main.getString(R.string.tab_search),
                main.getString(R.string.tab_local), main.getString(R.string.tab_setting)};
        for (int i = 0; i < 4; i++) assertEquals(titles[i], tabs.getTitleView(i).getText().toString());
        assertTrue(main.fragments.get(0) instanceof DiscoverFragment);
        assertTrue(main.fragments.get(1) instanceof HistoryFragment);
        assertTrue(main.fragments.get(2) instanceof SongListFragment);
        assertTrue(main.fragments.get(3) instanceof AboutFragment);

        View tab = tabs.getTitleView(2);
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tab.performClick();
        idle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, tabs.getCurrentTab());

        pager.setCurrentItem(3);
        idle();
        assertEquals(3, tabs.getCurrentTab());
        // Page 3 holds the About fragment, which must be resumed after the page change, not merely
        // created.
        assertTrue(main.settingFragment.isResumed());
    }
}
