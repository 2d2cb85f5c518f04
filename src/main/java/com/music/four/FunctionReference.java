/*
 * Adds no behaviour: the one constructor forwards all six values unchanged to the Kotlin
 * superclass, so every reflective answer comes from there.
 */
package com.music.four;

/**
 * Kotlin's FunctionReference (arity, bound receiver, owner class, name, signature, flags).
 */
public class FunctionReference extends kotlin.jvm.internal.FunctionReference {

    public FunctionReference(int arity, Object receiver, Class<?> owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
