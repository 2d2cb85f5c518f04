/*
 * Adds no behavior; the constructor hands the info and task group to AdQueryCallback unchanged.
 */
package com.music.four;

/**
 * SignalCollector's name for AdQueryCallback: the outcome goes to the SignalInfo, then the group
 * is left.
 */
public class SignalQueryCallback extends AdQueryCallback {

    public SignalQueryCallback(SignalInfo info, TaskGroup group) {
        super(info, group);
    }
}
