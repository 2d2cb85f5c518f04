/*
 * Lets one SongListItem serve as both a site song and a playlist entry. Song getters read the
 * inherited fields and playlist setters write those same fields, so a value set through setTitle
 * is read back by getTitle.
 */
package com.music.four;

/**
 * One site result item: a song (getTitle, getAuthor, ...) or, as PlaylistsConverterFactory fills it, a
 * playlist entry (setBrowseId, setVideoCount, ...). The song and list names share the fields of
 * {@link SongListItem}: title = name, author = artist, authorId = artistId, authorType =
 * artistType, browseId = id, pageType = type, thumbnailUrl = pic, videoCount = len.
 * JSON keys: id, title, author, authorId, authorType, pic, isMv, time (or the list spellings).
 */
public class MusicItem extends SongListItem {
    /**
     * Stored as an int, not a boolean; the code here only stores it and returns it.
     */
    public int isMv;
    /** Duration text, e.g. "3:45". */
    public String time;

    public String getTitle() {
        return name;
    }

    public String getAuthor() {
        return artist;
    }

    public String getAuthorId() {
        return artistId;
    }

    public String getAuthorType() {
        return artistType;
    }

    public int getIsMv() {
        return isMv;
    }

    public String getTime() {
        return time;
    }

    /**
     * Has no matching getter in this class: after setBrowseId("x") the inherited id field holds x.
     */
    public void setBrowseId(String browseId) {
        this.id = browseId;
    }

    public void setPageType(String pageType) {
        this.type = pageType;
    }

    public void setTitle(String title) {
        this.name = title;
    }

    public void setAuthorName(String authorName) {
        this.artist = authorName;
    }

    public void setAuthorId(String authorId) {
        this.artistId = authorId;
    }

    public void setAuthorPageType(String authorPageType) {
        this.artistType = authorPageType;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.pic = thumbnailUrl;
    }

    /**
     * setVideoCount(12) sets the inherited len field to 12.
     */
    public void setVideoCount(int videoCount) {
        this.len = videoCount;
    }
}
