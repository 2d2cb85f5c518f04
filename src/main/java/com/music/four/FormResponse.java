package com.music.four;

/**
 * Answer of requestBrowseWithForm: a browsed page like {@link BrowseResponse}.
 */
public class FormResponse extends BrowseResponse {
}
