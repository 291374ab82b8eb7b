/*
 * Draws a row of small indicator views, one per item of a RecyclerViewPager adapter, and moves the
 * highlight as the pager changes page. Sizes, margin, animators and backgrounds come from XML
 * attributes or configureIndicator. checkIndicatorConfig fixes bad values and inflates the two
 * shared animators. setViewPager builds the row, registers this view as the page listener and
 * highlights the current page. Each later page change resets the child at mCurrentPosition and
 * highlights the new one, playing the in and out animators on them.
 */
package com.pelvolin.solutionbank.controls;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.pelvolin.solutionbank.R;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

public class CirclePageIndicator extends LinearLayout implements RecyclerViewPager.OnPageChangedListener {

    /**
     * Width, height and margin are pixel values handed to addView and the layout margins; the
     * plain defaults here are 8 pixels, while the XML defaults go through dip2px.
     */
    private int mIndicatorMargin = 8;
    private int mIndicatorWidth = 8;
    private int mIndicatorHeight = 8;
    /**
     * A zero resource id is replaced by a default in checkIndicatorConfig, while a zero reverse id
     * means the out animator is replayed backwards.
     */
    private int mAnimatorResId = R.animator.scale;
    private int mAnimatorReverseResId = 0;
    private int mIndicatorBackgroundResId = R.drawable.adv_circle_selected;
    private int mIndicatorUnselectedBackgroundResId = R.drawable.adv_circle_unselected;


    /**
     * Single animator instances shared by all indicators: each use ends any running play and
     * points them at one view.
     */
    private Animator mAnimationOut;
    private Animator mAnimationIn;

    private RecyclerViewPager mViewpager;
    /**
     * Index of the child currently drawn as selected; onPageSelected resets that child before
     * highlighting the new one.
     */
    private int mCurrentPosition = 0;

