/*
 * A bottom sheet with a name field that either creates a new song list or renames an existing one,
 * depending on whether setSongList was given a list. The OK text color follows the field: title
 * color when it holds text, message color when it is empty. Clicking OK passes the field text to
 * the presenter, which reports back through onSongListCreated or onSongListUpdated; both just
 * dismiss the sheet. Cancel dismisses without calling the presenter.
 */
package com.ss.four.ui.popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.musicplay.greendao.SongListEntity;
import com.musicboxjp.free.music.download.music.player.R;
import com.music.four.ColorUtils;
import com.music.four.CreateSonglistPresenter;
import com.music.four.CreateSonglistView;
import com.ss.four.app.BasePopup;

public class CreateSonglistPopup extends BasePopup<CreateSonglistPresenter> implements CreateSonglistView {


    @BindView(R.id.gx)
    public EditText mEtName;
    @BindView(R.id.wh)
    public TextView mTvOk;
    /**
     * Null means create mode; a non-null list means its name is being edited.
     */
    public SongListEntity songList;


    public CreateSonglistPopup(Context context) {
        super(context);
        setGravity(Gravity.BOTTOM);
        focusEditText(mEtName, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.f5;
    }

    @Override
    public void initView(View contentView) {
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The color is only a hint: OK stays clickable, and an empty name is still passed
                // to the presenter.
                if (s.length() > 0) {
                    mTvOk.setTextColor(ColorUtils.getColor(getContext(),R.color.text_title));
                } else {
                    mTvOk.setTextColor(ColorUtils.getColor(getContext(),R.color.text_msg));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onResume() {

    }

    @OnClick({R.id.wh, R.id.vn})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.wh:
                // Mode is chosen at click time from the last setSongList call, not from the text.
                if(songList == null){
                    presenter.createSongList(mEtName.getText().toString());
                }else{
                    presenter.updateSongList(songList,mEtName.getText().toString());
                }
                break;
            case R.id.vn:
                dismiss();
                break;
        }
    }

    @Override
    public void onSongListCreated(SongListEntity songList) {
        dismiss();
    }

    @Override
    public void bindViews() {
        PopupHelper.bindPopupViews(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Example: given a list named "Road", the field shows "Road" and OK uses the title color; null
     * empties the field and uses the message color.
     */
    public void setSongList(SongListEntity songList){
        this.songList = songList;
        if(songList != null){
            mEtName.setText(songList.getName());
            mTvOk.setTextColor(ColorUtils.getColor(getContext(),R.color.text_title));
        }else{
            mEtName.setText("");
            mTvOk.setTextColor(ColorUtils.getColor(getContext(),R.color.text_msg));

        }
        refresh();
    }

    @Override
    public void onSongListUpdated(SongListEntity songList) {
        dismiss();
    }
}
