package com.music.four;

/**
 * Answer of requestSearchFiltered and requestSearchWithVisitor: a page of lists
 * ({@link PlaylistChangedEvent}), read by Gson from {"items": [...], "continuation": "..."}.
 */
public class SearchFilterResponse extends PlaylistChangedEvent {
}
