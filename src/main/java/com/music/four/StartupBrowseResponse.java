package com.music.four;

/**
 * Answer of requestBrowseNoVisitor: a browsed page like {@link BrowseResponse}.
 */
public class StartupBrowseResponse extends BrowseResponse {
}
