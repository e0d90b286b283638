/*
 * Holds one camera-lock point category together with its coordinates. The caller's list is copied,
 * so later changes to that list do not reach this object. The single-point constructor wraps its
 * point and delegates to the list constructor. isValid decides whether an entry can be used.
 */
package com.meituan.qcs.rider.navigation.componentview.map;

import com.meituan.qcs.android.map.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 相机锁地图点：一类点（终点、司机、乘客、保留路线、自定义）及其坐标
 */
public class LockMapData {

    public enum Type {
        END,
        DRIVER,
        PASSENGER,
        RETAIN_ROUTE,
        CUSTOM
    }

    public Type type;
    public List<LatLng> points;

    public LockMapData(Type type, List<LatLng> points) {
        this.type = type;
        // A null list stays null rather than becoming empty, and isValid reports false for it.
        this.points = points == null ? null : new ArrayList<>(points);
    }

    public LockMapData(Type type, LatLng point) {
        // A null point gives a null list, not a list holding null.
        this(type, point == null ? null : Collections.singletonList(point));
    }

    /**
     * 有类型且至少有一个点、没有空点时有效
     */
    public boolean isValid() {
        if (type == null || points == null || points.isEmpty()) {
            return false;
        }
        for (LatLng point : points) {
            if (point == null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        return "LockMapData{type=" + type + ", points=" + points + "}";
    }
}
