/*
 * Renders a vertical list of detection categories into a LinearLayout and plays a staggered scan
 * animation across the rows. showItems inflates one row per DetectionType and binds it into a
 * DetectionItemHolder. scheduleAnimations then posts one ScanStartRunnable per row on the
 * container, each with a longer delay than the one before. Each runnable calls startScanning,
 * whose spinner ends in showResult; showResult marks the row normal or shows its abnormal count,
 * and only the row flagged last calls the ScanFinishListener. clear cancels runnables still
 * pending on the container, then resets and drops all holders. Most methods first ask PatchProxy
 * whether a replacement exists; if so, they hand the call to it and skip their own body.
 */
package com.meituan.qcs.r.module.detection.ui.list;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.qcs.r.module.detection.R;
import com.meituan.qcs.r.module.detection.model.DetectionType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 检测类目列表
 *
 */
public final class DetectionItemList {
    /**
     * Static hook read by every PatchProxy check in the outer class; the local method bodies run
     * whenever PatchProxy.isSupport reports no support.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Milliseconds. It is both the spacing between row start times in scheduleAnimations and the
     * length of one spinner turn in startScanning, so a row's spinner ends about when the next row
     * starts.
     */
    private static final int stepDelayMs = 800;

    /**
     * Holders kept in the same order as the rows added to container; scheduleAnimations pairs
     * index i here with index i of the model list.
     */
    @NonNull
    public List<DetectionItemHolder> items;

    /**
     * Copied onto each holder at scheduling time, so it must be set before showItems to take
     * effect for that run.
     */
    @Nullable
    public ScanFinishListener finishListener;

    /**
     * Stored by showItems so that clear can remove callbacks posted on it; it stays null until
     * showItems receives a non-null layout.
     */
    @Nullable
    public LinearLayout container;

    /**
     * Runnables posted on container; entries stay here after they run and are dropped only by
     * clear.
     */
    private final List<ScanStartRunnable> pendingRunnables = new ArrayList<ScanStartRunnable>();

    /**
     * Deferred call of startScanning for one row, carrying the arguments captured when it was
     * scheduled.
     */
    public final static class ScanStartRunnable implements Runnable {

        public static ChangeQuickRedirect patchRedirect;
        private DetectionItemHolder item;
        private boolean isLast;
        private int subItemCount;

