/*
 * Holds a list of MusicItem entries behind a plain getter and setter.
 */
package com.music.four;

import java.util.List;

public class SongListResponse {
    public List<MusicItem> items;

    public List<MusicItem> getItems() {
        return items;
    }

    public void setItems(List<MusicItem> items) {
        this.items = items;
    }
}
