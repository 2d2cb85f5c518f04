/*
 * Sends song list creation and renaming through ModelCall with the model's database work, then
 * passes each result to the view.
 */
package com.music.four;

import com.library.musicplay.greendao.SongListEntity;
import com.ss.four.SiteRequests;

/**
 * Creates a LOCAL song list or renames one, on the io side, and reports back to the naming sheet.
 */
public class CreateSonglistPresenter extends BasePresenter<CreateSonglistView, SongRemoteModel> {

    public CreateSonglistPresenter(SongRemoteModel model, SiteRequests siteRequests) {
        super(model, siteRequests);
    }

    public void createSongList(String name) {
        // The view receives the entity the model returns for the new list.
        ModelCall.run(view, () -> model.createLocalSongList(name), songList -> view.onSongListCreated(songList));
    }

    public void updateSongList(SongListEntity songListEntity, String name) {
        // The rename result is ignored, and the view is handed the same entity that was passed in.
        ModelCall.run(view, () -> model.renameSongList(songListEntity.get_id(), name), renamed -> view.onSongListUpdated(songListEntity));
    }
}
