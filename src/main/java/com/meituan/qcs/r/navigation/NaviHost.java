/*
 * Views and lifecycle the embedding screen supplies. These are a required NaviView and map-canvas
 * View, optional lane image, info, menu and retry containers, a required LifecycleOwner and an
 * optional Activity, each fetched through a load or get method.
 */
package com.meituan.qcs.r.navigation;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meituan.qcs.android.navi.NaviView;

/**
 * 宿主需要提供的接口，传入NaviAideFactory中使用
 */
public interface NaviHost {
    @NonNull
    NaviView loadNaviView();

    @NonNull
    View loadMapCanvasRect();

    @Nullable
    ImageView loadLaneContainer();

    @Nullable
    FrameLayout loadNaviInfoContainer();

    @Nullable
    FrameLayout loadMapMenuContainer();

    @Nullable
    FrameLayout loadRetryContainer();

    @NonNull
    LifecycleOwner getLifecycleOwner();

    @Nullable
    Activity getHoldActivity();

}
