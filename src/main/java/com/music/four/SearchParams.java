package com.music.four;

/**
 * The request part of /Boxmus/init's msg (SongListHost.initParams); it carries no values of its
 * own, so it is sent as {} (or null when none is given).
 */
public class SearchParams {
}
