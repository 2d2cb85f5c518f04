/*
 * Supplies the application context by delegating each get to AppModule.provideContext, with
 * nothing cached here.
 */
package com.music.four;

import android.content.Context;

/**
 * The application context, asked of the module on every get().
 */
public final class ContextFactory implements Factory<Context> {
    public final AppModule module;

    public ContextFactory(AppModule module) {
        this.module = module;
    }

    public static ContextFactory create(AppModule module) {
        return new ContextFactory(module);
    }

    @Override
    public Context get() {
        return module.provideContext();
    }
}
