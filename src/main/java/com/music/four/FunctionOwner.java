package com.music.four;

/**
 * What declares a referenced function (Kotlin's KDeclarationContainer).
 */
public interface FunctionOwner {
}
