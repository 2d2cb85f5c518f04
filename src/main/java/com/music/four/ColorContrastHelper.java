/*
 * Moves a colour's CIE LAB lightness until it reaches a wanted WCAG contrast ratio against another
 * colour, using androidx ColorUtils for luminance, contrast and LAB conversion.
 * increaseForContrast and decreaseForContrast share findContrast. It returns the colour unchanged
 * when it already passes. Otherwise it binary-searches the lightness with a and b held fixed, so
 * only brightness changes.
 */
package com.music.four;

import android.content.Context;

/**
 * Contrast arithmetic for ImageColorPicker (WCAG luminance and contrast; lightness moved in CIE
 * LAB, L from 0 to 100).
 */
public final class ColorContrastHelper {
    private ColorContrastHelper() {
    }

    public static double calculateLuminance(int color) {
        return androidx.core.graphics.ColorUtils.calculateLuminance(color);
    }

    /**
     * Contrast ratio from 1 to 21; the background counts as opaque.
     */
    public static double calculateContrast(int foreground, int background) {
        // OR-ing 0xff000000 forces alpha to 255 on both colours, because
        // ColorUtils.calculateContrast rejects a translucent background; any foreground alpha is
        // ignored as well.
        return androidx.core.graphics.ColorUtils.calculateContrast(foreground | 0xff000000, background | 0xff000000);
    }

    /**
     * True when the two colours are less than 20 apart in LAB space.
     */
    public static boolean isColorClose(int color, int other) {
        double[] lab = new double[3];
        double[] otherLab = new double[3];
        androidx.core.graphics.ColorUtils.colorToLAB(color, lab);
        androidx.core.graphics.ColorUtils.colorToLAB(other, otherLab);
        // Distance covers L, a and b together. For example, colours with equal a and b but L 50
        // and L 70 are exactly 20 apart and so not close.
        return androidx.core.graphics.ColorUtils.distanceEuclidean(lab, otherLab) < 20;
    }

    /**
     * The least lightened version of color that reaches minRatio against background (white if
     * none does). With findForeground false the background is the colour being changed.
     */
    public static int increaseForContrast(int color, int background, boolean findForeground, double minRatio) {
        return findContrast(color, background, findForeground, minRatio, true);
    }

    /**
     * The least darkened version of color that reaches minRatio against background.
     */
    public static int decreaseForContrast(int color, int background, boolean findForeground, double minRatio) {
        return findContrast(color, background, findForeground, minRatio, false);
    }

    /**
     * Moves the LAB lightness by amount (positive is lighter), kept within 0..100.
     */
    public static int adjustLightness(int color, int amount) {
        double[] lab = new double[3];
        androidx.core.graphics.ColorUtils.colorToLAB(color, lab);
        // Clamping keeps the lightness valid; L 95 plus 10 gives 100, not 105.
        lab[0] = Math.max(0, Math.min(100, lab[0] + amount));
        return androidx.core.graphics.ColorUtils.LABToColor(lab[0], lab[1], lab[2]);
    }

    /**
     * The picker keeps the colours it worked out on its own fields; nothing else takes them.
     */
    public static void applyColor(Context context, int background) {
    }

    private static int findContrast(int color, int other, boolean findForeground, double minRatio, boolean lighter) {
        // Swaps roles so that color is always the one being changed: it is the foreground when
        // findForeground is true and the background otherwise.
        int fg = findForeground ? color : other;
        int bg = findForeground ? other : color;
        if (calculateContrast(fg, bg) >= minRatio) {
            return color;
        }
        double[] lab = new double[3];
        androidx.core.graphics.ColorUtils.colorToLAB(color, lab);
        // Lightening searches from the current L up to 100, darkening from 0 up to the current L.
        // The far bound starts at white or black, so that extreme is returned when nothing in
        // range passes.
        double low = lighter ? lab[0] : 0;
        double high = lighter ? 100 : lab[0];
        // Binary search for the lightness closest to the original that still reaches minRatio.
        for (int i = 0; i < 15 && high - low > 0.00001; i++) {
            // At most 15 halvings: a range of 100 narrows to about 100 / 2^15 ≈ 0.003 L units, so
            // the 0.00001 stop rarely ends the loop first.
            double mid = (low + high) / 2;
            int candidate = androidx.core.graphics.ColorUtils.LABToColor(mid, lab[1], lab[2]);
            double ratio = findForeground ? calculateContrast(candidate, bg) : calculateContrast(fg, candidate);
            // A passing midpoint pulls the search toward the starting lightness, looking for a
            // smaller change; a failing one pushes it toward the extreme.
            if (ratio >= minRatio) {
                if (lighter) {
                    high = mid;
                } else {
                    low = mid;
                }
            } else {
                if (lighter) {
                    low = mid;
                } else {
                    high = mid;
                }
            }
        }
        // Returns the bound on the passing side rather than the midpoint, so the result meets
        // minRatio unless even the extreme fails.
        return androidx.core.graphics.ColorUtils.LABToColor(lighter ? high : low, lab[1], lab[2]);
    }
}
