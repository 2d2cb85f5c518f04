/*
 * An empty subclass that adds nothing to SongListHost except its type name and a no-argument
 * constructor.
 */
package com.music.four;

/**
 * DaggerAppComponent's name for {@link SongListHost}, the msg builder SongRemoteModel takes.
 */
public class ModelConfig extends SongListHost {
    public ModelConfig() {
    }
}
