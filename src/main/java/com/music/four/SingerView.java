/*
 * Screen side of SingerPresenter, which delivers each page here.
 */
package com.music.four;

import java.util.List;

/**
 * The singer list screen: one page of singers, or null when the request failed.
 */
public interface SingerView extends BaseView {

    void showSingerList(List<SingerInfo> singerList);
}
