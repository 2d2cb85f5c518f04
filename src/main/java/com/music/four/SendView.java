/*
 * One callback only; failures are never reported through this interface.
 */
package com.music.four;

/**
 * The feedback screen as SendPresenter sees it.
 */
public interface SendView extends BaseView {
    void showFeedbackSuccess();
}
