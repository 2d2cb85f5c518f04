/*
 * Wraps androidx Palette so ImageColorPicker can build a palette from a bitmap and read its
 * swatches through this class's own types. PaletteBuilder forwards region, filter and resize
 * settings to Palette.Builder, and generate wraps the result. Each getter passes through wrap,
 * which caches one ColorSwatch per Palette swatch. Repeated calls therefore yield the same object,
 * as does the same swatch reached through two getters.
 */
package com.music.four;

import android.graphics.Bitmap;

import androidx.palette.graphics.Palette;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * The colour palette of an image (androidx Palette) under the names ImageColorPicker uses. Each
 * palette hands out one ColorSwatch per swatch, so swatches can be compared by identity.
 */
public class ColorPalette {
    public final Palette palette;
    /**
     * Keyed by identity, so a wrapper is reused only for the very same swatch object; entries are
     * never removed while the palette lives.
     */
    private final Map<Palette.Swatch, ColorSwatch> swatches = new IdentityHashMap<>();

    public ColorPalette(Palette palette) {
        this.palette = palette;
    }

    public static PaletteBuilder from(Bitmap bitmap) {
        return new PaletteBuilder(bitmap);
    }

    public ColorSwatch getDominantSwatch() {
        return wrap(palette.getDominantSwatch());
    }

    public ColorSwatch getVibrantSwatch() {
        return wrap(palette.getVibrantSwatch());
    }

    public ColorSwatch getDarkVibrantSwatch() {
        return wrap(palette.getDarkVibrantSwatch());
    }

    public ColorSwatch getLightVibrantSwatch() {
        return wrap(palette.getLightVibrantSwatch());
    }

    public ColorSwatch getMutedSwatch() {
        return wrap(palette.getMutedSwatch());
    }

    public ColorSwatch getDarkMutedSwatch() {
        return wrap(palette.getDarkMutedSwatch());
    }

    public ColorSwatch getLightMutedSwatch() {
        return wrap(palette.getLightMutedSwatch());
    }

    public List<ColorSwatch> getSwatches() {
        List<ColorSwatch> list = new ArrayList<>();
        // Each entry goes through wrap, so a swatch in this list is the same object the named
        // getters return for it.
        for (Palette.Swatch swatch : palette.getSwatches()) {
            list.add(wrap(swatch));
        }
        return list;
    }

    private ColorSwatch wrap(Palette.Swatch swatch) {
        // Palette getters return null when no colour fits the target, and that null is passed
        // through rather than wrapped.
        if (swatch == null) {
            return null;
        }
        ColorSwatch wrapped = swatches.get(swatch);
        if (wrapped == null) {
            wrapped = new ColorSwatch(swatch);
            swatches.put(swatch, wrapped);
        }
        return wrapped;
    }

    /**
     * One colour of the palette with the number of pixels it stands for.
     */
    public static class ColorSwatch {
        public final Palette.Swatch swatch;

        public ColorSwatch(Palette.Swatch swatch) {
            this.swatch = swatch;
        }

        public int getRgb() {
            return swatch.getRgb();
        }

        public int getPopulation() {
            return swatch.getPopulation();
        }

        /**
         * Hue 0-360, saturation and lightness 0-1.
         */
        public float[] getHsl() {
            return swatch.getHsl();
        }
    }

    /**
     * Decides whether a colour may be part of the palette.
     */
    public interface SwatchFilter {
        boolean isAllowed(int rgb, float[] hsl);
    }

    public static class PaletteBuilder {
        public final Palette.Builder builder;

        public PaletteBuilder(Bitmap bitmap) {
            builder = new Palette.Builder(bitmap);
        }

        public PaletteBuilder setRegion(int left, int top, int right, int bottom) {
            builder.setRegion(left, top, right, bottom);
            return this;
        }

        /**
         * Removes Palette's default filter, which otherwise drops near-black and near-white
         * colours.
         */
        public PaletteBuilder clearFilters() {
            builder.clearFilters();
            return this;
        }

        /**
         * Palette scales the bitmap down to about this many pixels before quantising, trading
         * accuracy for speed.
         */
        public PaletteBuilder resizeBitmapArea(int area) {
            builder.resizeBitmapArea(area);
            return this;
        }

        public PaletteBuilder addFilter(SwatchFilter filter) {
            // The method reference adapts SwatchFilter to Palette.Filter, whose isAllowed takes
            // the same rgb and hsl arguments.
            builder.addFilter(filter::isAllowed);
            return this;
        }

        /**
         * Runs synchronously; call it off the main thread.
         */
        public ColorPalette generate() {
            return new ColorPalette(builder.generate());
        }
    }
}
