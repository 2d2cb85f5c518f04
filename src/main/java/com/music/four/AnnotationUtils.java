/*
 * Adds nothing to Types, and the private constructor blocks instances.
 */
package com.music.four;

/**
 * The name MarkerAnnotation uses for the {@link Types} helpers (isAnnotationPresent).
 */
public final class AnnotationUtils extends Types {
    private AnnotationUtils() {
    }
}
