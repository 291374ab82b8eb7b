/*
 * Base RecyclerView view holder that wraps a data-binding object and plays animations on item
 * views. The expand and collapse Animators and the appear and disappear Animations are loaded from
 * resources once and kept in static maps keyed by resource id, so every holder of every subclass
 * reuses the same instances. Subclasses supply the item binding through bindItem. expand also
 * scrolls the parent list to its last position when the animation starts and again when it ends.
 */
package com.pelvolin.solutionbank.adapters;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;

import java.util.Hashtable;

public abstract class BaseBindableViewHolder<ItemCls> extends RecyclerView.ViewHolder {

    /**
     * Keyed by animator resource id and shared by all holders; a single cached instance is
     * retargeted on each use rather than loaded per view.
     */
    private static final Hashtable<Integer, Animator> mAnimatorCache = new Hashtable<>();
    private static final Hashtable<Integer, Animation> mAnimationCache = new Hashtable<>();
    private ViewDataBinding mBinder;


    public BaseBindableViewHolder(ViewDataBinding binder) {
        // The binding's root view becomes this holder's itemView, so itemView and getBinder()
        // refer to the same layout.
        super(binder.getRoot());
        mBinder = binder;
    }

    public ViewDataBinding getBinder() {
        return mBinder;
    }

    public abstract void bindItem(ItemCls item, int position);

    public void clearAnimation() {
        itemView.clearAnimation();
    }

    public void expand(View v, final RecyclerView parentRecyclerView) {
        Animator animator = mAnimatorCache.get(R.animator.group_expand);
        if (animator == null) {
            animator = (AnimatorSet) AnimatorInflater.loadAnimator(
                    v.getContext(), R.animator.group_expand);

            mAnimatorCache.put(R.animator.group_expand, animator);
        }
        // The animator is cached and shared, so listeners from earlier expand calls would
        // otherwise pile up and each fire; clearing them keeps only the listener for this call's
        // parentRecyclerView.
        animator.removeAllListeners();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Scrolls to the adapter's last position, e.g. position 4 for 5 items; a null
                // parent skips scrolling, but a non-null parent must have an adapter.
                if (parentRecyclerView != null) {
                    parentRecyclerView.smoothScrollToPosition(
                            parentRecyclerView.getAdapter().getItemCount() - 1);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (parentRecyclerView != null) {
                    parentRecyclerView.smoothScrollToPosition(
                            parentRecyclerView.getAdapter().getItemCount() - 1);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // The target must be set before every start, because the same instance may last have
        // animated another holder's view.
        animator.setTarget(v);
        animator.start();
    }

    public void collapse(View v) {
        Animator animator = mAnimatorCache.get(R.animator.group_collapse);

        if (animator == null) {
            animator = (AnimatorSet) AnimatorInflater.loadAnimator(
                    v.getContext(), R.animator.group_collapse);

            mAnimatorCache.put(R.animator.group_collapse, animator);
        }

        animator.setTarget(v);
        animator.start();
    }

    public void appearance() {
        // Same caching as for the Animators, but the Animation is started on itemView itself
        // rather than on a passed-in view.
        Animation anim = mAnimationCache.get(R.anim.list_item_expand);
        if (anim == null) {
            anim = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.list_item_expand);
            mAnimationCache.put(R.anim.list_item_expand, anim);
        }
        itemView.startAnimation(anim);
    }

    public void disappearance() {
        Animation anim = mAnimationCache.get(R.anim.list_item_collapse);
        if (anim == null) {
            anim = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.list_item_collapse);
            mAnimationCache.put(R.anim.list_item_collapse, anim);
        }
        itemView.startAnimation(anim);
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
