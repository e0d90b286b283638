/*
 * Exposes a native positioning engine through static methods, each guarded by one shared flag that
 * says whether the native library loaded. Every public method first offers the call to PatchProxy
 * with the class-level changeQuickRedirect; if the proxy takes it, its boxed result is returned
 * and the body is skipped. Otherwise a method returns a fixed failure value (false, -1, -1.0 or
 * null, or does nothing) while the flag is false, and only then reaches its native counterpart.
 * setNativeSoLoadedState(true) must therefore run before any engine call can reach native code,
 * and initEngine is the only method that also runs the native setup step.
 */
package com.meituan.android.common.locate.megrez.library;

import com.meituan.android.common.locate.megrez.library.model.InertialLocation;
import com.meituan.android.common.locate.megrez.library.model.RotatedSensorData;
import com.meituan.android.common.locate.megrez.library.utils.MegrezLogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NativeStub {
    /**
     * Static redirect hook read by every public method and handed to PatchProxy; when the proxy
     * reports support for a call, that call's own body below never runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts false, so until setNativeSoLoadedState(true) is called every public method returns
     * its failure value without touching a native method.
     */
    private static boolean IsNativeSoLoadedOK = false;

    /**
     * The value is stored as given, so passing false afterwards turns all later calls back into
     * no-op failure returns.
     */
    public static void setNativeSoLoadedState(boolean soLoadedState) {
        IsNativeSoLoadedOK = soLoadedState;
    }

    private static native void nativeInitNative();

    private static native boolean nativeInitialEngine(double callBackInterval,
                                                      double autoSwitchStartInterval, int[] startLocation, double[] baseLocation);

    /**
     * Returns false without touching native code when the library flag is false; otherwise the
     * result is whatever nativeInitialEngine reports.
     */
    public static boolean initEngine(double callBackInterval,
                                     double autoSwitchStartInterval, int[] startLocation, double[] baseLocation) {

        // Primitive arguments are boxed in parameter order so the proxy receives the same argument
        // list as the native call.
        Object[] objArr = {new Double(callBackInterval), new Double(autoSwitchStartInterval), startLocation, baseLocation};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "d38b015bc827f26ec6cd260e002ae84e", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "d38b015bc827f26ec6cd260e002ae84e")).booleanValue();
        } else if (!IsNativeSoLoadedOK) {
            return false;
        } else {
            // Native setup runs on every initEngine call, immediately before the engine is
            // initialised with the caller's arguments.
            nativeInitNative();
            return nativeInitialEngine(callBackInterval, autoSwitchStartInterval, startLocation, baseLocation);
        }
    }

    private static native double nativeGetDistance();

    /**
     * Returns -1.0 when the library is not loaded, and a native result of -1.0 is passed back
     * unchanged, so callers cannot tell these two cases apart by value.
     */
    public static double getDistance() {

        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ebe433270635aa39cfec298b203ba2b6", 4611686018427387904L)) {
            return ((Double) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ebe433270635aa39cfec298b203ba2b6")).doubleValue();
        } else if (!IsNativeSoLoadedOK) {
            return -1.0d;
        } else {
            double returnValue = nativeGetDistance();
            if (returnValue == -1.0d) {
                return -1.0d;
            }
            return returnValue;
        }
    }

    private static native boolean nativeResetEngine(double initialRound);

    /**
     * Returns false while the library flag is false; otherwise the native reset result is returned
     * as is.
     */
    public static boolean resetEngine(double initialRound) {
        Object[] objArr = {new Double(initialRound)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ed20b7ea212e3c3126196fe1fc338406", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ed20b7ea212e3c3126196fe1fc338406")).booleanValue();
        } else if (!IsNativeSoLoadedOK) {
            return false;
        } else {
            return nativeResetEngine(initialRound);
        }
    }

    private static native boolean nativeSetLocation(double cep, InertialLocation location);

    /**
     * Passes cep and the caller's InertialLocation straight to nativeSetLocation and returns its
     * boolean; false with no native call while the library flag is false.
     */
    public static boolean setStartLocation(double cep, InertialLocation location) {
        Object[] objArr = {new Double(cep), location};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "04906ef3385791435c0765c3b6823cea", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "04906ef3385791435c0765c3b6823cea")).booleanValue();
        } else if (!IsNativeSoLoadedOK) {
            return false;
        } else {
            return nativeSetLocation(cep, location);
        }
    }

    private static native boolean nativeSendInertialData(double[] rotatedSensorData,
                                                         int[] rotatedSensorDataValid, Object[] staticDynamicType, int timestamp);

    /**
     * Forwards the three arrays and the int timestamp unchanged to native code; the boolean result
     * is returned as is, or false while the library flag is false.
     */
    public static boolean sendInertialData(double[] rotatedSensorData,
                                           int[] rotatedSensorDataValid, Object[] staticDynamicType, int timestamp) {

        Object[] objArr = {rotatedSensorData, rotatedSensorDataValid, staticDynamicType, new Integer(timestamp)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ccc9606af95f4c35574e2beb88b91c00", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ccc9606af95f4c35574e2beb88b91c00")).booleanValue();
        } else if (!IsNativeSoLoadedOK) {
            return false;
        } else {
            return nativeSendInertialData(rotatedSensorData, rotatedSensorDataValid, staticDynamicType, timestamp);
        }
    }

    private static native boolean nativeGetLocation(InertialLocation location);

    /**
     * The caller's InertialLocation object itself is handed to native code; only the native
     * boolean comes back, or false while the library flag is false.
     */
    public static boolean getLocation(InertialLocation location) {
        Object[] objArr = {location};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "e96388b9ef8bbba7b6115663ee217d0c", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "e96388b9ef8bbba7b6115663ee217d0c")).booleanValue();
        } else if (!IsNativeSoLoadedOK) {
            return false;
        } else {
            return nativeGetLocation(location);
        }
    }

    private static native int nativeGetVersion();

    /**
     * Returns -1 when the native library is not loaded or the native call fails.
     */
    public static int getVersion() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "bdf5ab5c2fb9635b33f422afd5d6c32e", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "bdf5ab5c2fb9635b33f422afd5d6c32e")).intValue();
        } else if (!IsNativeSoLoadedOK) {
            return -1;
        } else {
            try {
                // Catching Throwable also covers Errors such as UnsatisfiedLinkError, not only
                // exceptions, so a failed native link here still yields -1.
                return nativeGetVersion();
            } catch (Throwable e) {
                return -1;
            }
        }
    }

    private static native boolean nativeGetRotatedSensorDataTest(RotatedSensorData rotatedSensorData);

    /**
     * A new RotatedSensorData is created on each call and returned only when the native call
     * reports true; it yields null when the library is not loaded, when native code returns false
     * (the only case that logs), or when anything is thrown.
     */
    public static RotatedSensorData getRotatedSensorDataTest() {

        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "3d2b0ab64a6559b16716ce6d9eb8818b", 4611686018427387904L)) {
            return (RotatedSensorData) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "3d2b0ab64a6559b16716ce6d9eb8818b");
        } else if (!IsNativeSoLoadedOK) {
            return null;
        } else {
            RotatedSensorData rotatedSensorData = new RotatedSensorData();
            try {
                if (nativeGetRotatedSensorDataTest(rotatedSensorData)) {
                    return rotatedSensorData;
                }
                MegrezLogUtils.d("getRotatedSensorDataTest null");
                return null;
            } catch (Throwable e) {
                return null;
            }
        }
    }

    private static native void nativeDestroy();

    /**
     * No result is reported; when the library flag is false the call does nothing at all.
     */
    public static void destroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "0bcb5a57479caf00478ba2ce16beba18", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "0bcb5a57479caf00478ba2ce16beba18");
        } else if (IsNativeSoLoadedOK) {
            nativeDestroy();
        }
    }
}
