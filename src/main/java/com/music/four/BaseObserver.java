/*
 * Default callbacks for the app's Rx observers: onNext does nothing, errors are logged, and with
 * showLoading set the view's loading state is shown on subscription and hidden when the stream
 * ends.
 */
package com.music.four;

import android.util.Log;

/**
 * Observer the presenters and services subclass; they override onNext/onError and call super.
 * With showLoading the view shows its loading state from subscription until the stream ends.
 * The view may be null.
 */
public class BaseObserver<T> implements Observer<T> {

    private static final String TAG = "BaseObserver";

    // Private, so the presenters' anonymous subclasses still see their own view field.
    private final BaseView baseView;
    private final boolean showLoading;

    public BaseObserver(BaseView view) {
        this(view, false);
    }

    public BaseObserver(BaseView view, boolean showLoading) {
        this.baseView = view;
        this.showLoading = showLoading;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Both checks are needed: the view may be null, and with showLoading false nothing touches
        // the view.
        if (showLoading && baseView != null) {
            baseView.showLoading();
        }
    }

    @Override
    public void onNext(T value) {
    }

    @Override
    public void onError(Throwable e) {
        Log.w(TAG, "onError", e);
        // An error also ends the stream, so loading is hidden here as well as in onComplete;
        // otherwise a failed request would leave the view loading.
        if (showLoading && baseView != null) {
            baseView.hideLoading();
        }
    }

    @Override
    public void onComplete() {
        if (showLoading && baseView != null) {
            baseView.hideLoading();
        }
    }
}
