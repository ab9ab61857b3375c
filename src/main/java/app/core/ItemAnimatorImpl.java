/*
 * Appearing items are set transparent and shifted down, then queued; runPendingAnimations fades
 * and slides each queued holder into place and moves it to runningHolders. Disappearance,
 * persistence and change are reported finished at once and return false, so they never animate.
 * endAnimation and endAnimations put queued items straight into their end state and cancel running
 * animators. checkFinished tells the listeners once neither list holds anything.
 */
package app.core;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Fades and slides appearing items in; every other change is shown at once. */
public class ItemAnimatorImpl extends RecyclerView.ItemAnimator {
    public static final class AnimationInfo {
        public final RecyclerView.ViewHolder viewHolder;

        public AnimationInfo(RecyclerView.ViewHolder viewHolder) {
            this.viewHolder = viewHolder;
        }
    }

    /** Appearances waiting for runPendingAnimations. */
    public final List<AnimationInfo> queued = new ArrayList<>();
    /** Holders whose animation runs. */
    public final List<RecyclerView.ViewHolder> runningHolders = new ArrayList<>();

    @Override
    public boolean animateAppearance(RecyclerView.ViewHolder holder, ItemHolderInfo preInfo, ItemHolderInfo postInfo) {
        View view = holder.itemView;
        view.setAlpha(0.0F);
        // Starts half the item's height below its place: a 100-pixel item starts 50 pixels lower
        // and slides up to 0.
        view.setTranslationY(view.getHeight() / 2.0F);
        queued.add(new AnimationInfo(holder));
        // Returning true asks RecyclerView to call runPendingAnimations, which starts this queued
        // appearance.
        return true;
    }

    @Override
    public boolean animateDisappearance(RecyclerView.ViewHolder holder, ItemHolderInfo preInfo, ItemHolderInfo postInfo) {
        // Returning false means nothing is pending for this holder, since it has already been
        // reported finished.
        dispatchFinished(holder);
        return false;
    }

    @Override
    public boolean animatePersistence(RecyclerView.ViewHolder holder, ItemHolderInfo preInfo, ItemHolderInfo postInfo) {
        dispatchFinished(holder);
        return false;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, ItemHolderInfo preInfo, ItemHolderInfo postInfo) {
        dispatchFinished(oldHolder);
        // One holder may serve both sides of a change; the check keeps it from being reported
        // finished twice.
        if (newHolder != oldHolder) {
            dispatchFinished(newHolder);
        }
        return false;
    }

    @Override
    public void runPendingAnimations() {
        for (AnimationInfo info : queued) {
            View view = info.viewHolder.itemView;
            ViewPropertyAnimator animator = view.animate();
            // Recorded as running so that isRunning stays true while the animation plays.
            runningHolders.add(info.viewHolder);
            animator.alpha(1.0F).translationY(0.0F).setDuration(getAddDuration())
                    .setListener(new ViewHolderAnimatorListener(this, info, animator, view)).start();
        }
        // Cleared after the loop rather than during it, since removing from an ArrayList while
        // iterating it throws.
        queued.clear();
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        // Walks backwards so that removing an entry does not shift the entries still to be
        // checked.
        for (int i = queued.size() - 1; i >= 0; i--) {
            if (queued.get(i).viewHolder == holder) {
                finishQueued(queued.remove(i));
            }
        }
        // Cancelling ends the animation: its listener finishes the holder
        holder.itemView.animate().cancel();
        checkFinished();
    }

    @Override
    public void endAnimations() {
        while (!queued.isEmpty()) {
            finishQueued(queued.remove(queued.size() - 1));
        }
        // Iterates over a copy so that runningHolders can change while the animations are being
        // cancelled.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(runningHolders)) {
            holder.itemView.animate().cancel();
        }
        checkFinished();
    }

    @Override
    public boolean isRunning() {
        return !queued.isEmpty() || !runningHolders.isEmpty();
    }

    public void dispatchFinished(RecyclerView.ViewHolder holder) {
        dispatchAnimationFinished(holder);
    }

    /** Tells the listeners when the last animation has finished. */
    public void checkFinished() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    /**
     * An appearance that never started is put straight into its end state, fully visible and in
     * place, before being reported finished.
     */
    private void finishQueued(AnimationInfo info) {
        View view = info.viewHolder.itemView;
        view.setAlpha(1.0F);
        view.setTranslationY(0.0F);
        dispatchFinished(info.viewHolder);
    }
}
