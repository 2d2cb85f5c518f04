/*
 * Binds the player screen. inflate inflates activity_play with no parent, and the constructor
 * looks up every view once into final fields. Nothing is checked, so a view missing from the
 * layout leaves its field null instead of failing. The screen sets getRoot as its content view.
 */
package com.music.four;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.musicplay.PlayerSeekBar;
import com.musicboxjp.free.music.download.music.player.R;

/**
 * Views of the player screen (layout activity_play). Each button field is named by how the
 * screen reads it: favoriteButton (kz) shows and toggles the favourite, downloadButton (l7)
 * shows the download state and downloads, nextButton (ls) is next, playPauseButton (m9) plays
 * and pauses, repeatButton (lx) cycles the play mode, addButton (kn) adds to a song list,
 * previousButton (kt) goes back, listButton (ln) opens the queue.
 */
public class ActivityPlayBinding {
    public final View root;
    public final ImageView backgroundImage;
    public final ImageView coverImage;
    public final TextView titleView;
    public final TextView artistView;
    /**
     * The seek bar is the library's PlayerSeekBar type, so findViewById's result is cast to it on
     * assignment.
     */
    public final PlayerSeekBar seekBar;
    /**
     * Buttons typed View are only clicked; the ImageView ones also show their state through their
     * image.
     */
    public final View addButton;
    public final ImageView favoriteButton;
    public final ImageView downloadButton;
    public final View listButton;
    public final ImageView repeatButton;
    public final View previousButton;
    public final ImageView playPauseButton;
    public final View nextButton;

    /**
     * Private: instances come only from inflate.
     */
    private ActivityPlayBinding(View root) {
        this.root = root;
        backgroundImage = root.findViewById(R.id.play_background);
        coverImage = root.findViewById(R.id.play_cover);
        titleView = root.findViewById(R.id.play_title);
        artistView = root.findViewById(R.id.play_artist);
        seekBar = root.findViewById(R.id.play_seek);
        addButton = root.findViewById(R.id.kn);
        favoriteButton = root.findViewById(R.id.kz);
        downloadButton = root.findViewById(R.id.l7);
        listButton = root.findViewById(R.id.ln);
        repeatButton = root.findViewById(R.id.lx);
        previousButton = root.findViewById(R.id.kt);
        playPauseButton = root.findViewById(R.id.m9);
        nextButton = root.findViewById(R.id.ls);
    }

    public static ActivityPlayBinding inflate(LayoutInflater inflater) {
        // With a null parent the root is unattached until the screen sets it as its content view.
        return new ActivityPlayBinding(inflater.inflate(R.layout.activity_play, null, false));
    }

    public View getRoot() {
        return root;
    }
}
