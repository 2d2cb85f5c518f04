package com.music.four;

/**
 * A provider that builds the instance from a module; the generated *Factory classes implement it.
 */
public interface Factory<T> extends InstanceProvider<T> {
}
