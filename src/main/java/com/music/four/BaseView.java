/*
 * Every method has a default, so an implementer overrides only what it shows and loading or
 * message calls are otherwise ignored. bindToLifecycle passes the view itself to LifeTransformer.
 */
package com.music.four;

/**
 * Base of the views the presenters talk to. bindToLifecycle and bindLifecycle are one method under
 * two names: a transformer that ends the stream when the view is destroyed (for an androidx
 * LifecycleOwner such as an activity or fragment; other views override it).
 */
public interface BaseView {

    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void showMessage(String message) {
    }

    default <T> LifeTransformer<T> bindToLifecycle() {
        return LifeTransformer.bindToLifecycle(this);
    }

    default <T> LifeTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }
}