    public CirclePageIndicator(Context context) {
        super(context);
        init(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Keeps the scale animator, has no reverse animator and uses white_radius for both
     * backgrounds, so only the animation sets the selected dot apart.
     */
    public void configureIndicator(int indicatorWidth, int indicatorHeight, int indicatorMargin) {
        configureIndicator(indicatorWidth, indicatorHeight, indicatorMargin, R.animator.scale,
                0, R.drawable.white_radius, R.drawable.white_radius);
    }

    public void configureIndicator(int indicatorWidth, int indicatorHeight, int indicatorMargin,
                                   int animatorId, int animatorReverseId, int indicatorBackgroundId,
                                   int indicatorUnselectedBackgroundId) {
        this.mIndicatorWidth = indicatorWidth;
        this.mIndicatorHeight = indicatorHeight;
        this.mIndicatorMargin = indicatorMargin;
        this.mAnimatorResId = animatorId;
        this.mAnimatorReverseResId = animatorReverseId;
        this.mIndicatorBackgroundResId = indicatorBackgroundId;
        this.mIndicatorUnselectedBackgroundResId = indicatorUnselectedBackgroundId;

        // Reloads the animators from the new ids; dots already added keep their old look until
        // createIndicators runs again through setViewPager.
        checkIndicatorConfig(getContext());
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        handleTypedArray(context, attrs);
        // Runs even without attributes, so mAnimationIn and mAnimationOut are set before
        // onPageSelected uses them.
        checkIndicatorConfig(context);
    }

    private void handleTypedArray(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        // Indices refer to the CircleIndicator styleable of the circleindicator library
        TypedArray typedArray = context.obtainStyledAttributes(attrs, me.relex.circleindicator.R.styleable.CircleIndicator);
        // With attributes, sizes default to 8dp converted to pixels, and backgrounds default to
        // the field values already set.
        mIndicatorWidth = typedArray.getDimensionPixelSize(8, dip2px(8));
        mIndicatorHeight = typedArray.getDimensionPixelSize(5, dip2px(8));
        mIndicatorMargin = typedArray.getDimensionPixelSize(6, dip2px(8));
        mAnimatorResId = typedArray.getResourceId(0, R.animator.scale);
        mAnimatorReverseResId = typedArray.getResourceId(1, 0);
        mIndicatorBackgroundResId = typedArray.getResourceId(2, mIndicatorBackgroundResId);
        mIndicatorUnselectedBackgroundResId = typedArray.getResourceId(3, mIndicatorUnselectedBackgroundResId);
        typedArray.recycle();
    }

    private void checkIndicatorConfig(Context context) {
        // Negative sizes fall back to 8dp; zero is kept as is.
        mIndicatorWidth = (mIndicatorWidth < 0) ? dip2px(8) : mIndicatorWidth;
        mIndicatorHeight = (mIndicatorHeight < 0) ? dip2px(8) : mIndicatorHeight;
        mIndicatorMargin = (mIndicatorMargin < 0) ? dip2px(8) : mIndicatorMargin;

        // Zero ids mean unset here, so the animator and both backgrounds fall back to built-in
        // resources.
        mAnimatorResId = (mAnimatorResId == 0) ? R.animator.scale : mAnimatorResId;

        mAnimationOut = AnimatorInflater.loadAnimator(context, mAnimatorResId);
        // Without a reverse animator, a second copy of the out animator is loaded and run through
        // ReverseInterpolator, so the deselected dot undoes the selection animation.
        if (mAnimatorReverseResId == 0) {
            mAnimationIn = AnimatorInflater.loadAnimator(context, mAnimatorResId);
            mAnimationIn.setInterpolator(new ReverseInterpolator());
        } else {
            mAnimationIn = AnimatorInflater.loadAnimator(context, mAnimatorReverseResId);
        }

        mIndicatorBackgroundResId = (mIndicatorBackgroundResId == 0)
                ? R.drawable.adv_circle_selected
                : mIndicatorBackgroundResId;
        mIndicatorUnselectedBackgroundResId = (mIndicatorUnselectedBackgroundResId == 0)
                ? R.drawable.adv_circle_unselected
                : mIndicatorUnselectedBackgroundResId;
    }

    public void setViewPager(RecyclerViewPager viewPager) {
        mViewpager = viewPager;
        // Read before createIndicators so the current page's dot is built selected.
        mCurrentPosition = mViewpager.getCurrentPosition();

        createIndicators(viewPager);
        // Removing first keeps repeated calls on the same pager from registering this view twice.
        mViewpager.removeOnPageChangedListener(this);
        mViewpager.addOnPageChangedListener(this);
        // OnPageChanged ignores its first argument; onPageSelected then resets and re-selects the
        // same child, leaving the current dot with the selected background and the out animation.
        OnPageChanged(1, mCurrentPosition);
    }

    public void onPageSelected(int position) {
        // With no adapter or no items nothing changes, mCurrentPosition included.
        if (mViewpager.getAdapter() == null || mViewpager.getAdapter().getItemCount() <= 0) {
            return;
        }

        // Ending a running play jumps it to its final values on its old target before the animator
        // is given a new one.
        if (mAnimationIn.isRunning()) {
            mAnimationIn.end();
        }

        if (mAnimationOut.isRunning()) {
            mAnimationOut.end();
        }

        // getChildAt gives null for a position past the row, such as when the adapter grew after
        // createIndicators, so each side is skipped on its own.
        View currentIndicator = getChildAt(mCurrentPosition);
        if (currentIndicator != null) {
            currentIndicator.setBackgroundResource(mIndicatorUnselectedBackgroundResId);
            mAnimationIn.setTarget(currentIndicator);
            mAnimationIn.start();
        }

        View selectedIndicator = getChildAt(position);
        if (selectedIndicator != null) {
            selectedIndicator.setBackgroundResource(mIndicatorBackgroundResId);
            mAnimationOut.setTarget(selectedIndicator);
            mAnimationOut.start();
        }

        mCurrentPosition = position;
    }

    private void createIndicators(RecyclerViewPager pager) {
        // Clears earlier dots so a later setViewPager rebuilds the row; with no adapter the row
        // stays empty.
        removeAllViews();

        if (pager.getAdapter() == null) {
            return;
        }

        // Example: 4 items with page 1 current gives dots unselected, selected, unselected,
        // unselected.
        int currentPosition = mViewpager.getCurrentPosition();
        int count = pager.getAdapter().getItemCount();

        for (int i = 0; i < count; i++) {
            if (currentPosition == i) {
                addIndicator(mIndicatorBackgroundResId, mAnimationOut);
            } else {
                addIndicator(mIndicatorUnselectedBackgroundResId, mAnimationIn);

            }
        }
    }

    @SuppressLint("ResourceType")
    private void addIndicator(int backgroundDrawableId, Animator animator) {
        if (animator.isRunning()) {
            animator.end();
            animator.cancel();
        }

        // Each dot is a plain View with equal left and right margins, so neighbouring dots are 2 ×
        // mIndicatorMargin apart.
        View indicator = new View(getContext());
        indicator.setBackgroundResource(backgroundDrawableId);
        addView(indicator, mIndicatorWidth, mIndicatorHeight);
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        lp.leftMargin = mIndicatorMargin;
        lp.rightMargin = mIndicatorMargin;
        indicator.setLayoutParams(lp);

        // The shared animator is pointed at this new dot and started, so after the loop its target
        // is the last dot built with it.
        animator.setTarget(indicator);
        animator.start();
    }

    @Override
    public void OnPageChanged(int oldPosition, int newPosition) {
        // Only the new position is passed on.
        onPageSelected(newPosition);
    }

    /**
     * Maps progress t to 1 − t, playing an animation backwards: t = 0 gives 1, t = 0.25 gives
     * 0.75, t = 1 gives 0.
     */
    private class ReverseInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float value) {
            return Math.abs(1.0f - value);
        }
    }

    /**
     * Converts dp to pixels, rounding to nearest for positive values: 8dp at density 1.5 gives 8 ×
     * 1.5 + 0.5 = 12.5, cut to 12.
     */
    public int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
