package com.music.four;

/**
 * The result of a regex match.
 */
public interface MatchResultImpl {
}
