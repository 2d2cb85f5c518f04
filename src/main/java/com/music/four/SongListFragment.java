/*
 * Shows the created and the collected song lists in one RecyclerView, switched by a two-tab bar.
 * onViewCreated registers with EventBus, builds both adapters and the tabs, wires the click
 * listeners, then asks the presenter for music (when write-storage permission holds) and both song
 * lists. The presenter's callbacks store each list and redraw only when its tab is showing, as
 * tracked by createTab; a MusicChangeEvent reloads one list the same way. Clicks open other
 * activities through startFragmentActivity with an INTENT_KEY code chosen by the button and the
 * tab.
 */
package com.music.four;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;
import com.musicboxjp.free.music.download.music.player.R;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.ss.four.ui.MusicActivity;
import com.ss.four.ui.SaveActivity;
import com.ss.four.ui.SearchActivity;
import com.ss.four.ui.SonglistActivity;
import com.ss.four.ui.SonglistDetailsActivity;
import com.ss.four.ui.popup.CreateSonglistPopup;
import com.ss.four.ui.popup.EditPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 歌单 页
 */
public class SongListFragment extends BaseFragment<MusicPresenter> implements SongListView {

    /**
     * Becomes true once write permission is seen as granted, or at once below Android M;
     * requestStoragePermission skips its check while it is true.
     */
    public boolean storagePermissionGranted;

    public FragmentSongListBinding binding;
    public SongListAdapter songListAdapter;
    public MusicAdapter musicAdapter;
    /**
     * Null until the presenter delivers; the show callbacks replace a null delivery with an empty
     * list.
     */
    public List<SongListEntity> createdSongLists;
    public List<SongListEntity> collectedSongLists;
    public CreateSonglistPopup createPopup;
    public EditPopup editPopup;
    /**
     * True while tab 0, the created lists, is selected; it decides which list is drawn, which
     * details code a row click sends and which code the song-list button sends.
     */
    public boolean createTab = true;

    public static SongListFragment newInstance() {
        SongListFragment fragment = new SongListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onViewCreated(View view) {
        // Registration lets refreshMusic receive MusicChangeEvent; onDestroyView undoes it, so
        // each created view registers exactly once.
        EventBusHelper.getInstance().register(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Both adapters start without data; rows arrive later through the presenter callbacks.
        songListAdapter = new SongListAdapter(R.layout.ch, null);
        musicAdapter = new MusicAdapter(R.layout.c8, null);
        binding.recyclerView.setAdapter(songListAdapter);


        // Tab order matters: onTabSelect treats position 0 as created lists and any other position
        // as collected lists.
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity(getString(R.string.songlist_type_create)));
        mTabEntities.add(new TabEntity(getString(R.string.songlist_type_coll)));
        binding.tabLayout.setTabData(mTabEntities);


        // setupTabs needs both adapters to exist, since it attaches listeners to them. The
        // permission check runs last because the presenter calls it makes may feed back into
        // refreshList.
        setupTabs();
        checkStoragePermission();
    }

    /**
     * Used so that every resume except the first is logged.
     */
    public boolean isFirstResume = true;

    @Override
    public void onResume() {
        super.onResume();
        if (!isFirstResume) DebugLog.log("===onResume=mian=");
        isFirstResume = false;
    }

    // BaseFragment
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentSongListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    // SongListView
    @Override
    public void checkStoragePermission() {
        // 检查存储权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasWritePermission =
                    ColorUtils.checkSelfPermission(requireActivity(), "android.permission.WRITE_EXTERNAL_STORAGE");
            // When permission is not yet granted, nothing is loaded and nothing is requested here;
            // the flag stays false for requestStoragePermission to retry.
            if (hasWritePermission == PackageManager.PERMISSION_GRANTED) {
                storagePermissionGranted = true;
                presenter.loadMusic(requireActivity());
            }
        } else {
            // Below Android M, permissions are granted at install time, so music loads
            // unconditionally.
            storagePermissionGranted = true;
            presenter.loadMusic(requireActivity());
        }
        // Song lists load whether or not storage permission was granted.
        presenter.loadCreatedSongLists();
        presenter.loadCollectedSongLists();

        // The save button is hidden when the player settings level is 2 or lower; at level 3 it
        // keeps its layout visibility.
        if (BaseApplication.getInstance().getPlayerSettings().getLevel() <= 2) binding.saveButton.setVisibility(View.GONE);
    }

