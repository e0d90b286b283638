package com.meituan.qcs.r.module.heatmap.ui;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.map.model.WeightedLatLng2;
import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.r.module.heatmap.model.HeatMapInfo;
import com.meituan.qcs.r.module.heatmap.model.PoiInfo;

import java.util.List;

/**
 * Pairs the heat-map screen's view, presenter and data source so each side depends only on these
 * interfaces.
 */
public interface HeatMapContract {
    /**
     * Implemented by the screen; the presenter drives it with positions, heat data and card
     * states.
     */
    interface HeatMapView extends BaseView {
        /**
         * 刷新定位点
         *
         * @param qcsLocation 新的定位点
         */
        void refreshDriverPosition(@NonNull QcsLocation qcsLocation);

        /**
         * 展示热力图
         *
         * @param data 热力图数据
         */
        void updateHeatMap(@NonNull List<WeightedLatLng2> data);

        /**
         * 移除热力图
         */
        void removeHeatMap();

        /**
         * 显示失败提示toast
         *
         * @param desc 提示toast的内容
         */
        void showFailedToast(String desc);

        /**
         * 刷新推荐点信息的请求回来
         *
         * @param poiInfo 推荐点信息
         */
        void refreshPoiSuccess(PoiInfo poiInfo);

        /**
         * 刷新推荐点信息开始
         */
        void startCardLoading();

        /**
         * 显示推荐点刷新失败
         */
        void showCardRefreshFailed(final String desc,final boolean needFallback);
    }

    /**
     * Presenter state: the map position, the target or recommended point, and the card text.
     */
    interface HeatMapPresenter extends Presenter<HeatMapView> {
        /**
         * gets heat map position.
         *
         * @return position.
         */
        @NonNull
        LatLng getPosition();

        /**
         * sets heat map position.
         *
         * @param position position.
         */
        void setPosition(LatLng position);

        /**
         * gets poi info.
         *
         * @return poi info.
         */
        @NonNull
        PoiInfo getPoiInfo();

        /**
         * sets poi position.
         *
         * @param position position.
         */
        void setPoiPosition(LatLng position);

        /**
         * 返回当前的推荐点文案,可能为null
         *
         * @return 返回当前的推荐点文案
         */
        @Nullable
        String getCardTitle();

        /**
         * 设置推荐点
         */
        void setTargetPosition(LatLng position);
    }

    /**
     * Data source for the heat map and recommended-point card; both results come back as rx.Observable
     * streams.
     */
    interface HeatMapRepository {
        /**
         * The timestamp is passed through to the request together with the position.
         */
        rx.Observable<HeatMapInfo> fetchHeatMap(@NonNull LatLng position, long timestamp);

        /**
         * The requestId, target and driver position all go into one anchor request; both points
         * are required.
         */
        rx.Observable<PoiInfo> fetchAnchorInfo(String requestId,
                                        @NonNull LatLng target,
                                        @NonNull LatLng driver);
    }
}
