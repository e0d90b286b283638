/*
 * Applies day or night colors to a SlideBar. Both public methods swap its foreground, but the
 * background is either a plain color resource or a card drawable whose own padding is added on top
 * of the view's padding. appliedPadding carries state between calls: it remembers the drawable
 * padding added last time, so the next drawable swap can take it off before adding the new one.
 * Each method first offers its call to PatchProxy and runs its own body only when PatchProxy
 * declines it.
 */
package com.meituan.qcs.r.module.onroad.ui.view.slidebar;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.meituan.qcs.r.module.onroad.R;
import com.meituan.qcs.r.module.onroad.widgets.SlideBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SlideBarStyler {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SlideBar slideBar;
    /**
     * Drawable padding added by the last setBackgroundKeepPadding call. It starts at zero, so the
     * first call adds the full drawable padding.
     */
    private final Rect appliedPadding = new Rect();

    //region 功能区

    public SlideBarStyler(SlideBar slideBar) {
        Object[] objArr = {slideBar};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "973bf593153eeb1710e3f960a70fb219", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "973bf593153eeb1710e3f960a70fb219");
        } else {
            // The bar is only stored when the call is not dispatched. Otherwise slideBar stays
            // null and both public methods fall through their null checks.
            this.slideBar = slideBar;
        }
    }

    public final void setNightMode(boolean isNight) {
        Object[] objArr = {Byte.valueOf(isNight ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "696a8eae4a1364b83bf2fe36e429a382", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "696a8eae4a1364b83bf2fe36e429a382");
            return;
        }
        SlideBar slideBar = this.slideBar;
        if (slideBar != null) {
            slideBar.setForeground(slideBar.getResources().getDrawable(isNight ? R.color.onroadColorSlideBarFgNight : R.color.onroadColorSlideBarFgDay));
            // A color resource background carries no padding, so the view's padding and
            // appliedPadding are left unchanged.
            this.slideBar.setBackgroundResource(isNight ? R.color.onroadColorSlideBarBgNight : R.color.onroadColorSlideBarBgDay);
        }
    }

    public final void setNightBackground(boolean isNight) {
        Object[] objArr = {Byte.valueOf(isNight ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f754955242f81aadc5f87079d59017e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f754955242f81aadc5f87079d59017e0");
            return;
        }
        SlideBar slideBar = this.slideBar;
        if (slideBar != null) {
            slideBar.setForeground(slideBar.getResources().getDrawable(isNight ? R.color.onroadColorSlideBarFgNight : R.color.onroadColorSlideBarFgDay));
            // This goes through setBackgroundKeepPadding so that switching between day and night
            // cards swaps the drawable padding instead of stacking it.
            setBackgroundKeepPadding(this.slideBar, this.slideBar.getResources().getDrawable(isNight ? R.drawable.onroad_bg_bottom_card_night : R.drawable.onroad_bg_bottom_card_day));
        }
    }

    /**
     * The padding added by the previous call is taken off first, so calling this twice on one view
     * adds the drawable's padding once. Example: view padding 10 plus drawable padding 4 gives 14,
     * and a second call also gives 14.
     */
    private void setBackgroundKeepPadding(View view, Drawable drawable) {
        Object[] objArr = {view, drawable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9eace7ca89959c78ca0d25f69b758f99", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9eace7ca89959c78ca0d25f69b758f99");
            return;
        }
        // 在 View 原有内边距的基础上叠加背景图自身的内边距。
        Rect rect = new Rect();
        drawable.getPadding(rect);
        // Padding is read before setBackground, because setting a background whose drawable
        // reports padding can replace the view's padding with the drawable's. Example of a swap:
        // view padding 14 after a card with padding 4, new card padding 6, gives 14 - 4 + 6 = 16.
        int paddingTop = view.getPaddingTop() - appliedPadding.top + rect.top;
        int paddingLeft = view.getPaddingLeft() - appliedPadding.left + rect.left;
        int paddingRight = view.getPaddingRight() - appliedPadding.right + rect.right;
        int paddingBottom = view.getPaddingBottom() - appliedPadding.bottom + rect.bottom;
        appliedPadding.set(rect);
        view.setBackground(drawable);
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    //endregion
}
