/*
 * Has two layers of defaults. The reports the presenter calls forward to the screen's own names,
 * which do nothing unless overridden. A view that overrides a report itself cuts off the name that
 * report forwards to.
 */
package com.music.four;

import com.library.musicplay.greendao.SongListEntity;

import java.util.List;

/**
 * What SongListPresenter reports to the screens that pick or manage song lists. The song list
 * screen answers under its own names (resetChecked, showDeleteSuccess, showAddSuccess,
 * onBackRequested); the defaults below hand each report on to them.
 */
public interface AddToSonglistView extends BaseView {

    default void showSongLists(List<SongListEntity> songLists) {
        resetChecked(songLists);
    }

    /**
     * deleteSongLists or addSongLists finished (addSongLists also deletes the lists, through the
     * model's saveSongLists); reported whatever the model returned.
     */
    default void onSongListsChanged() {
        showDeleteSuccess();
    }

    /** Songs were added to (or removed from) a list. */
    default void onSongsChanged() {
        showAddSuccess();
    }

    /** The new order of the lists was saved. */
    default void onSongListOrderSaved() {
        // Saving the order ends in onBackRequested, so the screen is asked to go back.
        onBackRequested();
    }

    /**
     * Empty, so a view that overrides neither layer silently ignores the report.
     */
    default void resetChecked(List<SongListEntity> songLists) {
    }

    default void showDeleteSuccess() {
    }

    default void showAddSuccess() {
    }

    default void onBackRequested() {
    }
}
