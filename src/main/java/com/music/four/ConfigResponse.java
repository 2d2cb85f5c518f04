/*
 * Plain data holder filled from JSON; fields that are never set keep Java defaults, 0 for type and
 * null for url and token.
 */
package com.music.four;

/**
 * Answer of requestConfig and requestEmbedPage: which converter to use (type), its endpoint (url)
 * and token. JSON: {"type": 0, "url": "...", "token": "..."}.
 */
public class ConfigResponse {
    public int type;
    public String url;
    public String token;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getToken() {
        return token;
    }
}
