package com.music.four;

/**
 * Answer of requestBrowseWithParams: a browsed page like {@link BrowseResponse}.
 */
public class BrowseWithParamsResponse extends BrowseResponse {
}
