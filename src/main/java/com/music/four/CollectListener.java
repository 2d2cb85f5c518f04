package com.music.four;

public interface CollectListener extends BaseView {
    void finish();

    void setFinished(boolean flag);

    /** The removal asked for is done. */
    void onCancelled();

    /** Whether the song is now a favourite. */
    void setCollected(boolean isCollected);
}
