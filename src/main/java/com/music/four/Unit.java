/*
 * A singleton with a private constructor, so INSTANCE is its only value; it prints as kotlin.Unit.
 */
package com.music.four;

/**
 * The single "no value" value.
 */
public final class Unit {

    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
