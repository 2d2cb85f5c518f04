/*
 * Holds the views of one list-row layout. inflate inflates the layout without attaching it, adds
 * it to the parent only when asked, and hands the root to bind. bind looks up ten required child
 * views by id in a fixed order. It either builds the holder from them or throws, naming the first
 * id it could not find.
 */
package com.music.four;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.musicboxjp.free.music.download.music.player.R;

public final class SongListItemBinding implements ViewBinding {
    /**
     * Kept so getRoot can return the row as a LinearLayout.
     */
    public final LinearLayout root;
    public final ConstraintLayout listContainer;
    public final ConstraintLayout contentContainer;
    public final FrameLayout checkBoxFrame;
    public final ConstraintLayout badgeContainer;
    public final FrameLayout iconFrame;
    public final FrameLayout actionFrame;
    public final TextView titleText;
    public final TextView countText;
    public final TextView subtitleText;

    /**
     * Argument order matches the lookup order in bind.
     */
    public SongListItemBinding(LinearLayout root, ConstraintLayout listContainer, ConstraintLayout contentContainer,
                                FrameLayout checkBoxFrame, ConstraintLayout badgeContainer, FrameLayout iconFrame,
                                FrameLayout actionFrame, TextView titleText, TextView countText, TextView extraText,
                                TextView subtitleText) {
        this.root = root;
        this.listContainer = listContainer;
        this.contentContainer = contentContainer;
        this.checkBoxFrame = checkBoxFrame;
        this.badgeContainer = badgeContainer;
        this.iconFrame = iconFrame;
        this.actionFrame = actionFrame;
        this.titleText = titleText;
        this.countText = countText;
        this.subtitleText = subtitleText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static SongListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the row root itself rather than the parent, so bind
        // receives the row.
        View root = inflater.inflate(R.layout.bt, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static SongListItemBinding bind(View root) {
        // id always holds the id looked up last, so a failed lookup falls through the nested
        // checks with that id. For example, if the fifth view, R.id.mx, is missing, id still
        // equals R.id.mx at the throw.
        int id = R.id.e3;
        ConstraintLayout listContainer = root.findViewById(id);
        if (listContainer != null) {
            id = R.id.en;
            ConstraintLayout contentContainer = root.findViewById(id);
            if (contentContainer != null) {
                id = R.id.j1;
                FrameLayout checkBoxFrame = root.findViewById(id);
                if (checkBoxFrame != null) {
                    id = R.id.j6;
                    ConstraintLayout badgeContainer = root.findViewById(id);
                    if (badgeContainer != null) {
                        id = R.id.mx;
                        FrameLayout iconFrame = root.findViewById(id);
                        if (iconFrame != null) {
                            id = R.id.n4;
                            FrameLayout actionFrame = root.findViewById(id);
                            if (actionFrame != null) {
                                id = R.id.vl;
                                TextView titleText = root.findViewById(id);
                                if (titleText != null) {
                                    id = R.id.wt;
                                    TextView countText = root.findViewById(id);
                                    if (countText != null) {
                                        id = R.id.wx;
                                        TextView extraText = root.findViewById(id);
                                        // extraText must also be present for the binding to
                                        // succeed.
                                        if (extraText != null) {
                                            id = R.id.wz;
                                            TextView subtitleText = root.findViewById(id);
                                            if (subtitleText != null) {
                                                // The root must itself be a LinearLayout, or this
                                                // cast throws ClassCastException.
                                                return new SongListItemBinding((LinearLayout) root,
                                                        listContainer, contentContainer, checkBoxFrame, badgeContainer,
                                                        iconFrame, actionFrame, titleText, countText, extraText, subtitleText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full resource name of the missing id for the message.
        String name = root.getResources().getResourceName(id);
        // A missing view raises NullPointerException rather than returning null, so callers never
        // receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
