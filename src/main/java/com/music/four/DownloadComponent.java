/*
 * Injects the download service by hand. The builder takes an AppComponent, and inject pulls the
 * song remote model and site requests from it. It then sets the service's presenter to that model
 * and its resolver to a SongUrlFactory built from both.
 */
package com.music.four;

import com.ss.four.SiteRequests;
import com.ss.four.app.DownLoadS;

/**
 * Injects the download service from the AppComponent, in the manner of DaggerMusicComponent: the
 * remote model as its presenter and a new URL resolver.
 */
public final class DownloadComponent {
    public final AppComponent component;

    public DownloadComponent(AppComponent component) {
        this.component = component;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(DownLoadS service) {
        SongRemoteModel songRemoteModel = component.getSongRemoteModel();
        Checks.requireNonNullWithMessage(songRemoteModel, "Cannot return null from a non-@Nullable component method");
        SiteRequests siteRequests = component.getSiteRequests();
        Checks.requireNonNullWithMessage(siteRequests, "Cannot return null from a non-@Nullable component method");
        service.presenter = songRemoteModel;
        // A new resolver is created on every inject call, while the presenter is the very object
        // the component returned.
        service.resolver = SongUrlFactory.create(songRemoteModel, siteRequests);
    }

    public static final class Builder {
        public AppComponent component;

        public Builder setComponent(AppComponent component) {
            Checks.requireNonNull(component);
            this.component = component;
            return this;
        }

        public DownloadComponent build() {
            // build checks that setComponent supplied a component before creating the injector.
            Checks.checkBuilderRequirement(component, AppComponent.class);
            return new DownloadComponent(component);
        }
    }
}
