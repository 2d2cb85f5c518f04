/*
 * Shows a music list in one of two modes, chosen by the "type" argument. In playlist mode, rows
 * play tracks, an edit popup removes entries, and play-all starts from the first row. In download
 * mode, tapping a row starts a download and the download button cancels and deletes it. The
 * presenter loads entries and hands them to onMusicLoaded. Event-bus subscriptions, registered in
 * onViewCreated and dropped in onDestroyView, refresh the list.
 */
package com.music.four;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.library.musicplay.greendao.MusicEntity;
import com.musicboxjp.free.music.download.music.player.R;
import com.ss.four.ui.MusicManagerActivity;
import com.ss.four.ui.popup.EditPopup;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

public class MusicListFragment extends BaseFragment<MusicListPresenter> implements MusicView {

    public FragmentMusicListBinding binding;
    public MusicAdapter adapter;
    /**
     * Set from the "type" argument in onCreate; false when no arguments are given.
     */
    public boolean isPlaylistMode;
    /**
     * Taken from adapter.getData() after each load; updateProgress indexes it with adapter
     * positions.
     */
    public List<MusicEntity> musicList;

    public EditPopup editPopup;

    @Override
    public void onViewCreated(View root) {
        EventBusHelper.getInstance().register(this);

        adapter = new MusicAdapter(R.layout.c8, null, isPlaylistMode ? 1 : 4, false);

        // The RecyclerView gets a CustomItemAnimator first, so the cast below holds.
        binding.recyclerView.setItemAnimator(new CustomItemAnimator());
        // In download mode, play-all is hidden and change animations are turned off; in this mode,
        // updateProgress calls notifyItemChanged on each progress update.
        if (!isPlaylistMode) {
            binding.playAll.setVisibility(View.GONE);
            ((CustomItemAnimator) Objects.requireNonNull(binding.recyclerView.getItemAnimator())).setSupportsChange(false);
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(adapter);

        bindListeners();
    }

    public final void bindListeners() {
        adapter.setOnDownloadClickListener((baseQuickAdapter, view, position) -> onItemDownloadClick(baseQuickAdapter, view, position));

        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onItemClick(baseQuickAdapter, view, position));

        binding.playAll.setOnClickListener(v -> onPlayAllClick(v));

        binding.openManagerButton.setOnClickListener(v -> openMusicManager(v));
    }


    private void openMusicManager(View v) {
        // Nothing opens while the list is empty.
        if (adapter.getData().size() == 0) {
            return;
        }
        startActivity(new Intent(requireContext(), MusicManagerActivity.class).putExtra("INTENT_KEY", 13));
    }

    private void onItemDownloadClick(BaseClickAdapter baseQuickAdapter, View view, int position) {
        if (!isPlaylistMode) {
            try {
                adapter.getItem(position).setStartDownload(false);
                ((BaseActivity) requireActivity()).downloadService.cancelAndDelete(adapter.getItem(position));
                // The row is removed only after cancelAndDelete returns; a RemoteException leaves it in the list.
                adapter.removeAt(position);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            // One popup is created lazily and reused. Its listener is replaced on each click so
            // that it removes the row tapped last.
            if (editPopup == null) {
                editPopup = new EditPopup(requireContext());
            }
            editPopup.setListener(() -> removeItem(position));
            editPopup.showMusic(adapter.getItem(position), 2, null);
        }
    }

    private void onItemClick(BaseClickAdapter baseQuickAdapter, View view, int position) {
        // Download mode starts downloading the tapped entry; playlist mode plays the whole list
        // starting at the tapped row.
        if (!isPlaylistMode) {
            try {
                ((BaseActivity) requireActivity()).downloadService.download(adapter.getItem(position));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            ((BaseActivity) requireActivity()).playList(adapter.getData(), position);
        }
    }

    private void onPlayAllClick(View v) {
        // Does nothing outside playlist mode or when the list is empty; otherwise playback starts
        // at index 0.
        if (isPlaylistMode && adapter.getData().size() > 0) {
            ((BaseActivity) requireActivity()).playList(adapter.getData(), 0);
        }
    }

    private void removeItem(int position) {
        adapter.removeAt(position);
    }


    /**
     * The mode is stored under "type" and read back in onCreate.
     */
    public static MusicListFragment newInstance(boolean isPlaylistMode) {

        MusicListFragment fragment = new MusicListFragment();
        Bundle args = new Bundle();
        args.putBoolean("type", isPlaylistMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onMusicLoaded(List<MusicEntity> musicList) {
        adapter.setData(musicList);
        this.musicList = adapter.getData();

        // Checks the list that was passed in, so a null or empty result shows the empty layout.
        if (musicList == null || musicList.size() == 0) {
            adapter.setEmptyView(R.layout.bb);
        }
    }

    /**
     * Playlist mode reloads everything from the presenter. Download mode removes the first entry
     * whose id matches and redraws the list. The break also stops the for-each loop right after
     * the removal, which would otherwise throw ConcurrentModificationException.
     */
    public void onMusicRemoved(String id) {
        if (isPlaylistMode) {
            presenter.loadMusic(true);
        } else {
            if (musicList == null) return;
            for (MusicEntity dbMusic : musicList) {
                if (TextUtils.equals(dbMusic.getId(), id)) {
                    musicList.remove(dbMusic);
                    adapter.notifyDataSetChanged();
                    if (adapter.getData().size() == 0) {
                        adapter.setEmptyView(R.layout.bb);
                    }
                    break;
                }
            }
        }
    }

    /**
     * The presenter's flag is true for playlist mode and false for download mode.
     */
    @Override
    public void loadMusic() {
        if (isPlaylistMode) {
            presenter.loadMusic(true);
        } else {
            presenter.loadMusic(false);
        }
    }

    /**
     * Updates the progress text of the first row whose id matches and redraws only that row. Any
     * exception during the lookup is caught, leaving the rows unchanged.
     */
    public void updateProgress(String id, int progress, String text) {
       if (isPlaylistMode) {
            return;
        }

        if (adapter == null) {
            return;
        }

        try {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (TextUtils.equals(adapter.getItem(i).getId(), id)) {
                    this.musicList.get(i).setProgress(text);
                    adapter.notifyItemChanged(i);
                    return;
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * Redraws the first row whose file name matches. A null item makes requireNonNull throw
     * NullPointerException.
     */
    public void refreshItemByFileName(String fileName) {
        if (musicList == null || adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getData().size(); i++) {
            MusicEntity musicEntity = adapter.getItem(i);
            Objects.requireNonNull(musicEntity);
            if (TextUtils.equals(musicEntity.getFileName(), fileName)) {
                adapter.notifyItemChanged(i);
                return;
            }
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            isPlaylistMode = arguments.getBoolean("type");
        }
    }

    @Override
    public void onDestroyView() {
        // Mirrors the register call in onViewCreated, so events stop once the view is gone.
        EventBusHelper.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentMusicListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Only playlist mode applies selection changes for the event's id.
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void refreshMusic(MusicChangedEvent event) {
        if (isPlaylistMode) {
            adapter.setSelection(event.getId(), event.isSelected());
        }
    }

    /**
     * Playlist mode reloads on download progress events; download mode ignores them here.
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void refreshMusic(DownloadProgressEvent event) {
        Logger2.log("====dow3==");
        if (isPlaylistMode) {
            presenter.loadMusic(true);
        }
    }

    @Override
    public void onViewAttached() {
        ViewAttacher.attach(this);
    }

}
