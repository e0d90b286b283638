/*
 * Forwards every Platform2 call to a delegate held in the public static volatile field target,
 * which is assigned from outside this class. If the delegate is missing or throws, the call logs
 * the problem and returns a fallback instead of failing. Before that, each public method passes
 * its arguments to PatchProxy.isSupport along with the shared changeQuickRedirect. When that
 * returns true, the value from PatchProxy.accessDispatch is used and the normal body is skipped.
 * getInstance hands out one shared wrapper, while the delegate can be swapped at any time. Until
 * target is set, every call logs an error.
 */
package com.sankuai.xm.extendwrapper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.extend.Platform2;
import com.sankuai.xm.log.LogUtils2;

/**
 * Fallbacks depend only on the return type: String gives "", int, short and long give 0, boolean
 * gives false, Thread and byte[] give null, and void methods do nothing. Every override is final,
 * so a subclass cannot change this forwarding.
 */
public class PlatformHelperWrapper implements Platform2 {

    /**
     * The hook shared by every isSupport and accessDispatch call here. Each method copies it into
     * a local first, so both calls in one method see the same value even if the field is
     * reassigned between them.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used only as the tag when a caught exception is logged. Null-delegate errors use their own
     * per-method message instead.
     */
    public static final String TAG = "PlatformHelperWrapper";
    /**
     * Volatile, so an assignment made on one thread is visible to later reads on other threads. It
     * is null until assigned. Every call uses whatever delegate is stored at that moment, so
     * replacing it affects only calls made afterwards.
     */
    public volatile static Platform2 target;
    /**
     * Created on the first getInstance call that is not redirected, and never cleared by this
     * class.
     */
    private static PlatformHelperWrapper instance;

