package com.music.four;

/**
 * Answer of requestBrowseAlt: a browsed page like {@link BrowseResponse}.
 */
public class BrowseAltResponse extends BrowseResponse {
}
