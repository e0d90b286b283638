/*
 * Animates RecyclerView rows by fading them in and out, with a start delay that grows with each
 * row's position. The constructor turns off change animations and sets the add, move, remove and
 * change durations to 150 ms. A removal fades the row to transparent where it stands. An addition
 * starts from the state preAnimateAdd sets (transparent and shifted 10 px vertically) and animates
 * back to opaque at rest. The direction field, set through setDirection, is read only by
 * preAnimateAdd to pick which way a new row is shifted.
 */
package com.meituan.qcs.r.module.homepage.workbench.animator;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v7.widget.RecyclerView;

import com.meituan.qcs.r.module.widgets.tools.animator.BaseRecycleViewItemAnimator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MessageItemAnimator extends BaseRecycleViewItemAnimator {
    /**
     * Only the value 3 is treated specially here: preAnimateAdd shifts new rows upward for 3 and
     * downward for any other value, including the default 0.
     */
    public int direction;
    /**
     * Checked by PatchProxy at the top of every method here except setDirection; when
     * PatchProxy.isSupport reports a match, the call is dispatched through it and the method's own
     * body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;

    public MessageItemAnimator() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "03c03fddc58b39297c10060910180358", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "03c03fddc58b39297c10060910180358");
            return;
        }
        // With change animations disabled, RecyclerView reuses the same holder for an updated row
        // instead of animating between an old and a new holder.
        setSupportsChangeAnimations(false);
        setAddDuration(150L);
        setMoveDuration(150L);
        setRemoveDuration(150L);
        setChangeDuration(150L);
    }

    public final void setDirection(int i) {
        this.direction = i;
    }

    @Override
    public final void animateRemove(RecyclerView.ViewHolder viewHolder) {
        Object[] objArr = {viewHolder};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a7e2a41c2f9bb92fbc20edc25c46ffc3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a7e2a41c2f9bb92fbc20edc25c46ffc3");
        } else if (viewHolder != null && viewHolder.itemView != null) {
            // The row fades to alpha 0 over the remove duration without being translated, and the
            // holder is handed to the listener.
            ViewPropertyAnimatorCompat animator = ViewCompat.animate(viewHolder.itemView).alpha(0.0f).setDuration(getRemoveDuration()).setInterpolator(defaultInterpolator).setListener(new DefaultRemoveVpaListener(viewHolder));
            Object[] delayArgs = {viewHolder};
            ChangeQuickRedirect baseRedirect = BaseRecycleViewItemAnimator.patchRedirect;
            // Items lower in the list start later, staggering the removal
            long startDelay = PatchProxy.isSupport(delayArgs, this, baseRedirect, false, "0845189a43f7eac75e3e1550b7de8aa6", 4611686018427387904L)
                    ? ((Long) PatchProxy.accessDispatch(delayArgs, this, baseRedirect, false, "0845189a43f7eac75e3e1550b7de8aa6")).longValue()
                    : Math.abs(viewHolder.getOldPosition() * getRemoveDuration() / 4L);
            // Delay example: old position 3 with a 150 ms duration gives 3 * 150 / 4 = 112 ms,
            // because integer division drops the .5. An old position of -1 gives -150 / 4 = -37,
            // since division truncates toward zero, and abs turns that into 37 ms.
            animator.setStartDelay(startDelay).start();
        }
    }

    @Override
    public final void preAnimateAdd(RecyclerView.ViewHolder viewHolder) {
        Object[] objArr = {viewHolder};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2754fd8eb5bfee304f912c3fd1fe79ef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2754fd8eb5bfee304f912c3fd1fe79ef");
            return;
        }
        // Sets the start state that animateAdd moves away from when it animates alpha to 1 and
        // translationY to 0.
        viewHolder.itemView.setAlpha(0.0f);
        // Translation is in pixels: a direction of 3 places the row 10 px above its resting spot,
        // and any other value places it 10 px below.
        if (this.direction == 3) {
            viewHolder.itemView.setTranslationY(-10.0f);
        } else {
            viewHolder.itemView.setTranslationY(10.0f);
        }
    }

    @Override
    public final void animateAdd(RecyclerView.ViewHolder viewHolder) {
        Object[] objArr = {viewHolder};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6d42bb6f302d07f39e1aefcfb408ab30", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6d42bb6f302d07f39e1aefcfb408ab30");
        } else if (viewHolder != null && viewHolder.itemView != null) {
            // Animating translationY to 0 and alpha to 1 removes both the offset and the
            // transparency applied in preAnimateAdd.
            ViewPropertyAnimatorCompat animator = ViewCompat.animate(viewHolder.itemView).alpha(1.0f).translationY(0.0f).setDuration(getAddDuration()).setInterpolator(defaultInterpolator).setListener(new DefaultAddVpaListener(viewHolder));
            Object[] delayArgs = {viewHolder};
            ChangeQuickRedirect baseRedirect = BaseRecycleViewItemAnimator.patchRedirect;
            // Items lower in the list start later, staggering the addition
            long startDelay = PatchProxy.isSupport(delayArgs, this, baseRedirect, false, "5afefc0ad5e9523dc5815f05cb0c2dd7", 4611686018427387904L)
                    ? ((Long) PatchProxy.accessDispatch(delayArgs, this, baseRedirect, false, "5afefc0ad5e9523dc5815f05cb0c2dd7")).longValue()
                    : Math.abs(viewHolder.getAdapterPosition() * getAddDuration() / 4L);
            // The delay here is based on the adapter position rather than the old position. For
            // example, position 2 starts after 2 * 150 / 4 = 75 ms, and position 0 starts at once.
            animator.setStartDelay(startDelay).start();
        }
    }
}