    /**
     * Runs the redirect check first, then creates the wrapper lazily under a class-level lock.
     * Example: two threads both see null. One takes the lock and creates the wrapper. The other
     * enters afterwards, finds it non-null, and both return the same object.
     */
    public static PlatformHelperWrapper getInstance() {
        // Empty because the method takes no parameters. The calls below pass null as the receiver
        // and true as the static flag, since there is no instance yet.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "36e5064794dd61bba9508577df463740", 4611686018427387904L)) {
            return (PlatformHelperWrapper) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "36e5064794dd61bba9508577df463740");
        }
        // The outer check skips locking once the wrapper exists. The inner check stops a thread
        // that waited on the lock from creating a second wrapper.
        if (instance == null) {
            synchronized (PlatformHelperWrapper.class) {
                if (instance == null) {
                    instance = new PlatformHelperWrapper();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the current delegate, which may be null. The overrides read the field directly
     * rather than through this method.
     */
    private Platform2 getTarget() {
        return target;
    }

    @Override
    public final String formatBoolean(boolean value) {
        // The boolean goes to the hook as byte 1 or 0, not as a Boolean. For example,
        // formatBoolean(true) passes {(byte) 1}.
        Object[] objArr = {value ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // This redirect branch is outside the try, so an exception from accessDispatch or from the
        // String cast reaches the caller and is not logged here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cf1cb8e4565ee6de38b3eb1d0459b455", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cf1cb8e4565ee6de38b3eb1d0459b455");
        }
        try {
            // The volatile field is read once so the null check and the call use the same
            // reference. A second read could see null if another thread cleared target in between.
            Platform2 platform = target;
            if (platform == null) {
                LogUtils2.logError("PlatformHelperWrapper::formatBoolean sTarget null");
                // The caller cannot tell this fallback apart from a delegate that really returned
                // an empty string.
                return "";
            }
            return platform.formatBoolean(value);
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
            return "";
        }
    }

    @Override
    public final String getModel() {
        // With no parameters, the hook receives an empty argument array.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "09fc02143bc74d5728cb06452af1fdb5", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "09fc02143bc74d5728cb06452af1fdb5");
        }
        try {
            Platform2 platform = target;
            if (platform == null) {
                LogUtils2.logError("PlatformHelperWrapper::getModel sTarget null");
                return "";
            }
            // The delegate's result is returned unchanged, including null, so "" is only
            // guaranteed on the fallback paths.
            return platform.getModel();
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
            return "";
        }
    }

    @Override
    public final String getBrand() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0833ecb419af82b8a7c656da2a313e04", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0833ecb419af82b8a7c656da2a313e04");
        }
        try {
            // Same single-read pattern: a delegate set by another thread after this read is used
            // only from the next call.
            Platform2 platform = target;
            if (platform == null) {
                LogUtils2.logError("PlatformHelperWrapper::getBrand sTarget null");
                return "";
            }
            return platform.getBrand();
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
            return "";
        }
    }

    @Override
    public final Thread newThread(String str, Runnable runnable) {
        Object[] objArr = {str, runnable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "374448512149fa2ecdd6f522bc3a23d1", 4611686018427387904L)) {
            return (Thread) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "374448512149fa2ecdd6f522bc3a23d1");
        }
        try {
            Platform2 platform = target;
            if (platform == null) {
                LogUtils2.logError("PlatformHelperWrapper::newThread sTarget null");
                // Callers get null when no delegate is set or it throws, so they must check before
                // using the thread.
                return null;
            }
            return platform.newThread(str, runnable);
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
            return null;
        }
    }

    @Override
    public final void setThreadPriority(Thread thread, int i) {
        // The int is autoboxed to Integer so it fits in the Object array.
        Object[] objArr = {thread, i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f7931407f06c3f3136e8cd91d370f40a", 4611686018427387904L)) {
            // For a void method, any value from dispatch is discarded and the body is skipped.
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f7931407f06c3f3136e8cd91d370f40a");
            return;
        }
        try {
            Platform2 platform = target;
            if (platform == null) {
                // With no delegate, the thread's priority is left unchanged and only an error is
                // logged.
                LogUtils2.logError("PlatformHelperWrapper::setThreadPriority sTarget null");
            } else {
                platform.setThreadPriority(thread, i);
            }
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
        }
    }

    @Override
    public final String getAppVersion() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b558608c4e469c0e237b1aa48884a805", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b558608c4e469c0e237b1aa48884a805");
        }
        // The delegate's exceptions are logged with TAG and turned into "".
        try {
            Platform2 platform = target;
            if (platform == null) {
                LogUtils2.logError("PlatformHelperWrapper::getAppVersion sTarget null");
                return "";
            }
            return platform.getAppVersion();
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
            return "";
        }
    }

    @Override
    public final int getVersionCode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1faca043279d431631c34dcf3aad2f48", 4611686018427387904L)) {
            // The dispatched value must be an Integer. A null causes a NullPointerException on
            // unboxing, and another boxed type causes a ClassCastException, both outside the try.
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1faca043279d431631c34dcf3aad2f48")).intValue();
        }
        try {
            Platform2 platform = target;
            if (platform == null) {
                LogUtils2.logError("PlatformHelperWrapper::getVersionCode sTarget null");
                // 0 is a fallback, not a real version code, so callers comparing versions treat a
                // missing delegate as the lowest value.
                return 0;
            }
            return platform.getVersionCode();
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
            return 0;
        }
    }

    @Override
    public final String getLocale() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1d9eb145fb55e0c9d340c615a2d5661e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1d9eb145fb55e0c9d340c615a2d5661e");
        }
        try {
            // Same single-read of the delegate, so one call never mixes two delegates.
            Platform2 platform = target;
            if (platform == null) {
                LogUtils2.logError("PlatformHelperWrapper::getLocale sTarget null");
                return "";
            }
            return platform.getLocale();
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
            return "";
        }
    }

    @Override
    public final String getOsName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ca6960fe2fc9be5f1f9398c8e56bfb58", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ca6960fe2fc9be5f1f9398c8e56bfb58");
        }
        try {
            // The delegate's result passes through unchanged.
            Platform2 platform = target;
            if (platform == null) {
                LogUtils2.logError("PlatformHelperWrapper::getOsName sTarget null");
                return "";
            }
            return platform.getOsName();
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
            return "";
        }
    }

    @Override
    public final int getCpuCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "018f12a4612c108fd085ab0d60c4bd7e", 4611686018427387904L)) {
            // The Integer from dispatch is unboxed, so the hook must not return null or another
            // numeric box.
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "018f12a4612c108fd085ab0d60c4bd7e")).intValue();
        }
        try {
            Platform2 platform = target;
            if (platform == null) {
                LogUtils2.logError("PlatformHelperWrapper::getCpuCount sTarget null");
                // Returns 0 without a delegate, so a caller sizing a pool or dividing by this
                // value must handle 0.
                return 0;
            }
            return platform.getCpuCount();
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
            return 0;
        }
    }

    @Override
    public final int getMemoryMb() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b425ec94e277b060f5d52966a76ffe71", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b425ec94e277b060f5d52966a76ffe71")).intValue();
        }
        try {
            Platform2 platform = target;
            if (platform == null) {
                LogUtils2.logError("PlatformHelperWrapper::getMemoryMb sTarget null");
                // 0 without a delegate, the same value a delegate reporting no memory would give.
                return 0;
            }
            return platform.getMemoryMb();
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
            return 0;
        }
    }

    @Override
    public final boolean isNetworkAvailable() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3c69b89ff079bb2710e8e1eeec13b03b", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3c69b89ff079bb2710e8e1eeec13b03b")).booleanValue();
        }
        try {
            Platform2 platform = target;
            if (platform == null) {
                LogUtils2.logError("PlatformHelperWrapper::isNetworkAvailable sTarget null");
                // Reports the network as unavailable whenever no delegate is set or it throws.
                return false;
            }
            return platform.isNetworkAvailable();
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
            return false;
        }
    }

    @Override
    public final int getApiLevel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7956fb1a9a837bd35d5cdd3d796ee046", 4611686018427387904L)) {
            // The dispatched value is cast to Integer before unboxing, as in the other int
            // methods.
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7956fb1a9a837bd35d5cdd3d796ee046")).intValue();
        }
        try {
            Platform2 platform = target;
            if (platform == null) {
                LogUtils2.logError("PlatformHelperWrapper::getApiLevel sTarget null");
                return 0;
            }
            return platform.getApiLevel();
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
            return 0;
        }
    }

    @Override
    public final boolean isRooted() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ee7fc082271bfcb8b6e675c193c9d676", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ee7fc082271bfcb8b6e675c193c9d676")).booleanValue();
        }
        try {
            Platform2 platform = target;
            if (platform == null) {
                LogUtils2.logError("PlatformHelperWrapper::isRooted sTarget null");
                // Without a delegate, or when it throws, the device is reported as not rooted.
                return false;
            }
            return platform.isRooted();
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
            return false;
        }
    }

    @Override
    public final boolean isDebuggable() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4d2793d516b0dedededf77866fb2166f", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4d2793d516b0dedededf77866fb2166f")).booleanValue();
        }
        try {
            Platform2 platform = target;
            if (platform == null) {
                LogUtils2.logError("PlatformHelperWrapper::isDebuggable sTarget null");
                // Without a delegate, or when it throws, the app is reported as not debuggable.
                return false;
            }
            return platform.isDebuggable();
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
            return false;
        }
    }

    @Override
    public final String getStatusText(boolean value) {
        // As in formatBoolean, the flag reaches the hook as byte 1 or 0, so getStatusText(false)
        // passes {(byte) 0}.
        Object[] objArr = {value ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "484a5e9ae06ada70993b0b247f8e1f38", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "484a5e9ae06ada70993b0b247f8e1f38");
        }
        try {
            Platform2 platform = target;
            if (platform == null) {
                LogUtils2.logError("PlatformHelperWrapper::getStatusText sTarget null");
                return "";
            }
            return platform.getStatusText(value);
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
            return "";
        }
    }

    @Override
    public final String getTimezone() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bcdbcfbdd5750bb77bddeadd3c26712e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bcdbcfbdd5750bb77bddeadd3c26712e");
        }
        try {
            // Same single-read and fallback pattern as the other String methods.
            Platform2 platform = target;
            if (platform == null) {
                LogUtils2.logError("PlatformHelperWrapper::getTimezone sTarget null");
                return "";
            }
            return platform.getTimezone();
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
            return "";
        }
    }

    @Override
    public final void setListener(TextListener textListener) {
        Object[] objArr = {textListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "20d1b1e877a69b166af1196e69d52fdf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "20d1b1e877a69b166af1196e69d52fdf");
            return;
        }
        try {
            Platform2 platform = target;
            if (platform == null) {
                LogUtils2.logError("PlatformHelperWrapper::setListener sTarget null");
            } else {
                // The listener is only handed to the delegate. The wrapper keeps no copy, so a
                // listener set while target is null is lost and is not registered when a delegate
                // is assigned later.
                platform.setListener(textListener);
            }
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
        }
    }

    @Override
    public final String getDeviceId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bf2f3c74f149f4c845adda757b720ff8", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bf2f3c74f149f4c845adda757b720ff8");
        }
        try {
            // "" is returned both when the delegate is missing and when it throws.
            Platform2 platform = target;
            if (platform == null) {
                LogUtils2.logError("PlatformHelperWrapper::getDeviceId sTarget null");
                return "";
            }
            return platform.getDeviceId();
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
            return "";
        }
    }

    @Override
    public final String encodeBytes(byte[] bArr) {
        // The byte array becomes a single element because byte[] is not an Object[]. A patch
        // therefore receives one argument, the array itself, and any change it makes to the array
        // is seen by the caller.
        Object[] objArr = {bArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e5d2ada689340895c26cdc6163886d30", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e5d2ada689340895c26cdc6163886d30");
        }
        try {
            Platform2 platform = target;
            if (platform == null) {
                LogUtils2.logError("PlatformHelperWrapper::encodeBytes sTarget null");
                return "";
            }
            return platform.encodeBytes(bArr);
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
            return "";
        }
    }

    @Override
    public final byte[] getBytes(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7a3e7a33147886441e6b43bac84aef70", 4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7a3e7a33147886441e6b43bac84aef70");
        }
        try {
            Platform2 platform = target;
            if (platform == null) {
                LogUtils2.logError("PlatformHelperWrapper::getBytes sTarget null");
                // Unlike the String methods, the fallback here is null, so callers must null-check
                // before reading the array.
                return null;
            }
            return platform.getBytes(str);
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
            return null;
        }
    }

    @Override
    public final short getMajorVersion() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8bf37b19037ddbbc08a540835d23f5d0", 4611686018427387904L)) {
            // The hook must return a Short. An Integer here causes a ClassCastException outside
            // the try.
            return ((Short) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8bf37b19037ddbbc08a540835d23f5d0")).shortValue();
        }
        try {
            Platform2 platform = target;
            if (platform == null) {
                LogUtils2.logError("PlatformHelperWrapper::getMajorVersion sTarget null");
                // The literal 0 is a constant that fits in short, so it is narrowed without a
                // cast.
                return 0;
            }
            return platform.getMajorVersion();
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
            return 0;
        }
    }

    @Override
    public final short getMinorVersion() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1cba879a409d7cd875fbda7019df8d15", 4611686018427387904L)) {
            // Same Short cast and unboxing as getMajorVersion, with no catch around it.
            return ((Short) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1cba879a409d7cd875fbda7019df8d15")).shortValue();
        }
        try {
            Platform2 platform = target;
            if (platform == null) {
                LogUtils2.logError("PlatformHelperWrapper::getMinorVersion sTarget null");
                return 0;
            }
            return platform.getMinorVersion();
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
            return 0;
        }
    }

    @Override
    public final long getUptime() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b903c150c70bae4cd33975d70992f66c", 4611686018427387904L)) {
            // The dispatched value must be a Long. An Integer causes a ClassCastException here.
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b903c150c70bae4cd33975d70992f66c")).longValue();
        }
        try {
            Platform2 platform = target;
            if (platform == null) {
                LogUtils2.logError("PlatformHelperWrapper::getUptime sTarget null");
                // 0L is returned both without a delegate and after an exception, so callers cannot
                // tell it from a real reading of zero.
                return 0L;
            }
            return platform.getUptime();
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
            return 0L;
        }
    }
}
