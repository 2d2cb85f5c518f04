/*
 * Passes rows to SectionAdapter unchanged and adapts its section action callbacks into the three
 * methods of OnContentClickListener.
 */
package com.music.four;

import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;

import java.util.List;

/**
 * SectionAdapter as the singer page uses it: the same titled rows (layout ce), with the item taps
 * reported through OnContentClickListener.
 */
public class SongAdapter extends SectionAdapter {

    /**
     * @param expanded kept for callers; every row shows its whole nested list either way
     */
    public SongAdapter(int layoutResId, List data, boolean expanded) {
        // expanded is not passed on to SectionAdapter.
        super(layoutResId, data);
    }

    /**
     * Takes the rows as the singer page builds them, a list of PagedListing.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void setNewData(List data) {
        super.setNewData(data);
    }

    /**
     * Callbacks the singer page implements for taps on song lists, songs and singers.
     */
    public interface OnContentClickListener {

        void onSongListClick(SongListEntity songListEntity);

        /** isMenu is true when the row's more button (l8) was tapped. */
        void onMusicClick(List<MusicEntity> songs, int position, boolean isMenu);

        void onSingerClick(SingerInfo singerInfo);
    }

    public void setOnContentClickListener(OnContentClickListener listener) {
        // Installs a new OnSectionActionListener that forwards each event one to one; listener is
        // captured, so it must be non-null when an event arrives.
        setOnItemActionListener(new OnSectionActionListener() {
            @Override
            public void onSongsClick(List<MusicEntity> songs, int position, boolean fromBtn) {
                // fromBtn is passed on unchanged as isMenu.
                listener.onMusicClick(songs, position, fromBtn);
            }

            @Override
            public void onArtistItemClick(SingerInfo item) {
                listener.onSingerClick(item);
            }

            @Override
            public void onSongListClick(SongListEntity songListEntity) {
                listener.onSongListClick(songListEntity);
            }
        });
    }
}
