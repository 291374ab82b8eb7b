/*
 * A TextView touch listener that, on ACTION_DOWN, checks the compound drawables in left, top,
 * right, bottom order against a hit box. It calls the abstract callback for the first non-null
 * drawable that matches, and onTouch returns that callback's result. Subclasses supply the four
 * callbacks.
 */
package com.pelvolin.solutionbank.utils;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public abstract class OnCompoundDrawableTouchListener implements View.OnTouchListener {
	private TextView txtView;
	/**
	 * Slop in pixels that widens the hit box on every side.
	 */
	private int diff = 10;

	public OnCompoundDrawableTouchListener(TextView view) {
		txtView = view;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		Drawable[] pos = txtView.getCompoundDrawables();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			final int xx = (int) event.getX();
			final int yy = (int) event.getY();
			for (int i = 0; i < 4; i++) {
				final Drawable drawable = pos[i];
				if (drawable == null)
					continue;
				final Rect bounds = drawable.getBounds();
				// Every position uses the same box. With getRight()=500, a drawable 40 wide, diff
				// 10 and right padding 16, x must lie between 450 and 494. Vertically, y must lie
				// within the padded content height widened by diff.
				if (xx >= v.getRight() - bounds.width() - diff && xx <= v.getRight() - v.getPaddingRight() + diff
						&& yy >= v.getPaddingTop() - diff && yy <= (v.getHeight() - v.getPaddingBottom()) + diff) {
					if (i == 0) {
						return onLeftDrawableTouched(drawable, event);
					} else if (i == 1) {
						return onTopDrawableTouched(drawable, event);
					} else if (i == 2) {
						return onRightDrawableTouched(drawable, event);
					} else if (i == 3) {
						return onBottomDrawableTouched(drawable, event);
					}
				}
			}
		}
		// Other actions, and touches that miss every box, return false, so the view's own touch
		// handling still runs.
		return false;
	}

	public TextView getView() {
		return txtView;
	}

	public abstract boolean onLeftDrawableTouched(Drawable drawable, MotionEvent event);

	public abstract boolean onTopDrawableTouched(Drawable drawable, MotionEvent event);

	public abstract boolean onRightDrawableTouched(Drawable drawable, MotionEvent event);

	public abstract boolean onBottomDrawableTouched(Drawable drawable, MotionEvent event);
}
