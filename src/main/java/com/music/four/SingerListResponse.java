/*
 * Holds one parsed page: the converter calls setItems and setContinuation, and the screen reads
 * them back through getSingers and getNextPageToken; the token is kept under the nextPageToken
 * name.
 */
package com.music.four;

import java.util.List;

/**
 * A page of singers (SingerListConverterFactory's result) with the next page's token. JSON:
 * {"items": [SingerInfo...], "nextPageToken": "..."}.
 */
public class SingerListResponse {
    public List<SingerInfo> items;
    public String nextPageToken;

    public void setItems(List<SingerInfo> items) {
        this.items = items;
    }

    public void setContinuation(String continuation) {
        this.nextPageToken = continuation;
    }

    public List<SingerInfo> getSingers() {
        return items;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }
}
