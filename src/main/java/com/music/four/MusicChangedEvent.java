/*
 * An immutable event with a song id and a playing flag. Three getters return the id and four
 * return the flag, so any getter in a group may be used in place of the others.
 */
package com.music.four;

/**
 * Posted by the music service when the current song or its play state changes. The id is null
 * when the queue was emptied. The screens read the same two values under their own names.
 */
public class MusicChangedEvent {
    private final String songId;
    private final boolean playing;

    public MusicChangedEvent(String songId, boolean playing) {
        this.songId = songId;
        this.playing = playing;
    }

    /**
     * Can return null after the queue is emptied, so check for null before comparing ids.
     */
    public String getSongId() {
        return songId;
    }

    public String getId() {
        return songId;
    }

    public String getMusicId() {
        return songId;
    }

    /**
     * getFlag, isSelected, getPlayState and getStatus all return the playing flag, whatever their
     * names suggest.
     */
    public boolean getFlag() {
        return playing;
    }

    public boolean isSelected() {
        return playing;
    }

    public boolean getPlayState() {
        return playing;
    }

    public boolean getStatus() {
        return playing;
    }
}
