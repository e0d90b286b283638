/*
 * Looks up a channel id by reflection from a provider-specific InnerUtils class, chosen by a type
 * code. This way the base module needs no compile-time link to any provider module.
 */
package com.meituan.qcs.android.navi.base.util;

import android.content.Context;

import java.lang.reflect.Method;

public final class DeviceIdUtil {

    public static final int TYPE_AMAP = 1;
    public static final int TYPE_TENCENT = 2;
    public static final int TYPE_BAIDU = 3;

    /**
     * Each case loads the named class, finds its static getId(Context) and invokes it with a null
     * receiver. Any failure is printed and falls through to break, so the method returns null.
     * Such failures include a missing class or method or a non-String result, since the cast is
     * inside the try. An unknown type also returns null.
     */
    public static String getChannelId(Context context, int type) {
        switch (type) {
            case TYPE_AMAP:
                try {
                    Class<?> clz = Class.forName("com.meituan.qcs.android.navi.amap.util.InnerUtils");
                    Method m = clz.getMethod("getId", Context.class);
                    return (String) m.invoke(null, context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case TYPE_TENCENT:
                try {
                    Class<?> clz = Class.forName("com.meituan.qcs.android.navi.tencent.util.InnerUtils");
                    Method m = clz.getMethod("getId", Context.class);
                    return (String) m.invoke(null, context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case TYPE_BAIDU:
                try {
                    Class<?> clz = Class.forName("com.meituan.qcs.android.navi.baidu.util.InnerUtils");
                    Method m = clz.getMethod("getId", Context.class);
                    return (String) m.invoke(null, context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        return null;
    }

}
