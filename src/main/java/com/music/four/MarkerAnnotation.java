/*
 * A hand-built MethodMarker annotation object with one shared instance. withMarker returns the
 * array unchanged when a MethodMarker is already present. Otherwise it returns a new array one
 * longer, with the shared instance at index 0 and the original entries shifted right by one.
 */
package com.music.four;

import java.lang.annotation.Annotation;

public final class MarkerAnnotation implements MethodMarker {
    public static final MethodMarker INSTANCE = new MarkerAnnotation();
    
    public static Annotation[] withMarker(Annotation[] array) {
        if (AnnotationUtils.isAnnotationPresent(array, MethodMarker.class)) {
            return array;
        }
        final Annotation[] copy = new Annotation[array.length + 1];
        copy[0] = MarkerAnnotation.INSTANCE;
        System.arraycopy(array, 0, copy, 1, array.length);
        return copy;
    }
    
    @Override
    public Class<? extends Annotation> annotationType() {
        return MethodMarker.class;
    }
    
    @Override
    public boolean equals(final Object o) {
        // Any MethodMarker counts as equal because the annotation has no members, and a hash of 0
        // is what a member-less annotation gives.
        return o instanceof MethodMarker;
    }
    
    @Override
    public int hashCode() {
        return 0;
    }
    
    @Override
    public String toString() {
        return "@" + MethodMarker.class.getName() + "()";
    }
}
