/*
 * Routes each search-screen action to one of two backends and reports the answer through the
 * attached view. Server calls (free-music search, hot keywords, history) go through the model.
 * Site calls take hl, gl and a client version and key pair from the static helpers, where true
 * picks the first-page pair and false the other. Paged site calls pass through musicPage or
 * songListPage into page, which records the continuation token in nextPage. suggestionRequest is
 * the only other shared state, and cancelSuggestions clears it whenever a new query or reset
 * starts.
 */
package com.music.four;

import android.text.TextUtils;

import com.ss.four.SiteRequests;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Presenter of the search screens. The free-music search and the hot keywords go to the app's
 * server through the model; suggestions, the overview and the category pages go to the music site
 * through the SiteRequests. Each screen gets its own instance, because attachView replaces
 * the view. A failed page request reports null, so the screen only stops its spinner.
 */
public class SearchPresenter2 extends BasePresenter<SearchResultListener, SongRemoteModel> {

    /**
     * Continuation token of the last page delivered; null when there is no further page.
     */
    public String nextPage;
    /**
     * The suggestion request in flight, if any. A newer query or a search ends it, so late
     * suggestions never cover the results.
     */
    private Disposable suggestionRequest;

    public SearchPresenter2(SongRemoteModel model, SiteRequests siteRequests) {
        super(model, siteRequests);
    }

    // hl and gl of the site requests, e.g. "en-US" and the network country. The singer page and
    // the song-list listing send the same.
    static String hl() {
        // Language code joined to the upper-cased locale country, e.g. "ja" and "jp" give "ja-JP".
        return BaseApplication.getInstance().getLanguageCode() + "-" + BaseApplication.getInstance().getLocaleCountry().toUpperCase();
    }

    static String gl() {
        return BaseApplication.getInstance().getNetworkCountry();
    }

    // Client version and key: the first-page pair for the music client, the other for the web client.
    static String version(boolean music) {
        // Reads the stored value from preferences on every call, so a newly saved value is used by
        // the next request; the default applies until one is stored.
        return music ? PrefsUtil.getString(BaseApplication.getInstance(), ListTypes.REFRESH_PRIMARY_KEY, ListTypes.REFRESH_PRIMARY_DEFAULT)
                : PrefsUtil.getString(BaseApplication.getInstance(), ListTypes.MORE_PRIMARY_KEY, ListTypes.MORE_PRIMARY_DEFAULT);
    }

    static String key(boolean music) {
        // Pass the same flag as to version, since each request sends a matching pair; every call
        // here does.
        return music ? PrefsUtil.getString(BaseApplication.getInstance(), ListTypes.REFRESH_SECONDARY_KEY, ListTypes.REFRESH_SECONDARY_DEFAULT)
                : PrefsUtil.getString(BaseApplication.getInstance(), ListTypes.MORE_SECONDARY_KEY, ListTypes.MORE_SECONDARY_DEFAULT);
    }

    /**
     * Suggestions for the text in the search box. Empty text has none, and no request is sent.
     */
    public void querySuggestions(String text) {
        // Cancelled before the empty check, so a request started for earlier text cannot deliver
        // suggestions after the box is cleared.
        cancelSuggestions();
        if (TextUtils.isEmpty(text)) {
            // A new empty list clears the shown suggestions without a round trip.
            view.showSuggestions(new ArrayList<>());
            return;
        }
        siteRequests.requestSuggestions(text, hl(), gl(), version(true), key(true))
                .compose(RxSchedulers.ioToMain())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<SuggestResponse>(view) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // super runs first, then the disposable is kept so cancelSuggestions can
                        // end this request if a newer query or a search arrives.
                        super.onSubscribe(disposable);
                        suggestionRequest = disposable;
                    }

