/*
 * Carries either a decode size or a fade duration. The factory of sets duration to 0 and
 * withDuration sets size to 0, so an object from these factories never sets both options at once.
 */
package com.music.four;

/**
 * A request option for ImageLoader: a target size in pixels (of) or a fade-in duration in ms
 * (withDuration, crossFade).
 */
public final class ImageSize {
    public final int size;
    public final int duration;

    private ImageSize(int size, int duration) {
        this.size = size;
        this.duration = duration;
    }

    /**
     * Decode to at most size pixels on the longer side.
     */
    public static ImageSize of(int size) {
        return new ImageSize(size, 0);
    }

    /**
     * Fade the image in over duration ms.
     */
    public static ImageSize withDuration(int duration) {
        return new ImageSize(0, duration);
    }

    /**
     * Another name for withDuration: crossFade(300) yields size 0 and duration 300.
     */
    public static ImageSize crossFade(int duration) {
        return withDuration(duration);
    }
}
