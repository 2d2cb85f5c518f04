package com.music.four;

/**
 * One genre chip of the Discover page and the genres screen: its title, and the browse id and
 * params that open it on the music site.
 */
public class GenreItem {
    public String title;
    public String browseId;
    public String params;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrowseId() {
        return browseId;
    }

    public void setBrowseId(String browseId) {
        this.browseId = browseId;
    }

    public String getParams() {
        return params;
    }
}
