package com.music.four;

/**
 * The provider type the components keep in their fields.
 */
public interface InstanceProvider<T> extends Provider<T> {
}
