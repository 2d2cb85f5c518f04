package com.music.four;

import com.ss.four.SchedulerProvider;

/**
 * Holds the model and the view a presenter works for. attachView replaces the view; detachView
 * clears it.
 */
public class BasePresenter<V, M> {

    public V view;
    public M model;
    public SchedulerProvider schedulerProvider;

    public BasePresenter(M model, SchedulerProvider schedulerProvider) {
        this.model = model;
        this.schedulerProvider = schedulerProvider;
    }

    public void attachView(V view) {
        this.view = view;
    }

    public void attach(V view) {
        attachView(view);
    }

    public void bind(V view) {
        attachView(view);
    }

    public void detachView() {
        this.view = null;
    }

    public void detach() {
        detachView();
    }
}
