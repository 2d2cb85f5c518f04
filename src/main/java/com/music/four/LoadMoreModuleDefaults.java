/*
 * A static helper that an implementation of getLoadMoreModule can delegate to. Each call returns a
 * new BaseLoadMoreModule built over the given adapter.
 */
package com.music.four;

/**
 * Default body of LoadMoreModule.getLoadMoreModule: a new module for the adapter.
 */
public final class LoadMoreModuleDefaults {

    private LoadMoreModuleDefaults() {
    }

    public static BaseLoadMoreModule createLoadMoreModule(LoadMoreModule module, BaseClickAdapter adapter) {
        return new BaseLoadMoreModule(adapter);
    }
}
