package com.music.four;

public interface CollectListener extends BaseView {
    void finish();

    void setFinished(boolean flag);
}
