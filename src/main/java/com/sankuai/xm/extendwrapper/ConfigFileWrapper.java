/*
 * Forwards the ConfigFile reads and writes it implements to whatever object the static target
 * field holds, through one lazily created shared instance. Each method first asks Robust's
 * PatchProxy whether the redirect in changeQuickRedirect handles that call; if so, the redirect's
 * result is returned and the body is skipped. Otherwise the method reads target once, logs and
 * falls back when it is null, and delegates when it is not. Any Exception from the delegate is
 * logged under TAG and swallowed, so getters return the caller's default, false or an empty map,
 * and writers do nothing.
 */
package com.sankuai.xm.extendwrapper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.extend.ConfigFile;
import com.sankuai.xm.log.LogUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * ConfigFile代理类
 * Robust替换代码时Hack对象
 */
public class ConfigFileWrapper implements ConfigFile {

    /**
     * Robust redirect checked at the start of every method here; while it is null or declines a
     * call, the normal body below runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String TAG = "ConfigFileWrapper";

    /**
     * Shared delegate for all calls, volatile so a thread sees an assignment made on another;
     * while it is null every method takes its logged fallback path.
     */
    public static volatile ConfigFile target;

    /**
     * Created on first getInstance call and reused afterwards; it holds no state of its own, since
     * the delegate lives in the static target.
     */
    private static ConfigFileWrapper sInstance;

    /**
     * Returns the single wrapper, building it under the class lock the first time; the unlocked
     * null check skips locking once it exists.
     */
    public static ConfigFileWrapper getInstance() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A static method, so the dispatch passes null for the receiver and true for the static
        // flag, unlike the instance methods below.
        if (PatchProxy.isSupport(args, null, redirect, true, "9757fdb3116f30495f0e73c04c083f20", 4611686018427387904L)) {
            return (ConfigFileWrapper) PatchProxy.accessDispatch(args, null, redirect, true, "9757fdb3116f30495f0e73c04c083f20");
        }
        if (sInstance == null) {
            synchronized (ConfigFileWrapper.class) {
                // Second check inside the lock, so two threads that both saw null before locking
                // still create only one instance.
                if (sInstance == null) {
                    sInstance = new ConfigFileWrapper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Every method calls this once into a local, so its null check and the delegated call use the
     * same reference even if target is reassigned in between.
     */
    private ConfigFile getTarget() {
        return target;
    }

    /**
     * Returns the delegate's full map; when there is no delegate or it throws, a new empty HashMap
     * is returned, so those fallback paths never yield null.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Map<String, ?> getAll() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Redirect handles the call; its result is cast unchecked to the map type, which is why
        // the warning is suppressed.
        if (PatchProxy.isSupport(args, this, redirect, false, "b129316a1bb33103fe47a007c04541c6", 4611686018427387904L)) {
            return (Map<String, ?>) PatchProxy.accessDispatch(args, this, redirect, false, "b129316a1bb33103fe47a007c04541c6");
        }
        try {
            ConfigFile target = getTarget();
            if (target == null) {
                LogUtils2.logMessage("ConfigFileWrapper::getAll sTarget null");
                return new HashMap<>();
            }
            return target.getAll();
        } catch (Exception e) {
            // Only Exception is caught; Errors thrown by the delegate still reach the caller.
            LogUtils2.logException(e, TAG);
        }
        return new HashMap<>();
    }

    /**
     * Reports false both when the key is absent and when no delegate is set or the lookup throws,
     * so a false result cannot tell these cases apart.
     */
    @Override
    public boolean contains(String key) {
        Object[] args = {key};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "af0306bd892a72d00579de438866121f", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "af0306bd892a72d00579de438866121f");
        }
        try {
            ConfigFile target = getTarget();
            if (target == null) {
                LogUtils2.logMessage("ConfigFileWrapper::contains sTarget null");
                return false;
            }
            return target.contains(key);
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
        }
        return false;

    }

    /**
     * Default is the fallback for a missing delegate and for a thrown Exception; with target null,
     * getString("k", "x") logs once and returns "x" without touching any store.
     */
    @Override
    public String getString(String name, String def) {
        Object[] args = {name, def};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "6fc232a2d362f34623508419cc639de6", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "6fc232a2d362f34623508419cc639de6");
        }
        try {
            ConfigFile target = getTarget();
            if (target == null) {
                LogUtils2.logMessage("ConfigFileWrapper::getString sTarget null");
                return def;
            }
            return target.getString(name, def);
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
        }

