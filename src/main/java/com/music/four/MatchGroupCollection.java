package com.music.four;

/**
 * The groups of a regex match.
 */
public interface MatchGroupCollection {
}
