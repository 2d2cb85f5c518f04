/*
 * Keeps the matcher together with its input. A Matcher reports only its latest match, so a later
 * find on the same matcher changes what this object exposes.
 */
package com.music.four;

import java.util.regex.Matcher;

/**
 * A MatchResultImpl over a java.util.regex.Matcher that has just matched, and the input it ran on.
 */
public class MatchResultAdapter implements MatchResultImpl {

    public final Matcher matcher;
    public final CharSequence input;

    public MatchResultAdapter(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
        this.input = input;
    }
}
