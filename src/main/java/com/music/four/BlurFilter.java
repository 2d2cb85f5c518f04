/*
 * Passes radius and sampling unchanged to BlurTransformation.
 */
package com.music.four;

/**
 * The blur under the name the singer page uses.
 */
public class BlurFilter extends BlurTransformation {

    public BlurFilter(int radius, int sampling) {
        super(radius, sampling);
    }
}
