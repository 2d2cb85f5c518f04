/*
 * Wraps one BlurTransformation as an image request option. The three factories of, transform and
 * bitmapTransform all build the same object, so callers may use whichever name reads best at the
 * call site.
 */
package com.music.four;

/**
 * A request option for ImageLoader: a transformation applied to the decoded bitmap.
 */
public final class ImageOptions {
    /**
     * Holds exactly what the factory was given; nothing checks it, so a null argument is stored as
     * null.
     */
    public final BlurTransformation transformation;

    private ImageOptions(BlurTransformation transformation) {
        this.transformation = transformation;
    }

    public static ImageOptions of(BlurTransformation transformation) {
        return new ImageOptions(transformation);
    }

    public static ImageOptions transform(BlurTransformation transformation) {
        return of(transformation);
    }

    public static ImageOptions bitmapTransform(BlurTransformation transformation) {
        return of(transformation);
    }
}
