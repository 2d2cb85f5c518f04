/*
 * Holder for one song-list link row, written and read by JoinMusicListDao.
 */
package com.library.musicplay.greendao;

/**
 * One song in one song list: a row of JOIN_MUSIC_LIST linking SongListEntity._id (lId) to
 * MusicEntity._id (mId). {@code sort} orders the songs of a list (new links get 0, the first place).
 */
public class JoinMusicList {

    private Long id;
    /**
     * Long, so null when unset; the L_ID and M_ID columns allow NULL.
     */
    private Long lId;
    private Long mId;
    /**
     * Primitive, so 0 when never set; SORT is NOT NULL.
     */
    private int sort;

    public JoinMusicList() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getLId() {
        return lId;
    }

    public void setLId(Long lId) {
        this.lId = lId;
    }

    public Long getMId() {
        return mId;
    }

    public void setMId(Long mId) {
        this.mId = mId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
