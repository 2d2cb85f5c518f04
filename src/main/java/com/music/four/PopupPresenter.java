/*
 * Connects the song edit sheet's actions to SongRemoteModel: each public method hands
 * ModelCall.run a deferred model call and a callback for its result. Favourite checks and toggles
 * send their boolean straight to the view's setCollected. Every removal goes through removed,
 * which reacts only to true. view and model come from BasePresenter, so a view must be attached
 * before any action runs.
 */
package com.music.four;

import android.app.Activity;

import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;
import com.ss.four.SiteRequests;

/**
 * The actions of the edit sheet for one song or one song list. Each runs its model call on the io
 * side; the favourite state goes back through setCollected, a finished removal through
 * onCancelled (the sheet then tells its list to drop the row).
 */
public class PopupPresenter extends BasePresenter<CollectListener, SongRemoteModel> {

    public PopupPresenter(SongRemoteModel model, SiteRequests siteRequests) {
        super(model, siteRequests);
    }

    public void toggleCollect(MusicEntity music) {
        // The model's returned value is taken as the new favourite state, so the sheet shows what
        // the model reports rather than flipping a flag of its own.
        ModelCall.run(view, () -> model.addFavoritePlayPage(music), collected -> view.setCollected(collected));
    }

    public void checkCollected(MusicEntity music) {
        ModelCall.run(view, () -> model.isMusicInDefaultList(music), collected -> view.setCollected(collected));
    }

    /** Drops the song from the recent plays (list RECENT_LIST_ID). */
    public void deleteFromRecent(MusicEntity music) {
        ModelCall.run(view, () -> {
            // The recent list is loaded inside the deferred call, so this database read runs
            // together with the removal rather than on the caller's thread.
            SongListEntity recent = BaseApplication.getInstance().getDaoSession().getSongListEntityDao().load(AppConstants.RECENT_LIST_ID);
            return model.removeMusicFromSongList(recent, music);
        }, this::removed);
    }

    /**
     * False from the model means the system first asks the user (request code 100); the sheet
     * repeats the call from handleActivityResult.
     */
    public void deleteMusicFile(Activity activity, MusicEntity music) {
        ModelCall.run(view, () -> model.deleteLocalMusic(activity, music), this::removed);
    }

    public void removeFromPlaylist(MusicEntity music) {
        ModelCall.run(view, () -> model.deleteDownloadedMusic(music), this::removed);
    }

    public void removeFromSongList(MusicEntity music, SongListEntity songList) {
        ModelCall.run(view, () -> model.removeMusicFromSongList(songList, music), this::removed);
    }

    public void deleteSongList(SongListEntity songList) {
        ModelCall.run(view, () -> model.deleteSongList(songList), this::removed);
    }

    /** A removal the model reports done closes the row in the sheet's list. */
    private void removed(boolean done) {
        // False leaves the row in place and tells the view nothing, for example when a delete is
        // still waiting for the user's answer.
        if (done) {
            view.onCancelled();
        }
    }
}
