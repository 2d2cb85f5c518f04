package com.music.four;

/**
 * Answer of requestPlayerInfo: the audio URL. JSON: {"url": "..."}.
 */
public class PlayerInfoResponse {
    public String url;

    public String getUrl() {
        return url;
    }
}
