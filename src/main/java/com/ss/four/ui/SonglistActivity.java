/*
 * Manages song lists in modes read from an int intent extra. Mode 1 adds one song to a tapped
 * list. Mode 2 adds several songs. Modes 3 and 4 manage lists through select-all, delete, drag
 * reordering and saving the order. Lists load through the presenter, all lists in mode 4 and the
 * default set otherwise. They come back through resetChecked, which clears the checks and the
 * selection count. A MusicChangeEvent reloads the lists, and onNewIntent rebuilds the adapter and
 * listeners for the new mode.
 */
package com.ss.four.ui;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;
import com.musicboxjp.free.music.download.music.player.R;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.music.four.AddToSonglistView;
import com.music.four.BaseActivity;
import com.music.four.BaseClickAdapter;
import com.music.four.ColorUtils;
import com.music.four.EventBusHelper;
import com.music.four.MusicChangeEvent;
import com.music.four.OnItemDragListener;
import com.music.four.SongListAdapter;
import com.music.four.SongListPresenter;
import com.music.four.SonglistBinding;
import com.music.four.Subscribe;
import com.music.four.ToastUtils;
import com.ss.four.ui.popup.CreateSonglistPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class SonglistActivity extends BaseActivity<SongListPresenter> implements AddToSonglistView {
    public SongListAdapter songlistAdapter;
    /**
     * The single song to add, read only in mode 1.
     */
    public MusicEntity musicEntity;
    public SonglistBinding binding;
    public CreateSonglistPopup createPopup;
    /**
     * Defaults to 0 when the extra is missing. No setup branch matches 0, so the title bar keeps
     * its layout texts.
     */
    public int mode;
    /**
     * The songs to add, read only in mode 2.
     */
    public List<MusicEntity> selectedMusics;
    /**
     * The number of checked lists. onItemChecked, toggleSelectAll and resetChecked keep it in step
     * with the adapter's checked flags.
     */
    public int selectedCount;
    /**
     * Set on the first drag start and not cleared in this class. It makes the right title button
     * save the order instead of going back.
     */
    public boolean editMode;

    @Override
    public View createView() {
        binding = SonglistBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void attachPresenter() {
        activityComponent.inject(this);
    }

    @Override
    public void initView() {
        EventBusHelper.getDefault().register(this);
        // The mode must be read first, because the adapter, the listeners and loadData all branch
        // on it.
        mode = getIntent().getIntExtra("INTENT_KEY", 0);
        if (mode == 1) {
            musicEntity = getIntent().getParcelableExtra("INTENT_KEY2");
            binding.titleBar.setMidTitleText(getString(R.string.dialog_add));
            binding.addButton.setVisibility(View.VISIBLE);
            binding.titleBar.setLeftText("");
            binding.titleBar.setRightText("");
            binding.deleteButton.setVisibility(View.GONE);
        } else if (mode == 2) {
            binding.titleBar.setMidTitleText(getString(R.string.dialog_add));
            selectedMusics = getIntent().getParcelableArrayListExtra("INTENT_KEY2");
            binding.addButton.setVisibility(View.VISIBLE);
            binding.titleBar.setLeftText("");
            binding.titleBar.setRightText("");
            binding.deleteButton.setVisibility(View.GONE);
        } else if (mode == 4 || mode == 3) {
            binding.titleBar.setLeftText(getString(R.string.select_all));
            binding.titleBar.setMidTitleText(getString(R.string.songlist_manager));
            binding.titleBar.setRightText(getString(R.string.success));
            binding.deleteButton.setVisibility(View.VISIBLE);
        }
        // The adapter starts empty with the mode passed in. Its rows arrive later through
        // resetChecked.
        songlistAdapter = new SongListAdapter(R.layout.ch, null, mode);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(songlistAdapter);
        setupListeners();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(MusicChangeEvent event) {
        // Makes the same loading choice as loadData, so the list reloads after any song change.
        if (mode == 4) {
            basePresenter.loadAllSongLists();
        } else {
            basePresenter.loadSongLists();
        }
    }

    @Override
    public void onBackRequested() {
        onBackPressed();
    }

    public final void setupListeners() {
        if (mode == 4 || mode == 3) {
            // In manage modes a drag starts only from the R.id.lm view inside a row. Long press
            // does not start it, and swipe is off.
            songlistAdapter.getDraggableModule().setToggleViewId(R.id.lm);
            songlistAdapter.getDraggableModule().setDragOnLongPressEnabled(false);
            songlistAdapter.getDraggableModule().setDragEnabled(true);
            songlistAdapter.getDraggableModule().setSwipeEnabled(false);
            songlistAdapter.getDraggableModule().setOnItemDragListener(new OnItemDragListener() {
                @Override
                public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                    // Any drag start marks the order as changed. The right title button then saves
                    // it.
                    editMode = true;
                }

                @Override
                public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

                }

                @Override
                public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {

                }
            });
        }
        songlistAdapter.setOnItemClickListener(this::onItemClicked);
        songlistAdapter.setOnItemChildClickListener(this::onItemChecked);
        baseTitleBar.setBarLeftClickListener(this::onLeftClicked);
        baseTitleBar.setBarRightClickListener(this::onRightClicked);
        binding.deleteButton.setOnClickListener(this::onDeleteClicked);
        binding.addButton.setOnClickListener(this::onAddClicked);
    }

    private void onAddClicked(View v) {
        // The popup is created on first use and reused afterwards.
        if (createPopup == null) {
            createPopup = new CreateSonglistPopup(this);
        }
        createPopup.setSongList(null);
    }

    private void onLeftClicked() {
        // In manage modes the left title text toggles select-all. In the other modes it goes back.
        if (mode == 4 || mode == 3) {
            toggleSelectAll();
        } else {
            onBackPressed();
        }
    }

    private void onDeleteClicked(View v) {
        List<SongListEntity> entities = new ArrayList<>();
        // Collects the lists whose checked flag is set, in adapter order.
        for (SongListEntity entity : songlistAdapter.getData()) {
            if (entity.isChecked()) {
                entities.add(entity);
            }
        }
        // When nothing is checked, only a prompt is shown and the presenter is not called.
        if (entities.size() == 0) {
            showMessage(getString(R.string.check_delete_songlist));
        } else {
            // Mode 4 deletes the checked lists. Mode 3 passes the same checked lists to
            // addSongLists, which deletes these local lists with their songs' links.
            if (mode == 4) {
                basePresenter.deleteSongLists(entities);
            } else {
                basePresenter.addSongLists(entities);
            }
        }

    }

    private void onRightClicked() {
        if (editMode) {
            // Saves the adapter's current order. The flag passed is true for every mode except 4.
            basePresenter.saveSongListOrder(songlistAdapter.getData(), mode != 4);
        } else {
            onBackPressed();
        }
    }

    private void onItemClicked(BaseClickAdapter adapter, View view, int pos) {
        // Only modes 1 and 2 act on a row tap. In modes 3 and 4 a tap does nothing here.
        switch (mode) {
            case 1:
                basePresenter.addSongToList(musicEntity, songlistAdapter.getItem(pos));
                break;
            case 2:
                basePresenter.addSongsToList(selectedMusics, songlistAdapter.getItem(pos));
                break;
        }
    }

    private void onItemChecked(BaseClickAdapter adapter, View view, int pos) {
        // Only the R.id.dk child counts. The item's checked flag as it stands when this runs
        // decides the step: checked adds one and unchecked takes one away.
        if (view.getId() == R.id.dk) {
            if (songlistAdapter.getItem(pos).isChecked()) {
                selectedCount++;
            } else {
                selectedCount--;
            }
            updateSelectState();
        }
    }

    public final void updateSelectState() {
        // When the count equals the list size, the left text offers to cancel select-all. For
        // example, with 3 of 3 checked it reads cancel, and with 2 of 3 it reads select all.
        if (selectedCount == songlistAdapter.getData().size()) {
            baseTitleBar.setLeftTextColor(ColorUtils.getColor(this, R.color.text_msg));
            baseTitleBar.setLeftText(getString(R.string.cancel_select_all));
        } else {
            baseTitleBar.setLeftText(getString(R.string.select_all));
            baseTitleBar.setLeftTextColor(ColorUtils.getColor(this, R.color.text_msg));
        }
        // The icon and the count text color switch between none selected and at least one
        // selected.
        if (selectedCount == 0) {
            binding.selectIcon.setImageResource(R.drawable.lu);
            binding.selectCountText.setTextColor(ColorUtils.getColor(this, R.color.text_msg_2));
        } else {
            binding.selectIcon.setImageResource(R.drawable.lv);
            binding.selectCountText.setTextColor(ColorUtils.getColor(this, R.color.text_title));
        }
    }

    @Override
    public void onDestroy() {
        EventBusHelper.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the getIntent calls below read the new extras, not the ones the activity
        // started with.
        setIntent(intent);

        mode = getIntent().getIntExtra("INTENT_KEY", 0);
        if (mode == 1) {
            musicEntity = getIntent().getParcelableExtra("INTENT_KEY2");
            binding.titleBar.setMidTitleText(getString(R.string.dialog_add));
            binding.addButton.setVisibility(View.VISIBLE);
            binding.titleBar.setLeftText("");
            binding.titleBar.setRightText("");
            binding.deleteButton.setVisibility(View.GONE);
        } else if (mode == 2) {
            binding.titleBar.setMidTitleText(getString(R.string.dialog_add));
            selectedMusics = getIntent().getParcelableArrayListExtra("INTENT_KEY2");
            binding.addButton.setVisibility(View.VISIBLE);
            binding.titleBar.setLeftText("");
            binding.titleBar.setRightText("");
            binding.deleteButton.setVisibility(View.GONE);
        } else if (mode == 4 || mode == 3) {
            binding.titleBar.setLeftText(getString(R.string.select_all));
            binding.titleBar.setMidTitleText(getString(R.string.songlist_manager));
            binding.titleBar.setRightText(getString(R.string.success));
            binding.deleteButton.setVisibility(View.VISIBLE);
        }
        // A fresh adapter is built so the new mode takes effect. Its listeners must be attached
        // again, which is why setupListeners follows.
        songlistAdapter = new SongListAdapter(R.layout.ch, null, mode);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(songlistAdapter);
        setupListeners();
        // An explicit reload is needed because the new adapter starts empty.
        loadData();
    }

    @Override
    public void loadData() {
        // Mode 4 loads every list, and any other mode asks the presenter for its default set.
        if (mode == 4) {
            basePresenter.loadAllSongLists();
        } else {
            basePresenter.loadSongLists();
        }
    }

    @Override
    public void showDeleteSuccess() {
        showMessage(getString(R.string.delete_success));
    }

    @Override
    public void showAddSuccess() {
        ToastUtils.show(getString(R.string.add_success));
        // A successful add closes the screen after the toast.
        onBackPressed();
    }

    @Override
    public void resetChecked(List<SongListEntity> songLists) {
        // Checks are cleared before the list is shown, and a count left from the earlier list is
        // cleared with them.
        for (SongListEntity entity : songLists) {
            entity.setChecked(false);
        }
        songlistAdapter.setNewData(songLists);
        // The display is refreshed only when a stale count was left over. A count that is already
        // zero needs no change.
        if (selectedCount != 0) {
            selectedCount = 0;
            updateSelectState();
        }
    }

    public final void toggleSelectAll() {
        // When all lists are checked, every one is unchecked and the count becomes 0. Otherwise
        // every one is checked and the count becomes the size. For example, 2 of 5 checked becomes
        // 5 of 5.
        if (selectedCount == songlistAdapter.getData().size()) {
            for (SongListEntity entity : songlistAdapter.getData()) {
                entity.setChecked(false);
            }
            selectedCount = 0;
        } else {
            for (SongListEntity entity : songlistAdapter.getData()) {
                entity.setChecked(true);
            }
            selectedCount = songlistAdapter.getData().size();
        }
        // The flags were changed on the items directly, so the adapter must be told in order to
        // redraw the checkboxes.
        songlistAdapter.notifyDataSetChanged();
        updateSelectState();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Touches are reported to SafeDK, and dispatch then continues as normal.
        DetectTouchUtils.activityOnTouch("butterknife", me);
        return super.dispatchTouchEvent(me);
    }
}
