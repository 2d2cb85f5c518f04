/*
 * Screen side of SingerPresenter2, which calls onDataLoaded with the browse result.
 */
package com.music.four;

/**
 * The singer page: showSingerInfo fills the header from the singer passed in and asks for the
 * details; onDataLoaded receives them.
 */
public interface SingerView2 extends BaseView {

    void showSingerInfo();

    void onDataLoaded(SingerDetailsData response);
}
