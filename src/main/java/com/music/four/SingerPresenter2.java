package com.music.four;

import com.ss.four.SchedulerProvider;

/**
 * Presenter of the singer page (YtmSingerDetailsActivity): the singer's songs, song lists and
 * related singers from the music site.
 */
public class SingerPresenter2 extends BasePresenter<SingerView2, SongRemoteModel> {

    public SingerPresenter2(SongRemoteModel model, SchedulerProvider schedulerProvider) {
        super(model, schedulerProvider);
    }

    public void load(SingerInfo singer) {
        schedulerProvider.requestBrowse(singer.getId(), null, null,
                        BaseApplication.getInstance().getLanguageCode() + "-" + BaseApplication.getInstance().getLocaleCountry().toUpperCase(),
                        BaseApplication.getInstance().getNetworkCountry(),
                        PrefsUtil.getString(BaseApplication.getInstance(), ListTypes.REFRESH_PRIMARY_KEY, ListTypes.REFRESH_PRIMARY_DEFAULT),
                        PrefsUtil.getString(BaseApplication.getInstance(), ListTypes.REFRESH_SECONDARY_KEY, ListTypes.REFRESH_SECONDARY_DEFAULT))
                .compose(RxSchedulers.ioToMain())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<BrowseResponse>(view) {
                    @Override
                    public void onNext(BrowseResponse result) {
                        super.onNext(result);
                        view.onDataLoaded(result);
                    }
                });
    }
}
