/*
 * Adds nothing to Types; its private constructor forbids instances.
 */
package com.music.four;

/**
 * The name CallAdapter uses for the {@link Types} helpers.
 */
public final class TypeUtils extends Types {
    private TypeUtils() {
    }
}
