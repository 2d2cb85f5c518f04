/*
 * Supplies FloatPlayer instances on demand by asking the AppModule on every get() call; the
 * factory itself holds only the module, never a player.
 */
package com.music.four;

/**
 * The floating-player presenter the application holds.
 */
public final class FloatPlayerFactory implements Factory<FloatPlayer> {
    public final AppModule module;

    public FloatPlayerFactory(AppModule module) {
        this.module = module;
    }

    public static FloatPlayerFactory create(AppModule module) {
        return new FloatPlayerFactory(module);
    }

    @Override
    public FloatPlayer get() {
        return module.provideFloatPlayer();
    }
}
