/*
 * A holder that cannot be instantiated. Implementers can call its static method from
 * createDraggableModule to get a BaseAdapterModule bound to the adapter.
 */
package com.music.four;

/**
 * Default body of AdapterModule.createDraggableModule: a new drag module for the adapter.
 */
public final class AdapterModuleDefaults {

    private AdapterModuleDefaults() {
    }

    public static BaseAdapterModule createDraggableModule(AdapterModule module, BaseClickAdapter adapter) {
        return new BaseAdapterModule(adapter);
    }
}