    /**
     * 请求存储权限
     */
    public void requestStoragePermission() {
        // Rechecks only when not yet granted and on Android M or later; the presenter null check
        // lets this run before the presenter is attached.
        if (!storagePermissionGranted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasWritePermission =
                    ColorUtils.checkSelfPermission(requireActivity(), "android.permission.WRITE_EXTERNAL_STORAGE");
            if (hasWritePermission == PackageManager.PERMISSION_GRANTED) {
                storagePermissionGranted = true;
                if (presenter != null) presenter.loadMusic(requireActivity());
            }
        }
    }

    @Override
    public void loadSongLists() {
        presenter.loadSongLists();
    }

    @Override
    public void showCreatedSongLists(List<SongListEntity> songLists) {
        // The list is always stored even when its tab is hidden, so switching tabs later draws it
        // without reloading.
        this.createdSongLists = songLists;
        if (this.createdSongLists == null) this.createdSongLists = new ArrayList<>();
        if (createTab) refreshList(true);
    }

    @Override
    public void showCollectedSongLists(List<SongListEntity> songLists) {
        // 加载完收藏歌单，准备完成
        this.collectedSongLists = songLists;
        if (this.collectedSongLists == null) this.collectedSongLists = new ArrayList<>();
        if (!createTab) refreshList(false);
    }

    @Override
    public void showMusicList(List<MusicEntity> songs) {
        // Songs only reach musicAdapter while it is the RecyclerView's current adapter; otherwise
        // they are dropped.
        if (binding.recyclerView.getAdapter() instanceof MusicAdapter)
            musicAdapter.setList(songs);
    }

    public final void setupTabs() {
        // 设置 Tab 监听器
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The create button is shown only on the created-lists tab.
                if (position == 0) {
                    createTab = true;
                    binding.createButton.setVisibility(View.VISIBLE);
                } else {
                    createTab = false;
                    binding.createButton.setVisibility(View.GONE);
                }
                refreshList(createTab);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // 设置歌单项点击监听器
        songListAdapter.setOnItemClickListener((viewHolder, view, position) -> onSongListClick(viewHolder, view, position));
        // A long press offers deleting that list.
        songListAdapter.setOnItemLongClickListener((viewHolder, view, position) -> showSongListPopup(position));

        // 设置各种按钮的监听器
        binding.songlistButton.setOnClickListener(this::openSonglistActivity);
        binding.createButton.setOnClickListener(this::showCreatePopup);
        binding.songlistDetailsButton.setOnClickListener(this::openSonglistDetails);
        binding.favoritesButton.setOnClickListener(this::openFavorites);
        binding.saveButton.setOnClickListener(this::openSaveActivity);
        binding.musicButton.setOnClickListener(this::openMusicActivity);
        binding.searchButton.setOnClickListener(this::openSearch);


        // Tapping a song plays it; tapping a child view inside the row opens the edit popup for
        // that song.
        musicAdapter.setOnItemClickListener((viewHolder, view, position) -> onMusicItemClick(viewHolder, view, position));
        musicAdapter.setOnItemChildClickListener((viewHolder, view, position) -> showEditPopup(viewHolder, view, position));
    }

    /**
     * Removes the row only from musicAdapter; called through the edit popup's listener.
     */
    private void deleteMusic(int position) {
        musicAdapter.remove(position);
    }

    /**
     * 刷新列表，显示自建或收藏歌单
     *
     * @param createTab 是否为自建歌单
     */
    public final void refreshList(boolean createTab) {
        // Does nothing unless SongListAdapter is the current adapter. The parameter shadows the
        // field, so callers choose the tab explicitly.
        if (binding.recyclerView.getAdapter() instanceof SongListAdapter) {
            if (createTab) {
                songListAdapter.updateList(createdSongLists, true);
                // A null list leaves the previous count text in place instead of failing on
                // size().
                if (createdSongLists != null) {
                    binding.countText.setText(getString(R.string.songlist_count, createdSongLists.size()));
                }
                binding.typeText.setText(R.string.songlist_type_create);
            } else {
                songListAdapter.updateList(collectedSongLists, false);
                binding.typeText.setText(R.string.songlist_type_coll);
                if (collectedSongLists != null) {
                    binding.countText.setText(getString(R.string.songlist_count, collectedSongLists.size()));
                }
            }
        }
    }


