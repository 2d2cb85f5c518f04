package com.music.four;

/**
 * AppComponent2's name for {@link SongListHost}, the msg builder SongRemoteModel takes.
 */
public class ModelConfig extends SongListHost {
    public ModelConfig() {
    }
}
