/*
 * A presenter holds its view only between attachView and detachView, so code using view must allow
 * for null after detach; attach and bind forward to attachView, detach to detachView.
 */
package com.music.four;

import com.ss.four.SiteRequests;

/**
 * Holds the model and the view a presenter works for. attachView replaces the view; detachView
 * clears it.
 */
public class BasePresenter<V, M> {

    public V view;
    public M model;
    public SiteRequests siteRequests;

    public BasePresenter(M model, SiteRequests siteRequests) {
        this.model = model;
        this.siteRequests = siteRequests;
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
