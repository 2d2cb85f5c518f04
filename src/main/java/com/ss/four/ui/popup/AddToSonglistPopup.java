/*
 * A bottom sheet that adds either one song or a batch of songs to an existing song list, chosen by
 * tapping a row in a list of song lists loaded through the presenter. Callers pick the mode with
 * showMusic or showMusicList, and each clears the other field, so at most one of them is set. The
 * sheet registers on the event bus in initView and unregisters in onDestroy, reloading the lists
 * whenever a MusicChangeEvent arrives. Showing and hiding slide the content vertically by its own
 * height over 100 ms.
 */
package com.ss.four.ui.popup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;
import com.musicboxjp.free.music.download.music.player.R;
import com.music.four.AddToSonglistView;
import com.music.four.BaseClickAdapter;
import com.music.four.EventBusHelper;
import com.music.four.MusicChangeEvent;
import com.music.four.SongListAdapter;
import com.music.four.SongListPresenter;
import com.music.four.Subscribe;
import com.ss.four.app.BasePopup;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class AddToSonglistPopup extends BasePopup<SongListPresenter> implements AddToSonglistView {


    @BindView(R.id.e4)
    public ConstraintLayout mColl;
    @BindView(R.id.rq)
    public RecyclerView mResList;
    /**
     * Created in initView with no data; showSongLists later replaces its rows with the loaded song
     * lists.
     */
    public SongListAdapter adapter;
    /**
     * Single-song mode target; showMusic sets it and showMusicList clears it.
     */
    public MusicEntity music;
    /**
     * Batch mode target; onItemClick checks it before music, so a batch wins if both were ever
     * set.
     */
    public List<MusicEntity> musicList;

    public AddToSonglistPopup(Context context) {
        super(context);
        setGravity(Gravity.BOTTOM);
    }

    @Override
    public int getLayoutId() {
        return R.layout.f0;
    }

    @Override
    public void initView(View contentView) {
        // Pairs with the unregister in onDestroy; without it refreshMusic never receives
        // MusicChangeEvent.
        EventBusHelper.getDefault().register(this);
        adapter = new SongListAdapter(R.layout.ch, null);
        mResList.setLayoutManager(new LinearLayoutManager(getContext()));
        mResList.setAdapter(adapter);

        // The presenter reports back through showSongLists, which fills the adapter created just
        // above.
        presenter.loadSongLists();

        adapter.setOnItemClickListener((itemAdapter, view, position) -> {
            onItemClick(itemAdapter, view, position);
        });

    }

    /**
     * If neither field is set, for example when a row is tapped before showMusic or showMusicList,
     * the tap does nothing.
     */
    private void onItemClick(BaseClickAdapter itemAdapter, View view, int position) {
        if (musicList != null) {
            presenter.addSongsToList(musicList, adapter.getItem(position));
        } else if (music != null) {
            presenter.addSongToList(music, adapter.getItem(position));
        }
    }

    @Override
    public void onResume() {

    }

    @OnClick({R.id.e4, R.id.el})
    public void clickView(View view) {
        switch (view.getId()) {
            // This id is also mColl, the container whose visibility follows the showRemove flag.
            case R.id.e4:
                // Removal is only offered for a list of songs
                if (musicList != null) {
                    presenter.removeSongs(musicList);
                }
                break;
            case R.id.el:
                // setSongList(null) puts the new sheet in create mode: an empty name field and the
                // OK text in the message color, so its OK click calls createSongList.
                CreateSonglistPopup createSonglistPopup = new CreateSonglistPopup(context);
                createSonglistPopup.setSongList(null);
                break;
        }
    }

    /**
     * Example: showMusicList(songs, false) hides the remove container, stores songs and clears
     * music, so a row tap calls addSongsToList.
     */
    public void showMusicList(List<MusicEntity> musicList, boolean showRemove) {
        if (showRemove) {
            mColl.setVisibility(View.VISIBLE);
        } else {
            mColl.setVisibility(View.GONE);
        }
        this.musicList = musicList;
        this.music = null;
        refresh();
    }

    /**
     * Example: showMusic(song, true) shows the remove container, clears musicList and stores song,
     * so a row tap calls addSongToList.
     */
    public void showMusic(MusicEntity music, boolean showRemove) {
        if (showRemove) {
            mColl.setVisibility(View.VISIBLE);
        } else {
            mColl.setVisibility(View.GONE);
        }
        this.musicList = null;
        this.music = music;
        refresh();
    }

    @Override
    public void showSongLists(List<SongListEntity> songList) {
        adapter.setData(songList);
    }

    /**
     * The songs were added to the tapped list: the sheet says so and closes.
     */
    @Override
    public void showAddSuccess() {
        showToast(getContext().getString(R.string.add_success));
        dismiss();
    }

    /**
     * MAIN thread mode keeps the presenter reload, and any adapter update it triggers, on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(MusicChangeEvent musicChangeEvent) {
        presenter.loadSongLists();
    }

    @Override
    public void onDestroy() {
        EventBusHelper.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        dismiss();
    }

    @Override
    public Animator createHideAnimator() {
        // Slides from rest down by the view's height; if the view has not been laid out, getHeight
        // is 0 and nothing moves.
        ObjectAnimator animator = ObjectAnimator.ofFloat(getContentView(), View.TRANSLATION_Y,0,getContentView().getHeight());
        animator.setDuration(100);
        return animator;
    }

    @Override
    public Animator createShowAnimator() {
        // Mirror of the hide animator: starts one height below and returns to 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(getContentView(), View.TRANSLATION_Y,getContentView().getHeight(),0);
        animator.setDuration(100);
        return animator;
    }

    @Override
    public void bindViews() {
        PopupHelper.bindPopup(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }
}
