/*
 * Builds a map view adapter for a chosen map provider without a compile-time link to that
 * provider's module. The integer type selects a fully qualified class name, which is loaded by
 * reflection, and its constructor taking a single Object is called with val. The new object is
 * returned as MapLifecycle. A null val, an unknown type, a class absent from the build, a missing
 * constructor, an exception thrown inside the constructor, or a class that is not a MapLifecycle
 * all end in a null result, so callers must check for null.
 */
package com.meituan.qcs.android.map.business;

import com.meituan.qcs.android.map.interfaces.MapLifecycle;

import java.lang.reflect.Constructor;

public final class MapViewFactory {

    /**
     * Provider codes accepted by both factory methods; AMAP_2D_TYPE is handled only by
     * createMapView, not by createTextureMapView.
     */
    public static final int AMAP_TYPE = 1;
    public static final int TENCENT_TYPE = 2;
    public static final int MEITUAN_TYPE = 3;
    public static final int AMAP_2D_TYPE = 5;

    /**
     * Returns the plain, non-texture adapter for type. For example, type 2 loads the Tencent
     * implementation, while an unlisted value such as 4 reaches default and yields null.
     */
    public static MapLifecycle createMapView(int type, Object val) {
        if (val == null)
            return null;

        switch (type) {
            case AMAP_TYPE: {
                try {
                    Constructor con = Class.forName("com.meituan.qcs.android.map.amapadapter.AmapMapViewImpl").getDeclaredConstructor(Object.class);
                    // setAccessible lets the factory call the constructor even when it is not
                    // public.
                    con.setAccessible(true);
                    return (MapLifecycle) con.newInstance(val);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case AMAP_2D_TYPE: {
                try {
                    Constructor con = Class.forName("com.meituan.qcs.android.map.amap2dadapter.AmapMapViewImpl").getDeclaredConstructor(Object.class);
                    con.setAccessible(true);
                    return (MapLifecycle) con.newInstance(val);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case TENCENT_TYPE: {
                try {
                    Constructor con = Class.forName("com.meituan.qcs.android.map.tencentadapter.TencentMapViewImpl").getDeclaredConstructor(Object.class);
                    con.setAccessible(true);
                    return (MapLifecycle) con.newInstance(val);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case MEITUAN_TYPE: {
                try {
                    Constructor con = Class.forName("com.meituan.qcs.android.map.meituanadapter.mapsdk.MeituanMapViewImpl").getDeclaredConstructor(Object.class);
                    con.setAccessible(true);
                    return (MapLifecycle) con.newInstance(val);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default:
                break;
        }
        return null;
    }

    /**
     * Same reflective scheme for the texture-backed variants; passing AMAP_2D_TYPE here lands on
     * default and returns null.
     */
    public static MapLifecycle createTextureMapView(int type, Object val) {
        if (val == null)
            return null;

        switch (type) {
            case AMAP_TYPE: {
                try {
                    Constructor con = Class.forName("com.meituan.qcs.android.map.amapadapter.AmapTextureMapViewImpl").getDeclaredConstructor(Object.class);
                    con.setAccessible(true);
                    return (MapLifecycle) con.newInstance(val);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case TENCENT_TYPE: {
                try {
                    Constructor con = Class.forName("com.meituan.qcs.android.map.tencentadapter.TencentTextureMapViewImpl").getDeclaredConstructor(Object.class);
                    con.setAccessible(true);
                    return (MapLifecycle) con.newInstance(val);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case MEITUAN_TYPE: {
                try {
                    Constructor con = Class.forName("com.meituan.qcs.android.map.meituanadapter.mapsdk.MeituanTextureMapViewImpl").getDeclaredConstructor(Object.class);
                    con.setAccessible(true);
                    return (MapLifecycle) con.newInstance(val);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default:
                break;
        }
        return null;
    }
}
