/*
 * transform shrinks the bitmap, copies its pixels into an int array, then runs three
 * horizontal-then-vertical box-blur pairs that alternate between two arrays, each pass reading the
 * last one's output. The result keeps the reduced size.
 */
package com.music.four;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap: scales it down by sampling, then runs a box blur of the given radius three
 * times each way (close to a gaussian blur).
 */
public class BlurTransformation {
    public final int radius;
    public final int sampling;

    public BlurTransformation(int radius, int sampling) {
        this.radius = radius;
        // Sampling below 1 becomes 1, so the divisions in transform never divide by zero.
        this.sampling = Math.max(1, sampling);
    }

    public Bitmap transform(Bitmap source) {
        // E.g. 400x300 with sampling 4 gives 100x75; max keeps at least 1x1 for tiny sources.
        int width = Math.max(1, source.getWidth() / sampling);
        int height = Math.max(1, source.getHeight() / sampling);
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        scaled.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        // The radius shrinks with the image: radius 25 with sampling 4 becomes 6, never below 1.
        int scaledRadius = Math.max(1, radius / sampling);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, width, height, scaledRadius, true);
            // The vertical pass writes back into pixels, so the final result ends up in pixels.
            boxBlur(buffer, pixels, width, height, scaledRadius, false);
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }

    /**
     * One running-sum pass along rows (horizontal) or columns, edges clamped.
     */
    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int alpha = 0, red = 0, green = 0, blue = 0;
            // Primes the sum with the window around index 0; positions below 0 clamp to the first
            // pixel, so edge pixels count several times.
            for (int k = -radius; k <= radius; k++) {
                int color = in[index(line, clamp(k, length), width, horizontal)];
                alpha += color >>> 24;
                red += (color >> 16) & 0xff;
                green += (color >> 8) & 0xff;
                blue += color & 0xff;
            }
            for (int i = 0; i < length; i++) {
                // Each channel is the integer mean of the window; alpha is read with >>> so its
                // top bit does not sign-extend.
                out[index(line, i, width, horizontal)] = ((alpha / window) << 24) | ((red / window) << 16)
                        | ((green / window) << 8) | (blue / window);
                // Slides the window one step: the pixel at i - radius leaves, i + radius + 1
                // enters, both clamped to the line.
                int leaving = in[index(line, clamp(i - radius, length), width, horizontal)];
                int entering = in[index(line, clamp(i + radius + 1, length), width, horizontal)];
                alpha += (entering >>> 24) - (leaving >>> 24);
                red += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
                green += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
                blue += (entering & 0xff) - (leaving & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    private static int index(int line, int i, int width, boolean horizontal) {
        return horizontal ? line * width + i : i * width + line;
    }

    @Override
    public String toString() {
        return "blur(" + radius + "," + sampling + ")";
    }
}
