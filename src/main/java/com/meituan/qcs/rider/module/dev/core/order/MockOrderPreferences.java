/*
 * Keeps one mock order for debugging in the private SharedPreferences file "debug_order": an order
 * id, an order type, and start, end and passenger locations, each location stored as a JSON
 * string. The constructor loads and parses those strings once into JSONObjects held in memory.
 * saveOrder and the save methods update both the in-memory object and the stored string. The
 * getters read only the in-memory objects and fall back to fixed default coordinates and names
 * when an object is absent or lacks a key; the order type is instead read from storage on every
 * call.
 */
package com.meituan.qcs.rider.module.dev.core.order;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.qcs.r.module.dev.DevConstants.OrderLocationKeys;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单本地模拟preferences
 *
 */
public final class MockOrderPreferences implements OrderLocationKeys {

    /**
     * Obtained from the application context, so holding it does not keep an Activity alive.
     */
    SharedPreferences preferences;

    /**
     * In-memory copy of the stored order id; setOrderId updates both together, and it starts as
     * "123" when nothing is stored.
     */
    String orderId;

    private static final String DEFAULT_ORDER_ID = "123";

    private static final double DEFAULT_START_LAT = 40.020408;

    private static final double DEFAULT_START_LNG = 116.470399;

    private static final String DEFAULT_START_NAME = "朝来高科技产业园西区（北2门）对面";

    private static final double DEFAULT_PASSENGER_LAT = 40.022;

    private static final double DEFAULT_PASSENGER_LNG = 116.472;

    private static final double DEFAULT_END_LAT = 39.977005;

    private static final double DEFAULT_END_LNG = 116.405954;

    private static final String DEFAULT_END_NAME = "安贞门（地铁站）";

    /**
     * Parsed form of "start_info"; null when nothing is stored or the stored text is not valid
     * JSON, and then every start getter returns its default.
     */
    @Nullable
    private JSONObject startInfo;

    @Nullable
    private JSONObject endInfo;

    @Nullable
    private JSONObject passengerInfo;

    MockOrderPreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("debug_order",
                Context.MODE_PRIVATE);
        orderId = preferences.getString("order_id", DEFAULT_ORDER_ID);

        String startInfoString = preferences.getString("start_info", null);
        String endInfoString = preferences.getString("end_info", null);
        String passengerInfoString = preferences.getString("passenger_info", null);
        // A parse failure is swallowed, so a corrupt entry behaves like a missing one instead of
        // stopping construction.
        if (!TextUtils.isEmpty(startInfoString)) {
            try {
                startInfo = new JSONObject(startInfoString);
            } catch (JSONException e) {
            }
        }

        if (!TextUtils.isEmpty(endInfoString)) {
            try {
                endInfo = new JSONObject(endInfoString);
            } catch (JSONException e) {
            }
        }

