/*
 * Download service for SongRemoteModel items that supplies app-specific hooks to DownloadService.
 * Its dependencies come from a DownloadComponent built on TApplication's app component. The
 * primary-resolver switch is the url_type_h5 boolean from AdHelper.
 */
package com.ss.four.app;

import com.music.four.AdHelper;
import com.music.four.BaseApplication;
import com.music.four.DownloadComponent;
import com.music.four.DownloadService;
import com.music.four.SongRemoteModel;

public class DownLoadS extends DownloadService<SongRemoteModel> {
    /**
     * On reaching the download limit, this override only asks AdHelper to have an ad loaded.
     */
    @Override
    public void showDownloadLimitReached() {

        AdHelper.ensureAdLoaded();
    }

    @Override
    public boolean isPrimaryResolverEnabled() {
        return AdHelper.getBooleanConfig("url_type_h5");
    }

    /**
     * inject(this) fills this service's injected fields, so it must run before any of them are
     * used.
     */
    @Override
    public void initResolver() {
        DownloadComponent.Builder builder = DownloadComponent.builder();
        builder.setComponent(((TApplication) BaseApplication.getInstance()).getAppComponent());
        builder.build().inject(this);

    }
}
