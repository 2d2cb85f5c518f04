package com.ss.four.ui;

/**
 * The genres screen under the name Discover starts; FenleiActivity is its body.
 */
public class GenresActivity extends FenleiActivity {
}
