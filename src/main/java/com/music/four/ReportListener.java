/*
 * Pairs a matching tag with the Handler that is given each result string and a long value.
 */
package com.music.four;

/**
 * Receives the results of the report tasks whose tags include its tag.
 */
public interface ReportListener {

    String getTag();

    Handler getHandler();

    interface Handler {
        void handle(String result, long params);
    }
}
