package com.music.four;

/**
 * Keeps no reference to the Dispatcher it builds.
 */
public class Bootstrap {

    public Bootstrap(Config config) {
        // Created only for the side effects of its constructor.
        new Dispatcher();
    }
}
