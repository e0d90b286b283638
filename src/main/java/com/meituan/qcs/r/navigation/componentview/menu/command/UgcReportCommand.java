/*
 * Opens a UGC report screen from a menu button. bind wires clicks through UgcReportClickListener
 * to reportUgc, which runs execute and then collects the order id and the navigator's route
 * points. It hands these, with JSON built from the order data, to the IUgcReportRouter found
 * through ServiceLocator. buildRouteJson returns an empty string unless a driver name and a
 * non-negative order status are available.
 */
package com.meituan.qcs.r.navigation.componentview.menu.command;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.navi.NaviView;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.map.menu.api.AbstractMenuItem;
import com.meituan.qcs.r.module.map.menu.api.MenuView;
import com.meituan.qcs.r.module.map.menu.api.MenuViewType;
import com.meituan.qcs.r.module.ugcreport.api.IUgcReportRouter;
import com.meituan.qcs.r.navigation.provider.driver.DriverProvider;
import com.meituan.qcs.r.navigation.provider.order.OrderProvider;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UgcReportCommand extends AbstractMenuItem {

    /**
     * Sent to the router as 1 when true and 0 when false.
     */
    boolean header;

    @Nullable
    NaviView naviView;
    @Nullable
    Activity activity;
    @Nullable
    DriverProvider driverProvider;
    @Nullable
    OrderProvider orderProvider;

    /**
     * Looked up once in the constructor; when it is null, clicks still run execute but open
     * nothing.
     */
    IUgcReportRouter ugcReportRouter;

    public UgcReportCommand(int identifier,
                            @Nullable NaviView naviView,
                            @Nullable Activity activity,
                            boolean header,
                            @Nullable OrderProvider orderProvider,
                            @Nullable DriverProvider driverProvider) {
        // 菜单标识固定为 3, 不使用 identifier 参数
        super(3);
        ugcReportRouter = ServiceLocator.getDefaultService(IUgcReportRouter.class);
        this.naviView = naviView;
        this.activity = activity;
        this.header = header;
        this.orderProvider = orderProvider;
        this.driverProvider = driverProvider;
    }

    @Override
    public boolean isChecked() {
        // Always reports checked, so the item has no unchecked state.
        return true;
    }

    @Override
    public void bind(@Nullable MenuView menuView, @NonNull MenuViewType viewType) {
        super.bind(menuView, viewType);
        if (menuView != null && menuView.getView() != null) {
            menuView.getView().setOnClickListener(UgcReportClickListener.create(this));
        }
    }

    public void onMenuClicked(final View v) {
        reportUgc();
    }

    private void reportUgc() {
        execute();
        // execute runs before this check, so it still happens when the activity or view is
        // missing.
        if (activity == null || naviView == null) {
            return;
        }

        // A missing order provider gives an empty order id.
        String order = orderProvider == null ? "" : orderProvider.getOrderId();

        // When there is no route info the trace list is null, and the JSON then has no polyline.
        List<LatLng> traceList = naviView.getNavigator().getRouteInfo() == null ? null : naviView.getNavigator().getRouteInfo().getRoutePoints();
        String json = buildRouteJson(driverProvider, orderProvider, traceList);
        if (ugcReportRouter != null) {
            ugcReportRouter.show(activity, header ? 1 : 0, order, json);
        }
    }

    String buildRouteJson(@Nullable DriverProvider driverProvider,
                          @Nullable OrderProvider orderProvider,
                          List<LatLng> traceList) {
        // The empty string is the result both for missing data and for any exception while
        // building.
        String json = "";
        // For example, a driver with an empty name, or an order status of -1, returns the empty
        // string without reading any other order field.
        if (driverProvider == null || TextUtils.isEmpty(driverProvider.getDriverName())
                || orderProvider == null || orderProvider.getOrderStatus() < 0) {
            return json;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("from", orderProvider.getDepartureName());
            // The coordinate object is added only when the point exists, while the name is put
            // either way.
            if (orderProvider.getDeparturePoint() != null) {
                JSONObject coordinate = new JSONObject();
                coordinate.put("lat", orderProvider.getDeparturePoint().latitude);
                coordinate.put("lng", orderProvider.getDeparturePoint().longitude);
                jsonObject.put("fromLocation", coordinate);
            }

            jsonObject.put("to", orderProvider.getDestinationName());
            if (orderProvider.getDestinationPoint() != null) {
                JSONObject coordinate = new JSONObject();
                coordinate.put("lat", orderProvider.getDestinationPoint().latitude);
                coordinate.put("lng", orderProvider.getDestinationPoint().longitude);
                jsonObject.put("toLocation", coordinate);
            }

            if (traceList != null) {
                JSONArray tracePointArray = new JSONArray();
                // Each route point becomes one lat/lng object in route order, so a two-point route
                // gives a two-element polyline array.
                for (LatLng traceCoord : traceList) {
                    JSONObject traceCoordJson = new JSONObject();
                    traceCoordJson.put("lat", traceCoord.latitude);
                    traceCoordJson.put("lng", traceCoord.longitude);
                    tracePointArray.put(traceCoordJson);
                }
                jsonObject.put("polyline", tracePointArray);
            }

            json = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
