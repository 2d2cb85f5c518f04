/*
 * An immutable event carrying one flag set at construction. isCreatedList and isChanged are two
 * names for reading that flag, so they always agree.
 */
package com.music.four;

/**
 * Posted when song lists change. The flag is true when the app's own (LOCAL) lists or their songs
 * changed, false when only collected online lists did; isChanged and isCreatedList both read it.
 */
public class MusicChangeEvent {

    public final boolean createdList;

    public MusicChangeEvent(boolean createdList) {
        this.createdList = createdList;
    }

    public boolean isCreatedList() {
        return createdList;
    }

    public boolean isChanged() {
        return createdList;
    }
}
