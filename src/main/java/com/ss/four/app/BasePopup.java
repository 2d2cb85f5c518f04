/*
 * Base for popups that gives each one a ViewInjector. The injector is built in initInjector from
 * the app-wide component held by TApplication.
 */
package com.ss.four.app;

import android.content.Context;

import com.library.musicplay.AbsBasePopup;
import com.music.four.BaseApplication;
import com.music.four.BasePresenter;
import com.music.four.PopupPresenter;
import com.music.four.ViewInjector;
import com.music.four.ViewInjectorComponent;

public abstract class BasePopup<T extends BasePresenter>
        extends AbsBasePopup<T> {

    public ViewInjector viewInjector;

    public BasePopup(Context context) {
        super(context);
    }

    /**
     * The cast means this throws ClassCastException if the running Application is not a
     * TApplication. viewInjector stays null until this method has run.
     */
    @Override
    public void initInjector() {
        ViewInjectorComponent.Builder builder = ViewInjectorComponent.builder();
        builder.appComponent(((TApplication) BaseApplication.getInstance()).getAppComponent());
        viewInjector = builder.build();
    }
}
