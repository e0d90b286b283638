package com.meituan.qcs.android.navi.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.meituan.qcs.android.map.ModelHolder;
import com.meituan.qcs.android.navi.base.enums.NaviSDKType;

/**
 * Builds the navigation views of one SDK type; the type reported by getType identifies which SDK
 * these views belong to.
 */
public interface NaviViewFactory {
    /**
     * get {@link NaviView2} instance
     *
     * @param context         context
     * @param attrs           the attribute set from the XML tag for this view. Can be null.
     * @param defStyleAttr    the default style to apply to this view. If 0, no style
     *                        will be applied (beyond what is included in the theme). This may either be an attribute
     *                        resource, whose value will be retrieved from the current theme, or an explicit style
     *                        resource.
     * @param settingsFactory setting
     * @return [NaviView2]
     */
    @NonNull
    NaviView2 getNaviView(Context context, AttributeSet attrs, int defStyleAttr,
            ModelHolder settingsFactory);

    /**
     * Identifies the SDK this factory builds for and is never null, so callers can pick a factory
     * by type.
     */
    @NonNull
    NaviSDKType getType();

    /**
     * get {@link TrafficProgressBar2} instance
     *
     * @param context      context
     * @param attrs        the attribute set from the XML tag for this view. Can be null.
     * @param defStyleAttr the default style to apply to this view. If 0, no style
     *                     will be applied (beyond what is included in the theme). This may either be an attribute
     *                     resource, whose value will be retrieved from the current theme, or an explicit style
     *                     resource.
     * @return Nullable
     */
    @Nullable
    TrafficProgressBar2 getTrafficProgressBar(Context context, AttributeSet attrs, int defStyleAttr);

    /**
     * get {@link DriveWayView2} instance
     *
     * @param context      context
     * @param attrs        the attribute set from the XML tag for this view. Can be null.
     * @param defStyleAttr the default style to apply to this view. If 0, no style
     *                     will be applied (beyond what is included in the theme). This may either be an attribute
     *                     resource, whose value will be retrieved from the current theme, or an explicit style
     *                     resource.
     * @return Nullable
     */
    @Nullable
    DriveWayView2 getDriveWayView(Context context, AttributeSet attrs, int defStyleAttr);
}
