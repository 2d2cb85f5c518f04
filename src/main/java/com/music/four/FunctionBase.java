/*
 * Adds to FunctionOwner the Java class that owns the referenced functions.
 */
package com.music.four;

/**
 * A FunctionOwner backed by a Java class.
 */
public interface FunctionBase extends FunctionOwner {

    Class<?> getOwner();
}
