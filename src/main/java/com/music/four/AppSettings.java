package com.music.four;

import android.content.Context;

/**
 * The float player under the name the app's module provides and injects.
 */
public class AppSettings extends AppPresenter {

    public AppSettings(Context context) {
        super(context);
    }
}