    private void onSongListClick(BaseClickAdapter adapter, View view, int position) {
        // INTENT_KEY is 0 on the created tab and 2 on the collected tab, with the clicked
        // SongListEntity as INTENT_KEY2.
        if (createTab) {
            startFragmentActivity(SongListFragment.this, new Intent(requireActivity(), SonglistDetailsActivity.class)
                    .putExtra("INTENT_KEY", 0).putExtra("INTENT_KEY2", songListAdapter.getItem(position)));
        } else {
            startFragmentActivity(SongListFragment.this, new Intent(requireActivity(), SonglistDetailsActivity.class)
                    .putExtra("INTENT_KEY", 2).putExtra("INTENT_KEY2", songListAdapter.getItem(position)));
        }
    }

    private void showCreatePopup(View view) {
        // The create popup is built once and reused; setSongList(null) runs on every click.
        if (createPopup == null) {
            createPopup = new CreateSonglistPopup(requireContext());
        }
        createPopup.setSongList(null);
    }

    private void showEditPopup(BaseClickAdapter adapter, View view, int position) {
        // One EditPopup serves both song rows and song-list rows, so its listener is set again on
        // every open.
        if (editPopup == null) {
            editPopup = new EditPopup(requireContext());
        }
        // The position is captured at click time, so the listener removes that exact index.
        editPopup.setListener(() -> deleteMusic(position));
        editPopup.showMusic(musicAdapter.getItem(position), 1, null);
    }

    /**
     * Clearing the listener here stops a listener left by an earlier song-row popup from deleting
     * a song row.
     */
    private void showSongListPopup(int position) {
        if (editPopup == null) {
            editPopup = new EditPopup(requireContext());
        }
        // The list reloads through MusicChangeEvent, so no row listener is needed.
        editPopup.setListener(null);
        editPopup.showSongList(songListAdapter.getItem(position));
    }

    /**
     * Hands the whole song list and the tapped index to the host, which must be a BaseActivity or
     * the cast throws ClassCastException.
     */
    private void onMusicItemClick(BaseClickAdapter adapter, View view, int position) {
        ((BaseActivity) requireActivity()).playMusic(musicAdapter.getData(), position);
    }


    private void openSearch(View view) {
        startFragmentActivity(this, new Intent(requireContext(), SearchActivity.class));
    }

    private void openSonglistActivity(View view) {
        // With no rows in the shown list nothing opens; otherwise the extra is 3 for created lists
        // and 4 for collected lists.
        if (songListAdapter.getData().size() == 0) return;
        startFragmentActivity(this, new Intent(requireContext(), SonglistActivity.class)
                .putExtra("INTENT_KEY", createTab ? 3 : 4));
    }

    private void openSonglistDetails(View view) {
        startFragmentActivity(this, new Intent(requireActivity(), SonglistDetailsActivity.class)
                .putExtra("INTENT_KEY", 11));
    }

    private void openFavorites(View view) {
        startFragmentActivity(this, new Intent(requireActivity(), SonglistDetailsActivity.class)
                .putExtra("INTENT_KEY", 8));
    }

    private void openSaveActivity(View view) {
        startFragmentActivity(this, new Intent(requireActivity(), SaveActivity.class));
    }

    private void openMusicActivity(View view) {
        startFragmentActivity(this, new Intent(requireContext(), MusicActivity.class)
                .putExtra("INTENT_KEY", 3));
    }


    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

        // Activity results are forwarded only if the edit popup was ever created, since it is
        // built lazily.
        if (editPopup != null)
            editPopup.handleActivityResult(requestCode, resultCode, intent);
    }


    @Override
    public void onDestroyView() {
        // Unregistering here matches the registration in onViewCreated, so no events reach a
        // destroyed view.
        EventBusHelper.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(MusicChangeEvent event) {
        // Reloads only the kind of list the event names; its show callback then redraws if that
        // tab is visible.
        if (event.isCreatedList())
            presenter.loadCreatedSongLists();
        else
            presenter.loadCollectedSongLists();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        this.isAdded();
    }

    /**
     * Shared launcher: logs the call, ignores a null intent, and passes the intent to
     * BrandSafetyUtils.detectAdClick before starting it from the given fragment.
     */
    public static void startFragmentActivity(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        fragment.startActivity(intent);
    }


}
