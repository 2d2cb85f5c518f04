/*
 * Declares one inject overload per fragment or popup type. The parameter's static type chooses the
 * overload, so a new screen needs its own method here and in every implementation.
 */
package com.music.four;

import com.ss.four.ui.fragment.SearchResultFragment;
import com.ss.four.ui.fragment.YtSearchResultFragment;
import com.ss.four.ui.popup.AddToSonglistPopup;
import com.ss.four.ui.popup.CreateSonglistPopup;
import com.ss.four.ui.popup.EditPopup;

/**
 * Injection of fragments and popups: each gets a new presenter (fragments also the DaoSession).
 */
public interface ViewInjector {
    void inject(SearchFragment fragment);

    void inject(SearchResultFragment fragment);

    void inject(YtSearchResultFragment fragment);

    void inject(CreateSonglistPopup popup);

    void inject(EditPopup popup);

    void inject(HistoryFragment fragment);

    void inject(AboutFragment fragment);

    void inject(MusicListFragment fragment);

    void inject(SongListFragment fragment);

    void inject(AddToSonglistPopup popup);
}
