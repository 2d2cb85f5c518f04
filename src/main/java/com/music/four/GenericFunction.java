package com.music.four;

/**
 * A FunctionOwner that is a class (Kotlin's KClass) rather than a package.
 */
public interface GenericFunction extends FunctionOwner {
}
