/*
 * Holds one genre's title, read through getTitle.
 */
package com.music.four;

/**
 * One genre chip of the Discover page and the genres screen: its title.
 */
public class GenreItem {
    public String title;

    public String getTitle() {
        return title;
    }
}
