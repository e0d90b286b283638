/*
 * Adapts the Storage interface onto a CipStorageCenter instance opened for one channel. Either
 * init or initWithChannel has to run first, because it sets the storage field that the other
 * methods dereference; calling them earlier throws a NullPointerException unless PatchProxy takes
 * the call. Each method first asks PatchProxy.isSupport whether to redirect the call. When it
 * does, the arguments go to PatchProxy.accessDispatch and the method's own body is skipped.
 * Otherwise put picks a typed overload by the runtime class of the value, and the getters pass the
 * key and default straight through.
 */
package com.meituan.banma.databoard.storage;

import android.content.Context;

import com.meituan.android.cipstorage.CipStorageCenter;
import com.meituan.banma.base.common.log.LogUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CipsStorage implements Storage {

    /**
     * 默认存储通道
     */
    private static final String channel = "banma";

    /**
     * Null until initWithChannel assigns it, and reassigned on every later init call, so the
     * channel opened last is the one all calls use.
     */
    private CipStorageCenter storage; //存储实例

    @Override
    public void init(Context context) {
        // When a redirect is reported, the default channel is never opened and storage stays as it
        // was.
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "3dc55f543f4ad452a1179eb9bfb93f93", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "3dc55f543f4ad452a1179eb9bfb93f93");
            return;
        }
        initWithChannel(context, channel);
    }

    @Override
    public void initWithChannel(Context context, String channel) {
        if (PatchProxy.isSupport(new Object[]{context, channel}, this, patchRedirect, false, "342cd1eadbdf2f397d4691d39234b112", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, channel}, this, patchRedirect, false, "342cd1eadbdf2f397d4691d39234b112");
            return;
        }
        // CipStorageCenter.a(context) runs before the per-channel CipStorageCenter.a call; keep this order when changing how the
        // instance is obtained.
        CipStorageCenter.a(context);
        // Replaces any instance from an earlier call, so after initWithChannel with a second
        // channel, reads and writes go to that channel's instance.
        this.storage = CipStorageCenter.a(context, channel, 2);
        LogUtils2.debug("databoard cips inited in channel " + channel);
    }

    @Override
    public void put(String key, Object data) {
        if (PatchProxy.isSupport(new Object[]{key, data}, this, patchRedirect, false, "a446efa057e111c14f8df4e8d11feac3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key, data}, this, patchRedirect, false, "a446efa057e111c14f8df4e8d11feac3");
            return;
        }
        // Dispatches on the runtime class of data so each value reaches the overload for its
        // primitive type. For example, put("n", 3) unboxes to int 3 and takes the int branch,
        // while 3L takes the long branch. Null and any other type, such as a Short or a List,
        // match no branch and are dropped without an error.
        if (data instanceof String) {
            String str = String.valueOf(data);
            storage.a(key, str);
        } else if (data instanceof Integer) {
            int value = (Integer) data;
            storage.a(key, value);
        } else if (data instanceof Long) {
            long value = (Long) data;
            storage.a(key, value);
        } else if (data instanceof Boolean) {
            boolean value = (Boolean) data;
            storage.a(key, value);
        } else if (data instanceof Float) {
            // Casting an Object with (float) compiles to a cast to Float followed by unboxing, so
            // a Double here could never reach this branch; the instanceof check keeps them apart.
            float value = (float) data;
            storage.a(key, value);
        } else if (data instanceof Double) {
            double value = (double) data;
            storage.a(key, value);
        }
    }

    @Override
    public boolean contains(String key) {
        // The unpatched path returns the storage instance's answer directly, so it fails the same
        // way as the getters if init has not run.
        return PatchProxy.isSupport(new Object[]{key}, this, patchRedirect, false, "f794e62a807b4dc8ee7ddc2c68c2217c", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{key}, this, patchRedirect, false, "f794e62a807b4dc8ee7ddc2c68c2217c")).booleanValue() : storage.a(key);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return PatchProxy.isSupport(new Object[]{key, defaultValue}, this, patchRedirect, false, "9e4b1b77c24158967e372e0d14f9afba", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[]{key, defaultValue}, this, patchRedirect, false, "9e4b1b77c24158967e372e0d14f9afba") : storage.b(key, defaultValue);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return PatchProxy.isSupport(new Object[]{key, defaultValue}, this, patchRedirect, false, "1b17074ac60e75aa53a57709f6bfd329", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(new Object[]{key, defaultValue}, this, patchRedirect, false, "1b17074ac60e75aa53a57709f6bfd329")).intValue() : storage.b(key, defaultValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        // For PatchProxy the boolean default is packed into the argument array as byte 1 or 0,
        // while the unpatched path passes the boolean itself.
        return PatchProxy.isSupport(new Object[]{key, defaultValue ? (byte) 1 : (byte) 0}, this, patchRedirect, false, "543c0df7d94cc5d3518dbbddd6526fb8", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{key, defaultValue ? (byte) 1 : (byte) 0}, this, patchRedirect, false, "543c0df7d94cc5d3518dbbddd6526fb8")).booleanValue() : storage.b(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        // The long default is boxed explicitly for the argument array, and a dispatched result is
        // unboxed from a Long.
        return PatchProxy.isSupport(new Object[]{key, new Long(defaultValue)}, this, patchRedirect, false, "83b6389f07e83190674d4ef65955fd03", 4611686018427387904L) ? ((Long) PatchProxy.accessDispatch(new Object[]{key, new Long(defaultValue)}, this, patchRedirect, false, "83b6389f07e83190674d4ef65955fd03")).longValue() : storage.b(key, defaultValue);
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        return PatchProxy.isSupport(new Object[]{key, defaultValue}, this, patchRedirect, false, "615d86a6ffdde48c55231cfdc8767a91", 4611686018427387904L) ? ((Float) PatchProxy.accessDispatch(new Object[]{key, defaultValue}, this, patchRedirect, false, "615d86a6ffdde48c55231cfdc8767a91")).floatValue() : storage.b(key, defaultValue);
    }

    @Override
    public double getDouble(String key, double defaultValue) {
        return PatchProxy.isSupport(new Object[]{key, defaultValue}, this, patchRedirect, false, "b69fd5b73e165710e1c42ca9d17deba5", 4611686018427387904L) ? ((Double) PatchProxy.accessDispatch(new Object[]{key, defaultValue}, this, patchRedirect, false, "b69fd5b73e165710e1c42ca9d17deba5")).doubleValue() : storage.b(key, defaultValue);
    }

    @Override
    public void remove(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, patchRedirect, false, "e22e232bd087b0ddf92f304fb14b4570", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key}, this, patchRedirect, false, "e22e232bd087b0ddf92f304fb14b4570");
        } else {
            storage.b(key);
        }
    }

    /**
     * Static hook passed to every PatchProxy call in this class; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect patchRedirect;
}
