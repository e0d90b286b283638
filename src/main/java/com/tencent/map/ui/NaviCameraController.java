/*
 * Gives navigation code access to camera and overlay operations on an inner object that a
 * TencentMap returns from its getMapPro method, reached by reflection. The constructor fetches
 * that object once and keeps it in innerMap. Every other method then looks up a method by name and
 * exact parameter types on innerMap's runtime class, makes it accessible and invokes it. If the
 * map is null or any reflective step fails, the exception is only printed and innerMap or the
 * result stays null. Later calls then return without doing anything.
 */
package com.tencent.map.ui;

import com.tencent.map.lib.mapstructure.MapRouteSectionWithName;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.IntersectionOverlay;
import com.tencent.tencentmap.mapsdk.maps.model.IntersectionOverlayOptions;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.lang.reflect.Method;
import java.util.List;

public class NaviCameraController {

    /**
     * Stays null when the constructor got a null map or reflection failed; every method checks it
     * first and then does nothing, or returns null from addIntersectionEnlargeOverlay.
     */
    private Object innerMap = null;

    public NaviCameraController(TencentMap tencentMap) {
        if (tencentMap != null) {
            try {
                // getDeclaredMethod searches only the exact runtime class of the map, not its
                // superclasses, so a runtime subclass that merely inherits getMapPro makes the
                // lookup throw and leaves innerMap null.
                Method m_getMapPro = tencentMap.getClass().getDeclaredMethod("getMapPro");
                m_getMapPro.setAccessible(true);
                innerMap = m_getMapPro.invoke(tencentMap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Deprecated
    public final void addRouteNameSegments(List<MapRouteSectionWithName> lstSections, List<LatLng> lstLineVecs) {
        if (innerMap == null) {
            return;
        }
        try {
            // The parameter types must equal the declared signature exactly; generics are erased,
            // so both lists match as plain List and element types are not checked here.
            Class[] types = {List.class, List.class};
            Method m_addRouteNameSegments = innerMap.getClass().getDeclaredMethod("addRouteNameSegments", types);
            m_addRouteNameSegments.setAccessible(true);
            m_addRouteNameSegments.invoke(innerMap, lstSections, lstLineVecs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public final void clearRouteNameSegments() {
        if (innerMap == null) {
            return;
        }
        try {
            Method m_clearRouteNameSegments = innerMap.getClass().getDeclaredMethod("clearRouteNameSegments");
            m_clearRouteNameSegments.setAccessible(true);
            m_clearRouteNameSegments.invoke(innerMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final IntersectionOverlay addIntersectionEnlargeOverlay(IntersectionOverlayOptions options) {
        if (innerMap == null) {
            return null;
        }
        // Stays null if the lookup, access or invocation throws, so callers get null both when
        // innerMap is missing and when the call fails.
        IntersectionOverlay result = null;
        try {
            Class[] types = {IntersectionOverlayOptions.class};
            Method m_addIntersectionEnlargeOverlay = innerMap.getClass().getDeclaredMethod("addIntersectionEnlargeOverlay", types);
            m_addIntersectionEnlargeOverlay.setAccessible(true);
            // invoke returns the target's result as Object; the cast assumes an
            // IntersectionOverlay, and a ClassCastException would also be caught and printed,
            // leaving null.
            result = (IntersectionOverlay) m_addIntersectionEnlargeOverlay.invoke(innerMap, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 移动地理中心点
     */
    public final void moveToNavPosition(CameraUpdate dist, LatLng pos) {
        if (innerMap == null) {
            return;
        }
        try {
            Class[] types = {CameraUpdate.class, LatLng.class};
            // The lookup uses the CameraUpdate and LatLng classes exactly, so the inner method
            // must declare those types and not supertypes of them.
            Method m_moveToNavPosition = innerMap.getClass().getDeclaredMethod("moveToNavPosition", types);
            m_moveToNavPosition.setAccessible(true);
            m_moveToNavPosition.invoke(innerMap, dist, pos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setOptionalResourcePath(String strPath) {
        if (innerMap == null) {
            return;
        }
        try {
            Class[] types = {String.class};
            Method m_setOptionalResourcePath = innerMap.getClass().getDeclaredMethod("setOptionalResourcePath", types);
            m_setOptionalResourcePath.setAccessible(true);
            m_setOptionalResourcePath.invoke(innerMap, strPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setOnCameraChangeListener(TencentMap.OnCameraChangeListener listener) {
        if (innerMap == null) {
            return;
        }
        try {
            // The listener is only handed on to the inner object; this wrapper keeps no reference
            // to it.
            Class[] types = {TencentMap.OnCameraChangeListener.class};
            Method m_setOnCameraChangeListener = innerMap.getClass().getDeclaredMethod("setOnCameraChangeListener", types);
            m_setOnCameraChangeListener.setAccessible(true);
            m_setOnCameraChangeListener.invoke(innerMap, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void animateToNaviPosition(LatLng center, float geoRotate, float xRotate, float zoom, boolean keepScreenOn) {
        if (innerMap == null) {
            return;
        }
        try {
            // Primitive float and boolean classes are required to match the declared method;
            // invoke unboxes the autoboxed arguments, and Float.class would not match.
            Class[] types = {LatLng.class, float.class, float.class, float.class, boolean.class};
            // This public method forwards to the inner method named animateToNaviPosition2, not to
            // one with its own name.
            Method m_animateToNaviPosition2 = innerMap.getClass().getDeclaredMethod("animateToNaviPosition2", types);
            m_animateToNaviPosition2.setAccessible(true);
            m_animateToNaviPosition2.invoke(innerMap, center, geoRotate, xRotate, zoom, keepScreenOn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
