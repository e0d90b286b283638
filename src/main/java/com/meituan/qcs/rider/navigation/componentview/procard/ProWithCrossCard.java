/*
 * A ProCardView variant whose layout adds a crossing image, a lane crossing image and a container
 * around the crossing image. bindViews binds the base views and then these three. setPressedIcon
 * puts its drawable on the lane crossing image, and setDisabledIcon puts its drawable on the
 * crossing image, both through setImageOrHide. setDisabledIcon also resizes the container from the
 * screen width and NaviConstants2.scale. bindViews must run before the icon setters, because
 * setDisabledIcon does nothing while its view is null. This card does nothing on
 * disableTouchPassthrough and always answers true from isShown.
 */
package com.meituan.qcs.rider.navigation.componentview.procard;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.module.toolkit.DisplayUtils;
import com.meituan.qcs.r.navigation.R;
import com.meituan.qcs.r.navigation.tools.NaviConstants2;
import com.meituan.qcs.r.navigation.tools.NaviTags;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Pro navigation card that also shows a crossing image.
 */
public final class ProWithCrossCard extends ProCardView {
    public static ChangeQuickRedirect quickRedirect;
    private static final String TAG = NaviTags.prefixCoreTag("ProNaviInfoWithCrossView");
    /**
     * Null until bindViews; setDisabledIcon checks it before resizing it or changing its
     * visibility.
     */
    private FrameLayout crossContainer;
    private ImageView crossImageView;
    private ImageView laneCrossImageView;

    @Override
    public final View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        Object[] objArr = {inflater, container};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "179a14f7ce0e6787ecfbef2d212537e0", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "179a14f7ce0e6787ecfbef2d212537e0");
        }
        return inflater.inflate(R.layout.navi_card_pro_with_cross, container, false);
    }

    @Override
    public final void bindViews(View root) {
        Object[] objArr = {root};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f29cb5d264e69153365a87e57558be7a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f29cb5d264e69153365a87e57558be7a");
            return;
        }
        // The base views are bound first, then the three crossing views from the same root.
        super.bindViews(root);
        this.crossImageView = (ImageView) root.findViewById(R.id.iv_crossing);
        this.laneCrossImageView = (ImageView) root.findViewById(R.id.iv_lane_cross);
        this.crossContainer = (FrameLayout) root.findViewById(R.id.cross_container);
    }

    /**
     * Empty override, so this card keeps no touch-passthrough state of its own.
     */
    @Override
    public final void disableTouchPassthrough() {
    }

    @Override
    public final void setPressedIcon(@Nullable Drawable drawable) {
        Object[] objArr = {drawable};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1af962d3099f9331b497dee62e391642", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1af962d3099f9331b497dee62e391642");
        } else {
            // The lane crossing view goes straight to setImageOrHide; before bindViews that field
            // is still null.
            setImageOrHide(this.laneCrossImageView, drawable);
        }
    }

    @Override
    public final void setDisabledIcon(@Nullable Drawable drawable) {
        Object[] objArr = {drawable};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a6101b062c989431ffb7363a46f2e305", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a6101b062c989431ffb7363a46f2e305");
            return;
        }
        ImageView imageView = this.crossImageView;
        // Before bindViews, nothing happens here, including the container sizing below.
        if (imageView != null) {
            setImageOrHide(imageView, drawable);
            Logger.trace(TAG, "show cross drawable: " + drawable);
            // A positive scale guards the division below. The container is resized only when there
            // is a crossing drawable; without a scale (AMap reports -1) it keeps its size, and it
            // is shown with the drawable and hidden without it.
            if (this.crossContainer != null && NaviConstants2.scale > 0.0f && drawable != null) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Float division, then truncated to int; for example a 1080 px screen at density 3
                // (18 dp = 54 px) with scale 2.0 gives (1080 - 54) / 2 = 513 px, and subtracting
                // 15 dp (45 px) leaves 468 px.
                layoutParams.height = (int) (((float) (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(this.crossContainer.getContext(), 18.0f))) / NaviConstants2.scale);
                layoutParams.height -= DisplayUtils.dpToPx(this.crossContainer.getContext(), 15.0f);
                this.crossContainer.setLayoutParams(layoutParams);
                this.crossContainer.setVisibility(View.VISIBLE);
            } else if (this.crossContainer != null) {
                // 8 is GONE and 0 is VISIBLE.
                this.crossContainer.setVisibility(drawable == null ? 8 : 0);
            }
        }
    }

    @Override
    public final boolean isShown() {
        // Returns true whatever the views' real visibility is.
        return true;
    }
}
