package com.music.four;

/**
 * The search tab under the name the view injector uses (inject(SearchFragment)); same as
 * HistoryFragment.
 */
public class SearchFragment extends HistoryFragment {
}