        return def;
    }

    /**
     * Same fallback rule as getString: with no delegate, getInt("k", 7) returns 7, and a delegate
     * that throws also yields 7 after the exception is logged.
     */
    @Override
    public int getInt(String name, int def) {
        Object[] args = {name, def};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "51efba191cebb7d8527cc04664d0a4e1", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, this, redirect, false, "51efba191cebb7d8527cc04664d0a4e1");
        }
        try {
            ConfigFile target = getTarget();
            if (target == null) {
                LogUtils2.logMessage("ConfigFileWrapper::getInt sTarget null");
                return def;
            }
            return target.getInt(name, def);
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
        }
        return def;
    }

    /**
     * Long counterpart of getInt; def is auto-boxed into args, so a patch receives a Long, and
     * returns def on a null delegate or Exception.
     */
    @Override
    public long getLong(String name, long def) {
        Object[] args = {name, def};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "193a076c2f2f924238a926f1fecc7a83", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(args, this, redirect, false, "193a076c2f2f924238a926f1fecc7a83");
        }
        try {
            ConfigFile target = getTarget();
            if (target == null) {
                LogUtils2.logMessage("ConfigFileWrapper::getLong sTarget null");
                return def;
            }
            return target.getLong(name, def);
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
        }
        return def;
    }

    /**
     * Float counterpart; def is boxed as a Float for the patch check and returned unchanged when
     * delegation cannot happen.
     */
    @Override
    public float getFloat(String name, float def) {
        Object[] args = {name, def};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ae23c92ca8d2ce98df772c940ec9a788", 4611686018427387904L)) {
            return (Float) PatchProxy.accessDispatch(args, this, redirect, false, "ae23c92ca8d2ce98df772c940ec9a788");
        }
        try {
            ConfigFile target = getTarget();
            if (target == null) {
                LogUtils2.logMessage("ConfigFileWrapper::getFloat sTarget null");
                return def;
            }
            return target.getFloat(name, def);
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
        }
        return def;
    }

    @Override
    public boolean getBoolean(String name, boolean def) {
        // Boolean default is passed as a byte, 1 for true and 0 for false, so a redirect sees a
        // Byte in args rather than a Boolean.
        Object[] args = {name, def ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "37a10c288f364416e443538c8edfce87", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "37a10c288f364416e443538c8edfce87");
        }
        try {
            ConfigFile target = getTarget();
            if (target == null) {
                LogUtils2.logMessage("ConfigFileWrapper::getBoolean sTarget null");
                return def;
            }
            // Only this path reaches the delegate; the two returns of def cover the null delegate
            // and the caught Exception.
            return target.getBoolean(name, def);
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
        }
        return def;
    }

    /**
     * Writes are dropped, with only a log line, when no delegate is set or it throws; callers get
     * no signal that the value was not stored.
     */
    @Override
    public final void put(String key, String value) {
        Object[] args = {key, value};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "bf23b08434eca0e10d568c7cd655aff0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "bf23b08434eca0e10d568c7cd655aff0");
            return;
        }
        try {
            ConfigFile target = getTarget();
            if (target == null) {
                LogUtils2.logMessage("ConfigFileWrapper::put sTarget null");
                return;
            }
            target.put(key, value);
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
        }
    }

    /**
     * Int overload; the value is boxed to Integer in args, and the Java overload resolution on
     * target.put picks the delegate's int variant.
     */
    @Override
    public final void put(String key, int value) {
        Object[] args = {key, value};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "68ba25a4c69c49cd1f7b071ccc0c1cd9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "68ba25a4c69c49cd1f7b071ccc0c1cd9");
            return;
        }
        try {
            ConfigFile target = getTarget();
            if (target == null) {
                LogUtils2.logMessage("ConfigFileWrapper::put sTarget null");
                return;
            }
            target.put(key, value);
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
        }
    }

    /**
     * Long overload; with no delegate put("k", 5L) logs "put sTarget null", the same text every
     * put overload uses, and returns.
     */
    @Override
    public final void put(String key, long value) {
        Object[] args = {key, value};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "bfce715dc9573b8070c5063c11b9c58f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "bfce715dc9573b8070c5063c11b9c58f");
            return;
        }
        try {
            ConfigFile target = getTarget();
            if (target == null) {
                LogUtils2.logMessage("ConfigFileWrapper::put sTarget null");
                return;
            }
            target.put(key, value);
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
        }
    }

    /**
     * Float overload following the same dispatch, null check and swallow sequence as the other
     * writers.
     */
    @Override
    public final void put(String key, float value) {
        Object[] args = {key, value};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "10d8d52c73a7fec89950af1a2ed93662", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "10d8d52c73a7fec89950af1a2ed93662");
            return;
        }
        try {
            ConfigFile target = getTarget();
            if (target == null) {
                LogUtils2.logMessage("ConfigFileWrapper::put sTarget null");
                return;
            }
            target.put(key, value);
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
        }
    }

    @Override
    public final void put(String key, boolean value) {
        // As in getBoolean, the flag reaches a redirect as byte 1 or 0, while the delegate below
        // still receives the original boolean.
        Object[] args = {key, value ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "13344b61d5885a79108336ae272f4935", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "13344b61d5885a79108336ae272f4935");
            return;
        }
        try {
            ConfigFile target = getTarget();
            if (target == null) {
                LogUtils2.logMessage("ConfigFileWrapper::put sTarget null");
                return;
            }
            target.put(key, value);
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
        }
    }

    /**
     * Removal follows the writer pattern: redirect first, then a logged no-op if there is no
     * delegate, and any Exception from the delegate is logged and dropped.
     */
    @Override
    public final void remove(String key) {
        Object[] args = {key};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "0e26a3bb13398442307eaa70d0e1677c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "0e26a3bb13398442307eaa70d0e1677c");
            return;
        }
        try {
            ConfigFile target = getTarget();
            if (target == null) {
                LogUtils2.logMessage("ConfigFileWrapper::remove sTarget null");
                return;
            }
            target.remove(key);
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
        }
    }

}
