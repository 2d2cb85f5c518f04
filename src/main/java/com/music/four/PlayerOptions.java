/*
 * Immutable player options; the builder supplies controls and by default shows them.
 */
package com.music.four;

/**
 * Options of the video player: controls 0 hides the player's own controls.
 */
public class PlayerOptions {
    public final int controls;

    public PlayerOptions(int controls) {
        this.controls = controls;
    }

    public static class PlayerOptionsBuilder {
        /**
         * Defaults to 1, so the player's own controls show unless setControls(0) is called.
         */
        private int controls = 1;

        public PlayerOptionsBuilder setControls(int controls) {
            this.controls = controls;
            return this;
        }

        public PlayerOptions build() {
            return new PlayerOptions(controls);
        }
    }
}
