/*
 * Ends an item animation by resetting the view and telling the owning item animator that the
 * holder is finished.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public class ViewHolderAnimatorListener extends AnimatorListenerAdapter {
    public final ItemAnimatorImpl itemAnimator;
    public final ItemAnimatorImpl.AnimationInfo info;
    public final ViewPropertyAnimator viewAnimator;
    public final View itemView;

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Detaching the listener keeps a reused property animator from calling this end logic
        // again for another holder.
        this.viewAnimator.setListener(null);
        // Alpha and translation go back to rest values, so a recycled view does not keep the
        // offsets from the animation.
        this.itemView.setAlpha(1.0F);
        this.itemView.setTranslationX(0.0F);
        this.itemView.setTranslationY(0.0F);
        // The holder is reported finished first and then removed from the running set, so
        // checkFinished sees it gone when it decides whether every animation has ended.
        this.itemAnimator.dispatchFinished(this.info.viewHolder);
        this.itemAnimator.runningHolders.remove(this.info.viewHolder);
        this.itemAnimator.checkFinished();
    }

    public ViewHolderAnimatorListener(ItemAnimatorImpl itemAnimator, ItemAnimatorImpl.AnimationInfo info, ViewPropertyAnimator viewAnimator, View itemView) {
        this.itemAnimator = itemAnimator;
        this.info = info;
        this.viewAnimator = viewAnimator;
        this.itemView = itemView;
    }
}
