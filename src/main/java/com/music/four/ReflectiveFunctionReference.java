/*
 * Builds FunctionReference objects with no receiver unless one is passed, handing arity, owner
 * class, name and qualified name to the superclass.
 */
package com.music.four;

public class ReflectiveFunctionReference extends FunctionReference {

    public ReflectiveFunctionReference(int arity, FunctionOwner owner, String name, String qualifiedName) {
        // The owner must be a FunctionBase, whose getOwner() supplies the class. The flag is 0
        // when the owner is a GenericFunction and 1 otherwise.
        super(arity, CallableReference.NO_RECEIVER, ((FunctionBase) owner).getOwner(), name, qualifiedName, !(owner instanceof GenericFunction) ? 1 : 0);
    }

    public ReflectiveFunctionReference(int arity, Class<?> owner, String name, String qualifiedName, int flags) {
        super(arity, CallableReference.NO_RECEIVER, owner, name, qualifiedName, flags);
    }

    public ReflectiveFunctionReference(int arity, Object receiver, Class<?> owner, String name, String qualifiedName, int flags) {
        super(arity, receiver, owner, name, qualifiedName, flags);
    }

}
