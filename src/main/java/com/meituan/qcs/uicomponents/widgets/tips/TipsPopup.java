/*
 * Builds and controls a tip popup anchored to a view. A Builder collects text, anchor, offsets,
 * bit flags, listeners and touch settings, and build() hands the builder itself to the private
 * constructor. The constructor picks a TipsPopupBase implementation by SDK level and passes the
 * builder to its initWithBuilder. After that, show(), dismiss() and isShowing() forward to that
 * delegate. Each guarded method first asks PatchProxy whether a redirect applies; if so, the call
 * goes to accessDispatch and the local body is skipped.
 */
package com.meituan.qcs.uicomponents.widgets.tips;

import android.graphics.Point;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TipsPopup {

    /**
     * Shared by all TipsPopup instances and passed to PatchProxy by each guarded method of this
     * class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Single-bit values, so they can be OR-ed into one int for Builder.setFlags; for example
     * FLAG_1 | FLAG_16 gives 17, while both Builder constructors start from FLAG_16 alone.
     */
    public static final int FLAG_1 = 1;
    public static final int FLAG_2 = 2;
    public static final int FLAG_4 = 4;
    public static final int FLAG_8 = 8;
    public static final int FLAG_16 = 16;
    public static final int FLAG_32 = 32;
    public static final int FLAG_64 = 64;
    public static final int FLAG_128 = 128;

    /**
     * Assigned only in the constructor, so show, dismiss and isShowing all act on the same
     * implementation for the life of the popup.
     */
    private TipsPopupBase delegate;

    private TipsPopup(@NonNull Builder config) {
        // When a redirect applies, accessDispatch runs instead and the delegate creation below is
        // skipped.
        if (PatchProxy.isSupport(new Object[]{config}, this, changeQuickRedirect, false, "06d20607b9a9ff415dadcc8c3054dec9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{config}, this, changeQuickRedirect, false, "06d20607b9a9ff415dadcc8c3054dec9");
            return;
        }
        // Lollipop (API 21) and later get TipsView; older releases get OffsetTipsView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            delegate = new TipsView();
        } else {
            delegate = new OffsetTipsView();
        }
        // Runs inside the constructor, so any TipsPopup returned by build() is already initialized
        // before show() can be called.
        delegate.initWithBuilder(config);
    }

    public final void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f8a2e990b5436a36830e4f6969937cde", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f8a2e990b5436a36830e4f6969937cde");
            return;
        }
        delegate.show();
    }

    public final void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "101c32af03c4c00da5f4c3cba8cc99b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "101c32af03c4c00da5f4c3cba8cc99b4");
            return;
        }
        delegate.dismiss();
    }

    public final boolean isShowing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "36d1b24edae40d091b78805d1f3c88eb", 4611686018427387904L)) {
            // Returns the redirected result, cast to boolean, instead of asking the delegate.
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "36d1b24edae40d091b78805d1f3c88eb");
        }
        return delegate.isShowing();
    }


    /**
     * Mutable, chainable settings holder whose fields are protected with no getters; build()
     * passes this same object, not a new one, to the popup.
     */
    public static final class Builder {

        public static ChangeQuickRedirect changeQuickRedirect;

        protected int flags;
        protected CharSequence text;
        protected int offsetX;
        protected int offsetY;
        protected View anchorView;
        protected boolean arrowVisible;
        protected OnTipsDismissListener dismissListener;
        protected View.OnClickListener clickListener;
        protected View.OnClickListener buttonClickListener;
        protected boolean outsideTouchable;
        protected boolean touchable;

        /**
         * @param anchorView 锚点View,用于定位Tips View
         * @param text       Tips文本
         */
        public Builder(@NonNull View anchorView, int offsetX, int offsetY, CharSequence text) {
            if (PatchProxy.isSupport(new Object[]{anchorView, offsetX, offsetY, text}, this, changeQuickRedirect, false, "b7eaf63f62b6df8047aed78d52b44edf", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{anchorView, offsetX, offsetY, text}, this, changeQuickRedirect, false, "b7eaf63f62b6df8047aed78d52b44edf");
                return;
            }
            // Defaults are FLAG_16, arrow visible, and both touchable and outsideTouchable true;
            // the remaining fields come from the arguments.
            this.flags = FLAG_16;
            this.arrowVisible = true;
            this.touchable = true;
            this.outsideTouchable = true;
            this.anchorView = anchorView;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.text = text;
        }

        /**
         * Uses the same defaults as the four-argument form; offsetX and offsetY keep Java's
         * default of 0 unless setOffset is called later.
         */
        public Builder(@NonNull View anchorView, CharSequence text) {
            if (PatchProxy.isSupport(new Object[]{anchorView, text}, this, changeQuickRedirect, false, "d9b7286ea1e5361f048e5d6ba0a18f45", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{anchorView, text}, this, changeQuickRedirect, false, "d9b7286ea1e5361f048e5d6ba0a18f45");
                return;
            }
            this.flags = FLAG_16;
            this.arrowVisible = true;
            this.touchable = true;
            this.outsideTouchable = true;
            this.anchorView = anchorView;
            this.text = text;
            this.text = text;
        }

        /**
         * Replaces the whole flag set, including the default FLAG_16. To keep that default, OR it
         * in, as in setFlags(FLAG_16 | FLAG_2).
         */
        public final Builder setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        public final Builder setOffset(int offsetX, int offsetY) {
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        public final Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public final Builder setDismissListener(OnTipsDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public final Builder setClickListener(View.OnClickListener listener) {
            this.clickListener = listener;
            return this;
        }

        public final Builder setButtonClickListener(View.OnClickListener listener) {
            this.buttonClickListener = listener;
            return this;
        }

        /**
         * Unlike the other setters it returns nothing, so it has to be called as its own statement
         * rather than inside a chain.
         */
        public final void setArrowVisible(boolean arrowVisible) {
            this.arrowVisible = arrowVisible;
        }

        public final Builder setAnchorView(@NonNull View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        /**
         * Copies x and y at call time, so later changes to the Point do not reach the builder.
         */
        public final Builder setOffset(@NonNull Point point) {
            this.offsetX = point.x;
            this.offsetY = point.y;
            return this;
        }

        public final Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public final Builder setTouchable(boolean touchable) {
            this.touchable = touchable;
            return this;
        }

        /**
         * Each call creates a new TipsPopup with its own delegate, and every such popup is given
         * this same builder.
         */
        public final TipsPopup build() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ce5df82ab2400f77e7499d6c0e12debe", 4611686018427387904L)) {
                return (TipsPopup) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ce5df82ab2400f77e7499d6c0e12debe");
            }
            return new TipsPopup(this);
        }
    }

    /**
     * Stored by Builder.setDismissListener; the shown code never calls onDismiss, so when it fires
     * depends on the delegate.
     */
    public interface OnTipsDismissListener {

        void onDismiss();
    }

}
