package com.music.four;

/**
 * The floating-player presenter the application holds.
 */
public final class AppSettingsFactory implements Factory<AppSettings> {
    public final AppModule module;

    public AppSettingsFactory(AppModule module) {
        this.module = module;
    }

    public static AppSettingsFactory create(AppModule module) {
        return new AppSettingsFactory(module);
    }

    @Override
    public AppSettings get() {
        return module.provideAppSettings();
    }
}