        if (!TextUtils.isEmpty(passengerInfoString)) {
            try {
                passengerInfo = new JSONObject(passengerInfoString);
            } catch (JSONException e) {
            }
        }
    }

    public final String getOrderId() {
        return orderId;
    }

    /**
     * Read from storage on each call rather than kept in memory, defaulting to
     * MockOrderParams.GRAB_TYPE.
     */
    final String getOrderType() {
        return preferences.getString("order_type", MockOrderParams.GRAB_TYPE);
    }

    /**
     * 保存新订单
     *
     * @param params 参数
     */
    final void saveOrder(MockOrderParams params) {
        // Each setter opens its own editor and calls apply(), so these values are written as
        // separate asynchronous edits while the in-memory fields change immediately.
        setOrderId(params.orderId);
        setOrderType(params.orderType);
        saveStartInfo(params.departure.latitude, params.departure.longitude, params.departurePoiId, params.departureName);
        saveEndInfo(params.destination.latitude, params.destination.longitude, params.destinationPoiId, params.destinationName);
        // With no passenger location, both the in-memory and the stored passenger info are
        // dropped, so the passenger getters return the default position rather than the previous
        // order's.
        if (params.passengerLocation != null) {
            savePassengerInfo(params.passengerLocation.latitude, params.passengerLocation.longitude);
        } else {
            this.passengerInfo = null;
            preferences.edit().remove("passenger_info").apply();
        }
    }

    private void setOrderId(String orderId) {
        this.orderId = orderId;
        preferences.edit().putString("order_id", orderId).apply();
    }

    private void setOrderType(String orderType) {
        preferences.edit().putString("order_type", orderType).apply();
    }

    /**
     * 保存新建订单时的起始位置
     *
     * @param lat      lat
     * @param lng      lng
     * @param poiId    departurePoiId
     * @param poiName  departureName
     * @return 是否保存成功
     */
    final boolean saveStartInfo(double lat, double lng, @Nullable String poiId, @NonNull String poiName) {
        // A zero in either coordinate counts as unset: nothing is written and the earlier start
        // info stays in place; saveOrder ignores this return value.
        if (lat == 0D || lng == 0D) {
            return false;
        }
        try {
            JSONObject jo = new JSONObject();
            jo.put("lat", lat);
            jo.put("lng", lng);
            // An empty name or poi id is left out, e.g. saveStartInfo(40.0, 116.0, null, "")
            // stores only lat and lng, after which getStartName returns DEFAULT_START_NAME and
            // getStartPoiId returns null.
            if (!TextUtils.isEmpty(poiName)) {
                jo.put("name", poiName);
            }
            if (!TextUtils.isEmpty(poiId)) {
                jo.put("poiid", poiId);
            }
            // The in-memory object is replaced before the asynchronous write, so getters see the
            // new values at once.
            this.startInfo = jo;
            preferences.edit().putString("start_info", jo.toString()).apply();
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 保存新建订单时的目的地
     *
     * @param lat      lat
     * @param lng      lng
     * @param poiId    destinationPoiId
     * @param poiName  destinationName
     * @return 是否保存成功
     */
    final boolean saveEndInfo(double lat, double lng, @Nullable String poiId, @NonNull String poiName) {
        // Same zero-coordinate rule as saveStartInfo: a zero latitude or longitude keeps the
        // earlier destination.
        if (lat == 0D || lng == 0D) {
            return false;
        }
        try {
            JSONObject jo = new JSONObject();
            jo.put("lat", lat);
            jo.put("lng", lng);
            // Missing name or poi id is omitted, so getEndName falls back to DEFAULT_END_NAME and
            // getEndPoiId to null.
            if (!TextUtils.isEmpty(poiName)) {
                jo.put("name", poiName);
            }
            if (!TextUtils.isEmpty(poiId)) {
                jo.put("poiid", poiId);
            }
            this.endInfo = jo;
            preferences.edit().putString("end_info", jo.toString()).apply();
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 保存乘客实时位置
     *
     * @param lat lat
     * @param lng lng
     * @return 是否保存成功
     */
    final boolean savePassengerInfo(double lat, double lng) {
        // Zero coordinates remove the stored entry, so the next construction starts without
        // passenger info.
        if (lat == 0D || lng == 0D) {
            preferences.edit().remove("passenger_info").apply();
            return false;
        }
        try {
            JSONObject jo = new JSONObject();
            jo.put("lat", lat);
            jo.put("lng", lng);
            this.passengerInfo = jo;
            preferences.edit().putString("passenger_info", jo.toString()).apply();
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    final double getStartLat() {
        if (startInfo != null) {
            try {
                // getDouble throws when the key is missing or not numeric, and that case falls
                // through to the default.
                return startInfo.getDouble("lat");
            } catch (JSONException ignored) {
            }
        }
        return DEFAULT_START_LAT;
    }

    final double getStartLng() {
        if (startInfo != null) {
            try {
                return startInfo.getDouble("lng");
            } catch (JSONException ignored) {
            }
        }
        return DEFAULT_START_LNG;
    }

    @Nullable
    final String getStartPoiId() {
        if (startInfo != null) {
            try {
                // getString throws on a missing key, so a start saved without a poi id yields null
                // here.
                return startInfo.getString("poiid");
            } catch (JSONException ignored) {
            }
        }
        return null;
    }

    @Nullable
    final String getStartName() {
        if (startInfo != null) {
            try {
                // The default name is returned even when start info exists but was saved with an
                // empty name.
                return startInfo.getString("name");
            } catch (JSONException ignored) {
            }
        }
        return DEFAULT_START_NAME;
    }

    final double getEndLat() {
        if (endInfo != null) {
            try {
                // Falls back to DEFAULT_END_LAT when no destination is stored or its lat cannot be
                // read.
                return endInfo.getDouble("lat");
            } catch (JSONException ignored) {
            }
        }
        return DEFAULT_END_LAT;
    }

    final double getEndLng() {
        if (endInfo != null) {
            try {
                return endInfo.getDouble("lng");
            } catch (JSONException ignored) {
            }
        }
        return DEFAULT_END_LNG;
    }

    @Nullable
    final String getEndPoiId() {
        if (endInfo != null) {
            try {
                // Null when the destination was saved without a poi id or none is stored.
                return endInfo.getString("poiid");
            } catch (JSONException ignored) {
            }
        }
        return null;
    }

    @Nullable
    final String getEndName() {
        if (endInfo != null) {
            try {
                return endInfo.getString("name");
            } catch (JSONException ignored) {
            }
        }
        return DEFAULT_END_NAME;
    }

    final double getPassengerLat() {
        if (passengerInfo != null) {
            try {
                // The passenger getters share one object, so lat and lng come from the same save.
                return passengerInfo.getDouble("lat");
            } catch (JSONException ignored) {
            }
        }
        return DEFAULT_PASSENGER_LAT;
    }

    final double getPassengerLng() {
        if (passengerInfo != null) {
            try {
                return passengerInfo.getDouble("lng");
            } catch (JSONException ignored) {
            }
        }
        return DEFAULT_PASSENGER_LNG;
    }
}
