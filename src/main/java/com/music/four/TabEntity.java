/*
 * Describes one tab for the CustomTabEntity contract of the tab layout library, returning its
 * stored title and icon resource ids on request. The fields are public and mutable; setTitle only
 * changes the stored value, and the layout sees it the next time it asks getTabTitle.
 */
package com.music.four;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * One tab of a tab bar: its title and its selected and unselected icons (0 for a text-only tab).
 * The title can be renamed after the tab is shown.
 */
public class TabEntity implements CustomTabEntity {
    public String title;
    public int selectedIcon;
    public int unselectedIcon;

    public TabEntity(int selectedIcon, int unselectedIcon, String title) {
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
        this.title = title;
    }

    public TabEntity(String title) {
        this(0, 0, title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
