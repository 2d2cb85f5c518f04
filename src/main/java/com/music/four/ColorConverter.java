/*
 * Converts an sRGB colour to CIE XYZ for ImageColorPicker by forwarding to androidx ColorUtils.
 */
package com.music.four;

/**
 * Colour space conversion for ImageColorPicker.
 */
public final class ColorConverter {
    private ColorConverter() {
    }

    /**
     * Fills out with the CIE XYZ values of the sRGB colour (each channel 0-255). Index 1 (Y) is
     * the relative luminance on a 0-100 scale.
     */
    public static void rgbToXyz(int red, int green, int blue, double[] out) {
        // out must have length 3, which ColorUtils checks before writing X, Y and Z.
        androidx.core.graphics.ColorUtils.RGBToXYZ(red, green, blue, out);
    }
}
