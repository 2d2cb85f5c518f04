/*
 * FrameLayout that implements Checkable, with its checked flag added to the drawable state as
 * state_checked so state-list drawables can show it.
 */
package com.music.four;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

public class CheckableFrameLayout extends FrameLayout implements Checkable {
	public boolean checked;

	public static final int[] CHECKED_STATE_SET = {
        android.R.attr.state_checked
    };

	public CheckableFrameLayout(Context context) {
		super(context);
	}

	/**
	 * First child view, or null when the layout has no children.
	 */
	public View getTagView() {
		return getChildAt(0);
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public int[] onCreateDrawableState(int extraSpace) {
		// Asks for one extra state slot so mergeDrawableStates has room to append state_checked.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
		if (isChecked()) {
			mergeDrawableStates(drawableState, CHECKED_STATE_SET);
		}
		return drawableState;
	}

	@Override
	public void setChecked(boolean checked) {
		// The drawable state is refreshed only when the value actually changes, so repeated calls
		// with the same value do no work.
		if (this.checked != checked) {
			this.checked = checked;
			refreshDrawableState();
		}
	}

	@Override
	public void toggle() {
		setChecked(!checked);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		boolean isFullView = true;
		if (!isFullView) {
			setMeasuredDimension(0, 0);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
