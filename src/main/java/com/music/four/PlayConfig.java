/*
 * Holds the global autoPlay flag. A Builder starts from the current value, so apply, which is what
 * writes the flag, changes only what was set.
 */
package com.music.four;

/**
 * Player settings set by the player screen: whether playback starts by itself.
 */
public final class PlayConfig {
    public static boolean autoPlay = true;

    private PlayConfig() {
    }

    public static class Builder {
        private boolean autoPlay = PlayConfig.autoPlay;

        public Builder setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        public void apply() {
            PlayConfig.autoPlay = autoPlay;
        }
    }
}
