/*
 * Asks AppModule for a ModelConfig on every get; whether the same instance comes back depends on
 * provideModelConfig, not on this factory.
 */
package com.music.four;

/**
 * The msg builder the song model takes.
 */
public final class ModelConfigFactory implements Factory<ModelConfig> {
    public final AppModule module;

    public ModelConfigFactory(AppModule module) {
        this.module = module;
    }

    public static ModelConfigFactory create(AppModule module) {
        return new ModelConfigFactory(module);
    }

    @Override
    public ModelConfig get() {
        return module.provideModelConfig();
    }
}