        public ScanStartRunnable(DetectionItemHolder item, boolean isLast,
                                 int subItemCount) {
            // The boolean is passed to PatchProxy as byte 1 or 0.
            Object[] args = new Object[]{item, isLast ? (byte) 1 : (byte) 0, subItemCount};
            ChangeQuickRedirect redirect = patchRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "019f02f2e2a850150cc46f507e670e12", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "019f02f2e2a850150cc46f507e670e12");
                return;
            }
            this.item = item;
            this.isLast = isLast;
            this.subItemCount = subItemCount;
        }

        @Override
        public void run() {
            Object[] args = new Object[]{};
            ChangeQuickRedirect redirect = patchRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "d5d4e1272cc791c705739ff18c36986f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "d5d4e1272cc791c705739ff18c36986f");
                return;
            }
            // Runs on the thread that handles the container's posted callbacks, after the delay
            // chosen in scheduleAnimations.
            item.startScanning(isLast, subItemCount);
        }
    }

    public DetectionItemList() {
        Object[] args = new Object[]{};
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "7154ebd0b2ef3eacf3f50a767adbe5ff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "7154ebd0b2ef3eacf3f50a767adbe5ff");
        } else {
            // Starts empty; rows are added only by showItems.
            this.items = new ArrayList();
        }
    }

    /**
     * The list parameter holds the models, despite its name. A null container returns before
     * anything is stored or scheduled. Old child views are removed, but holders are appended to
     * items, which only clear empties.
     */
    public final void showItems(LinearLayout container, @NonNull List<DetectionType> view) {
        Object[] args = new Object[]{container, view};
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f8e34f958ef90710d95387985c5be1db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "f8e34f958ef90710d95387985c5be1db");
        } else {
            if (container == null) {
                return;
            }

            this.container = container;

            container.removeAllViews();

            int index = 0;

            for (int count = view.size(); index < count; ++index) {
                // Inflated with a null parent, so the row is attached only by the addView below;
                // if inflation returns null, that model gets no row and no holder.
                View itemView = View.inflate(container.getContext(), R.layout.detection_item_type, null);
                if (itemView != null) {
                    DetectionItemHolder holder = new DetectionItemHolder(itemView);
                    DetectionType type = view.get(index);
                    DetectionType model = type;
                    // Performs the same binding as DetectionItemHolder.bind, but inline and
                    // guarded by the holder's own patchRedirect. A null model leaves the row
                    // unbound, yet the row is still added.
                    Object[] bindArgs = new Object[]{model};
                    ChangeQuickRedirect holderRedirect = DetectionItemHolder.patchRedirect;
                    if (PatchProxy.isSupport(bindArgs, holder, holderRedirect, false, "cc3bc093d5447436d80ba61770f6b03c", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(bindArgs, holder, holderRedirect, false, "cc3bc093d5447436d80ba61770f6b03c");
                    } else {
                        DetectionType boundModel = model;
                        if (boundModel != null) {
                            holder.model = boundModel;
                            // Picasso loads the icon asynchronously and shows detection_ic_default
                            // while loading and when loading fails.
                            RequestCreator requestCreator = Picasso.with(holder.iconView.getContext())
                                    .load(holder.model.getIcon());
                            requestCreator.placeholderResId = R.drawable.detection_ic_default;
                            requestCreator.errorResId = R.drawable.detection_ic_default;
                            requestCreator.into(holder.iconView);
                            holder.statusIconView.setImageResource(R.drawable.detection_ic_wait);
                            holder.titleView.setText(boundModel.title);
                            holder.statusTextView.setText(R.string.detection_scanning_wait);
                            // Rows start dimmed at alpha 76 out of 255 and are raised to 255 when
                            // their scan starts.
                            holder.iconView.setImageAlpha(76);
                        }
                    }

                    this.items.add(holder);
                    container.addView(itemView);
                }
            }

            // Called only after all rows exist, because scheduling reads both items and container.
            scheduleAnimations(view);
        }
    }

    /**
     * Affects only rows scheduled afterwards; holders already scheduled keep the listener they
     * were given.
     */
    public final void setFinishListener(@NonNull ScanFinishListener listener) {
        this.finishListener = listener;
    }

    public final void clear() {
        Object[] args = new Object[]{};
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "b1b7868d9be635a311da121448527d55", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "b1b7868d9be635a311da121448527d55");
        } else {
            // Returns each row to the waiting look using the same steps as
            // DetectionItemHolder.reset, guarded by the holder's patchRedirect.
            Iterator iterator = this.items.iterator();

            while (iterator.hasNext()) {
                DetectionItemHolder holder = (DetectionItemHolder) iterator.next();
                Object[] resetArgs = new Object[]{};
                ChangeQuickRedirect holderRedirect = DetectionItemHolder.patchRedirect;
                if (PatchProxy.isSupport(resetArgs, holder, holderRedirect, false, "2eb798ad31abc598786764e85c200e14", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(resetArgs, holder, holderRedirect, false, "2eb798ad31abc598786764e85c200e14");
                } else {
                    holder.iconView.setImageAlpha(76);
                    holder.titleView.setTextColor(holder.titleView.getResources()
                            .getColor(R.color.textColorHintSecondary));
                    holder.statusTextView.setTextColor(holder.titleView.getResources()
                            .getColor(R.color.textColorHintSecondary));
                    holder.statusTextView.setText(R.string.detection_scanning_wait);
                    holder.statusTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    holder.statusIconView.setImageResource(R.drawable.detection_ic_wait);
                }
            }

            // Runnables that were already posted are removed so they do not run on the emptied list.
            if (this.container != null) {
                for (ScanStartRunnable pending : this.pendingRunnables) {
                    this.container.removeCallbacks(pending);
                }
            }
            // Both lists are emptied only after the loops above have walked every holder and
            // runnable.
            this.pendingRunnables.clear();
            this.items.clear();
        }
    }

    /**
     * Posts one runnable per row. The loop stops at the shorter of items and the model list. It
     * returns early on a null list or when showItems has not yet stored a container.
     */
    private void scheduleAnimations(List<DetectionType> view) {
        Object[] args = new Object[]{view};
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ba7b3fe37472c24d02fd8876175eed97", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "ba7b3fe37472c24d02fd8876175eed97");
        } else {
            List<DetectionType> types = view;
            if (types == null) {
                return;
            }

            LinearLayout layout = this.container;
            if (layout == null) {
                return;
            }

            int count = this.items.size();

            for (int index = 0; index < count && index < types.size(); ++index) {
                // The abnormal count is the size of the model's items list, or 0 when that list is
                // null or empty; a model with 3 entries yields 3.
                int abnormalCount = types.get(index).items != null &&
                        !types.get(index).items.isEmpty() ? types.get(index).items.size() : 0;
                // Only the row at index items.size() - 1 gets true, so only that row can fire the
                // finish callback.
                boolean isLast = index == count - 1;
                // Delays are (index + 2) steps of 800 ms: row 0 starts at 1600 ms, row 1 at 2400
                // ms and row 2 at 3200 ms.
                DetectionItemList.ScanStartRunnable runnable = new DetectionItemList
                        .ScanStartRunnable(this.items.get(index), isLast, abnormalCount);
                // each item starts scanning one step after the previous one
                layout.postDelayed(runnable, ((long) (index + 2)) * (long) stepDelayMs);
                // Recorded so that clear can cancel it with removeCallbacks on the same container.
                this.pendingRunnables.add(runnable);
                // Every scheduled holder receives the listener, but showResult calls it only when
                // isLast is true.
                if (this.finishListener != null) {
                    DetectionItemHolder holder = this.items.get(index);
                    holder.listener = this.finishListener;
                }
            }
        }
    }

    /**
     * Called once the result of the row flagged last has been shown.
     */
    public interface ScanFinishListener {

        void onFinished();
    }

    /**
     * Views and state for one inflated row; the view references come from the row layout and the
     * model comes from bind.
     */
    public final static class DetectionItemHolder {

        public static ChangeQuickRedirect patchRedirect;
        public DetectionType model;
        public ImageView iconView;
        public ImageView statusIconView;
        public TextView titleView;
        public TextView statusTextView;
        /**
         * Cleared by showResult after each result, so a holder reports finish at most once per
         * assignment.
         */
        public ScanFinishListener listener;

        public DetectionItemHolder(@NonNull View view) {
            Object[] args = new Object[]{view};
            ChangeQuickRedirect redirect = patchRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "3b67f40a506bb7b381b67b9819c4e4c2",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "3b67f40a506bb7b381b67b9819c4e4c2");
                return;
            }

            // The casts assume the row layout provides an ImageView or TextView under each of
            // these ids.
            this.iconView = (ImageView) view.findViewById(R.id.iv_detection_icon);
            this.statusIconView = (ImageView) view.findViewById(R.id.iv_detection_status);
            this.titleView = (TextView) view.findViewById(R.id.tv_detection_item_title);
            this.statusTextView = (TextView) view.findViewById(R.id.tv_detection_item_status);
        }

        /**
         * A null model returns without changes. Otherwise the row shows the title, the icon loaded
         * through Picasso and the waiting status, dimmed to alpha 76.
         */
        public final void bind(DetectionType model) {
            Object[] args = new Object[]{model};
            ChangeQuickRedirect redirect = patchRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "cc3bc093d5447436d80ba61770f6b03c",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "cc3bc093d5447436d80ba61770f6b03c");
                return;
            }
            if (model == null) {
                return;
            }
            this.model = model;
            RequestCreator requestCreator = Picasso.with(iconView.getContext()).load(this.model.getIcon());

            requestCreator.placeholderResId = R.drawable.detection_ic_default;
            requestCreator.errorResId = R.drawable.detection_ic_default;
            requestCreator.into(iconView);

            statusIconView.setImageResource(R.drawable.detection_ic_wait);
            titleView.setText(model.title);

            statusTextView.setText(R.string.detection_scanning_wait);
            iconView.setImageAlpha(76);
        }

        /**
         * 注册扫描结束回调
         */
        public final void setListener(@NonNull ScanFinishListener listener) {
            // Replaces any earlier listener; showResult clears it again after the next result.
            this.listener = listener;
        }

        /**
         * scan animation
         *
         * @param isLast       true 表示是最后一个
         * @param subItemCount 子项扫描异常类目数量
         */
        public final void startScanning(final boolean isLast, final int subItemCount) {
            Object[] args = new Object[]{isLast ? (byte) 1 : (byte) 0, subItemCount};
            ChangeQuickRedirect redirect = patchRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "074427942214a0f86ef86b41799dc9ea",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "074427942214a0f86ef86b41799dc9ea");
                return;
            }

            final DetectionItemHolder holder = this;
            // Switches the row to its active look: full alpha, highlight colour, scanning text at
            // 15 sp and the loading icon.
            this.iconView.setImageAlpha(255);
            this.titleView.setTextColor(this.titleView.getResources()
                    .getColor(R.color.qcs_c4_1));
            this.statusTextView.setTextColor(this.titleView.getResources()
                    .getColor(R.color.qcs_c4_1));
            this.statusTextView.setText(R.string.detection_scanning);
            this.statusTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            this.statusIconView.setImageResource(R.drawable.detection_ic_loading);

            // One full turn about the icon's centre, with pivots at half its own width and height,
            // lasting one step. No repeat count is set, so it runs once and onAnimationEnd fires
            // once per start.
            RotateAnimation animation = new RotateAnimation(0f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(stepDelayMs);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public final void onAnimationStart(Animation anim) {
                }

                @Override
                public final void onAnimationRepeat(Animation anim) {
                }

                @Override
                public final void onAnimationEnd(Animation anim) {
                    Object[] args = new Object[]{anim};
                    ChangeQuickRedirect redirect = patchRedirect;
                    if (PatchProxy.isSupport(args, this, redirect, false, "1f5a61ee9fdd28d7f7ce857c2cddb1c6",
                            4611686018427387904L)) {
                        PatchProxy.accessDispatch(args, this, redirect, false, "1f5a61ee9fdd28d7f7ce857c2cddb1c6");
                    } else {
                        // The result appears only when the spinner ends, using the isLast and
                        // subItemCount captured when scanning started.
                        holder.showResult(isLast, subItemCount);
                    }
                }
            });
            statusIconView.startAnimation(animation);
        }

        /**
         * 显示扫描结果
         *
         * @param isLast       true 表示是最后一个
         * @param subItemCount 子项扫描异常类目数量
         */
        public final void showResult(boolean isLast, int subItemCount) {
            Object[] args = new Object[]{isLast ? (byte) 1 : (byte) 0, subItemCount};
            ChangeQuickRedirect redirect = patchRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "3b5afc3bdf8b18094852a91ecaa2d0c7",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "3b5afc3bdf8b18094852a91ecaa2d0c7");
                return;
            }
            // Zero abnormal entries shows the normal text and tag. Otherwise the count is
            // formatted into detection_abnormal as a string; for example, 2 becomes "2".
            if (subItemCount == 0) {
                this.statusTextView.setTextColor(this.titleView.getResources()
                        .getColor(R.color.textColorHintSecondary));
                this.statusTextView.setText(R.string.detection_normal);
                this.statusIconView.setImageResource(R.drawable.detection_ic_normal_tag);
            } else {
                this.statusTextView.setTextColor(this.titleView.getResources()
                        .getColor(R.color.detectionAbnormalText));
                this.statusTextView.setText(statusIconView.getContext().getResources()
                        .getString(R.string.detection_abnormal, String.valueOf(subItemCount)));
                this.statusIconView.setImageResource(R.drawable.detection_ic_abnormal_tag);
            }
            // Text size returns to 13 sp from the 15 sp used while scanning. clearAnimation stops
            // the spinner, which also covers direct calls that do not come from onAnimationEnd.
            this.statusTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            this.statusIconView.clearAnimation();
            if (isLast && this.listener != null) {
                this.listener.onFinished();
            }

            // Cleared even when isLast is false, so a later result cannot call onFinished again
            // until a listener is assigned anew.
            this.listener = null;
        }

        /**
         * Returns the row to the waiting look set by bind without touching the title text or icon
         * image; clear performs the same steps inline.
         */
        public final void reset() {
            Object[] args = new Object[]{};
            ChangeQuickRedirect redirect = patchRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "2eb798ad31abc598786764e85c200e14",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "2eb798ad31abc598786764e85c200e14");
                return;
            }
            this.iconView.setImageAlpha(76);
            this.titleView.setTextColor(this.titleView.getResources().getColor(R.color.textColorHintSecondary));
            this.statusTextView.setTextColor(this.titleView.getResources().getColor(R.color.textColorHintSecondary));
            this.statusTextView.setText(R.string.detection_scanning_wait);
            this.statusTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            this.statusIconView.setImageResource(R.drawable.detection_ic_wait);
        }
    }
}
