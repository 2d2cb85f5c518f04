/*
 * Declares a match-result type that adds nothing to MatchGroupCollection.
 */
package com.music.four;

public interface MatchResultBase extends MatchGroupCollection {

}
