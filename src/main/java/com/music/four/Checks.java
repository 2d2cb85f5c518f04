/*
 * Adds Kotlin's parameter null check and null-tolerant equality to the inherited preconditions by
 * forwarding both to Intrinsics.
 */
package com.music.four;

/**
 * Preconditions under another name, plus the Kotlin null and equality checks the code calls
 * (handed to kotlin.jvm.internal.Intrinsics).
 */
public class Checks extends Preconditions {

    public static void checkNotNullParameter(Object value, String paramName) {
        // Throws when value is null, naming paramName in the message.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}