                    @Override
                    public void onNext(SuggestResponse result) {
                        super.onNext(result);
                        view.showSuggestions(result.getSuggestions());
                    }
                });
    }

    private void cancelSuggestions() {
        // Null means nothing is in flight; resetting to null means the next call finds no request
        // to end.
        if (suggestionRequest != null) {
            suggestionRequest.dispose();
            suggestionRequest = null;
        }
    }

    /**
     * Forgets the paging state of the previous search and drops pending suggestions.
     */
    public void resetSearch() {
        // Clearing the token means a screen reading nextPage sees no further page until the next
        // search delivers one.
        nextPage = null;
        cancelSuggestions();
    }

    /**
     * Stores a searched keyword in the history (newest first, at most 7) and shows the history.
     * Continuing a search from a page token passes no keyword, and nothing is stored.
     */
    public void recordKeyword(String keyword) {
        // Empty or null keywords return before the model is touched, so continuing by token adds
        // no blank history entry.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // The result of addHistory goes straight to showHistory, so no separate loadHistory call
        // is needed after storing.
        ModelCall.run(view, () -> model.addHistory(keyword), histories -> view.showHistory(histories));
    }

    /**
     * The stored history, newest first.
     */
    public void loadHistory() {
        ModelCall.run(view, () -> model.getHistory(), histories -> view.showHistory(histories));
    }

    /**
     * The server's hot keywords.
     */
    public void loadHotKeywords() {
        // handleResult is applied so the observer receives the keyword list itself.
        model.fetchTags()
                .compose(RxSchedulers.ioToMain())
                .compose(RxSchedulers.handleResult())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<List<String>>(view) {
                    @Override
                    public void onNext(List<String> result) {
                        super.onNext(result);
                        view.showHotKeywords(result);
                    }
                });
    }

    /**
     * Overview of a search: the site's sections for the keyword, each with its category.
     */
    public void search(String keyword, boolean first) {
        // The keyword goes along with the result to onSearchResult.
        ModelCall.show(view, siteRequests.requestSearchSuggestions(keyword, hl(), gl(), version(true), key(true)),
                result -> view.onSearchResult(result, keyword));
    }

    /**
     * A songs category page; the site asks for the category's params, not its browse id.
     */
    public void searchSongs(String browseId, String params, String keyword, String token, boolean first) {
        // params fills the filter slot with no visitor data, so a songs category page is the same
        // request as searchMusicWithParams.
        searchMusicWithParams(keyword, params, null, token, first);
    }

    /**
     * A playlists or albums category page.
     */
    public void searchPlaylists(String browseId, String params, String keyword, String token, boolean first) {
        // Same routing as searchSongs, but the request goes to the playlist search.
        searchSongListsWithParams(keyword, params, null, token, first);
    }

    /**
     * An artists category page.
     */
    public void searchSingers(String browseId, String params, String keyword, String token, boolean first) {
        // Artist pages reuse page, so the token of the returned SearchResult becomes nextPage like
        // the song and list pages.
        page(siteRequests.requestSearch(keyword, params, null, token, hl(), gl(), version(true), key(true)),
                SearchResult::getNextPageToken, result -> view.onSingerList(result));
    }

    /**
     * Free-music search on the app's server: one batch of songs, no paging.
     */
    public void searchByKeyword(String keyword, boolean first) {
        // handleResult is applied before show, so the screen receives the song entities; no token
        // is read, so nextPage stays as it was.
        ModelCall.show(view, model.fetchSongsByUrl(keyword).compose(RxSchedulers.handleResult()), songs -> view.onSearchMusicResult(songs));
    }

    /**
     * Same as searchByKeyword.
     */
    public void searchFreeMusic(String keyword, boolean first) {
        searchByKeyword(keyword, first);
    }

    /**
     * Songs of the other search mode, continued by token.
     */
    public void searchMusic(String keyword, String token, boolean first) {
        // false picks the web-client version and key.
        musicPage(siteRequests.requestSearchContinuation(keyword, token, hl(), gl(), version(false), key(false)));
    }

    /**
     * Songs filtered by the given search params, continued by token.
     */
    public void searchMusicWithParams(String keyword, String filter, String visitorData, String token, boolean first) {
        // visitorData may be null, as the category methods pass it.
        musicPage(siteRequests.requestSearchPage(keyword, filter, visitorData, token, hl(), gl(), version(true), key(true)));
    }

    /**
     * Playlists of the other search mode, continued by token.
     */
    public void searchSongLists(String keyword, String token, boolean first) {
        songListPage(siteRequests.requestSearchFiltered(keyword, token, hl(), gl(), version(false), key(false)));
    }

    /**
     * Playlists filtered by the given search params, continued by token.
     */
    public void searchSongListsWithParams(String keyword, String filter, String visitorData, String token, boolean first) {
        songListPage(siteRequests.requestSearchWithVisitor(keyword, filter, visitorData, token, hl(), gl(), version(true), key(true)));
    }

    /**
     * These helpers give each response type its own token getter and view report, while page holds
     * the shared logic.
     */
    private void musicPage(ApiCall<SearchContinuationResponse> call) {
        page(call, SearchContinuationResponse::getNextPageToken, result -> view.showMusicPage(result));
    }

    private void songListPage(ApiCall<SearchFilterResponse> call) {
        page(call, SearchFilterResponse::getNextPageToken, result -> view.showSongListPage(result));
    }

    /**
     * A page of results: its token becomes nextPage and the page goes to show; a failed request
     * shows null and leaves nextPage as it was.
     */
    private <T> void page(ApiCall<T> call, Function<T, String> token, Consumer<T> show) {
        // The null check must come before token.apply, since the getter would throw on a failed
        // request; show still runs so the screen can stop its spinner.
        ModelCall.show(view, call, result -> {
            if (result != null) {
                // Example: a page with token "abc" sets nextPage to "abc"; a last page whose token
                // is null sets nextPage back to null.
                nextPage = token.apply(result);
            }
            show.accept(result);
        });
    }
}
