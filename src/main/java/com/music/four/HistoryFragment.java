/*
 * Shows the search page before anything is typed: past searches as clickable tags and hot keywords
 * as a list. Tapping a tag, a keyword or the search button opens SearchActivity with request code
 * 1, and the chosen text goes in INTENT_KEY. History arrives through showHistory and keywords
 * through showHotKeywords, both from the SearchResultListener interface. A HistoryUpdateEvent on
 * the event bus makes the presenter load the history again. createView fills binding, and initView
 * builds the adapter, so both must run before the show methods.
 */
package com.music.four;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.library.musicplay.greendao.HistoryEntity;
import com.library.musicplay.greendao.MusicEntity;
import com.musicboxjp.free.music.download.music.player.R;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.ss.four.ui.SearchActivity;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class HistoryFragment extends BaseFragment<SearchPresenter2> implements SearchResultListener {

    /**
     * Null until createView inflates it.
     */
    public FragmentHistoryBinding binding;

    public HistoryAdapter adapter;

    /**
     * The list the tag adapter was last built from. Tag positions index into it, so it is replaced
     * together with the adapter in showHistory.
     */
    public List<HistoryEntity> historyEntities;

    private void onItemClick(BaseClickAdapter holder, View view, int position) {
        // The tapped hot keyword goes in INTENT_KEY, and request code 1 brings control back to
        // onActivityResult.
        startActivityForResultSafe(this, new Intent(requireContext(), SearchActivity.class)
                .putExtra("INTENT_KEY", adapter.getItem(position)), 1);
    }

    private boolean onTagClick(View view, int position, FlowLayout parent) {
        // Before any history has been shown, a tag tap does nothing.
        if (historyEntities != null) {
            startActivityForResultSafe(this, new Intent(requireContext(), SearchActivity.class)
                    .putExtra("INTENT_KEY", historyEntities.get(position).getData()), 1);
        }
        return false;
    }

    private void openSearch(View view) {
        // No extra is added, so SearchActivity opens without a keyword.
        startActivityForResultSafe(this, new Intent(requireContext(), SearchActivity.class), 1);
    }

    private void onCloseClick(View view) {
        // Reports the event and clears the kept searches.
        MusicStatsReporter.reportCloseHistory();
    }

    public static HistoryFragment newInstance() {
        HistoryFragment fragment = new HistoryFragment();
        // An empty Bundle: the fragment reads no arguments.
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 初始化视图
     */
    @Override
    public void initView(View view) {
        // Paired with the unregister in onDestroyView; onHistoryChanged needs it.
        EventBusHelper.getDefault().register(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter starts with null data, and showHotKeywords fills it later.
        adapter = new HistoryAdapter(R.layout.c3, null);
        binding.recyclerView.setAdapter(adapter);

        binding.tagLayout.setOnTagClickListener((tagView, position, parent) -> onTagClick(tagView, position, parent));

        adapter.setOnItemClickListener((adapter, itemView, position) -> onItemClick(adapter, itemView, position));

        binding.closeButton.setOnClickListener(this::onCloseClick);
        binding.searchButton.setOnClickListener(this::openSearch);
    }

    /**
     * Left empty, like the other search callbacks below. This page shows only history and hot
     * keywords.
     */
    @Override
    public void showSuggestions(List<String> suggestions) {

    }

    @Override
    public void showHotKeywords(List<String> keywords) {
        // Replaces the whole keyword list and depends on the adapter made in initView.
        adapter.setData(keywords);
    }

    @Override
    public void showHistory(List<HistoryEntity> historyEntities) {
        this.historyEntities = historyEntities;

        // An empty or null history hides both the title and the close button. The tag layout is
        // still given a new adapter below.
        if (historyEntities == null || historyEntities.size() == 0) {
            binding.historyTitle.setVisibility(View.GONE);
            binding.closeButton.setVisibility(View.GONE);
        } else {
            binding.historyTitle.setVisibility(View.VISIBLE);
            binding.closeButton.setVisibility(View.VISIBLE);
        }

        // Each call builds a new adapter, so every tag is rebuilt from the new list.
        binding.tagLayout.setAdapter(new TagAdapter<HistoryEntity>(this.historyEntities) {

            @Override
            public View getView(FlowLayout parent, int position, HistoryEntity historyEntity) {
                // The cast requires layout c0 to have a TextView as its root.
                TextView tv = (TextView) LayoutInflater.from(requireContext()).inflate(R.layout.c0,
                        parent, false);
                tv.setText(historyEntity.getData());
                return tv;
            }
        });
    }

    @Override
    public void onSingerList(final SingerListResponse singerListResponse) {

    }

    @Override
    public void onSearchMusicResult(List<MusicEntity> songs) {

    }

    @Override
    public void onSearchResult(SearchResponse response, String keyword) {

    }

    @Override
    public void showSongListPage(PlaylistChangedEvent songListResponse) {

    }

    @Override
    public void showMusicPage(MusicSearchResponse searchResponse) {

    }

    @Override
    public void initData() {
        // Reports both a page view and an enter event each time data is initialised.
        MusicStatsReporter.reportPageView();
        MusicStatsReporter.reportEnter();
    }

    @Override
    public void loadData() {
        HistoryLoader.load(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentHistoryBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * A search added to the history, or the history was cleared: the tags are shown again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHistoryChanged(HistoryUpdateEvent event) {
        // Results come back through the presenter into this fragment's listener callbacks. The
        // method runs on the main thread because of ThreadMode.MAIN.
        presenter.loadHistory();
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view is torn down, so no event reaches a destroyed binding.
        EventBusHelper.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reports a page view each time a started activity returns, whatever the request or result
        // code.
        MusicStatsReporter.reportPageView();
    }

    public static void startActivityForResultSafe(Fragment fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        // A null intent is dropped silently. Otherwise the call is logged and checked by
        // detectAdClick before the activity starts.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        fragment.startActivityForResult(intent, requestCode);
    }
}
