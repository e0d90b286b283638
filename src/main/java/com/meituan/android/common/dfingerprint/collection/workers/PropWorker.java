/*
 * Collects device and build attributes as strings from two sources: system properties read by
 * reflection through getSystemProperty, and android.os.Build fields, most of them passed through
 * StringUtils.sanitize. Every method except getDevice, and the constructor as well, first asks
 * PatchProxy whether patchRedirect supplies a replacement. If it does, the method returns that
 * result instead of running its own body. Property lookups and getSerial turn failures into the
 * string "unknown" rather than throwing. The stored context is read only by getSerial for its
 * permission check, so the getters need nothing beyond construction and can be called in any
 * order.
 */
package com.meituan.android.common.dfingerprint.collection.workers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import com.meituan.android.common.dfingerprint.collection.utils.StringUtils;
import com.meituan.android.common.dfingerprint.utils.PermissionUtils;
import com.meituan.android.common.dfingerprint.utils.log.DfpLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Method;

public final class PropWorker {

    /**
     * Shared by all instances and handed to every PatchProxy call below; while isSupport returns
     * false, each method runs its own code.
     */
    public static ChangeQuickRedirect patchRedirect;
    private Context context;

    public PropWorker(Context context) {
        // When a patch covers the constructor, the dispatch runs instead and the return skips
        // storing the context.
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "2a4c389002a5e173442a8c12514fab24", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "2a4c389002a5e173442a8c12514fab24");
            return;
        }
        // A null context leaves the field null; getSerial is the only reader and passes it to
        // PermissionUtils as is.
        if (context != null) {
            this.context = context;
        }
    }

    // Reads a value through the hidden android.os.SystemProperties API; "unknown" when it fails or is empty.
    public final String getSystemProperty(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, patchRedirect, false, "898c70b40fac38a75911a42acf734762", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{key}, this, patchRedirect, false, "898c70b40fac38a75911a42acf734762");
        }
        String ret = null;
        // Any Throwable is logged and mapped to "unknown", including a missing class or method on
        // this runtime and a failing invoke.
        try {
            Class mSysPropClass = Class.forName("android.os.SystemProperties");
            Method method = mSysPropClass.getDeclaredMethod("get", String.class);
            // SystemProperties.get is static, so invoke ignores the class object passed as the
            // receiver.
            ret = (String) method.invoke(mSysPropClass, key);
        } catch (Throwable e) {
            DfpLogger.logException(e);
            return "unknown";
        }
        // An unset key comes back as an empty string, so callers get "unknown" for both a failed
        // lookup and an absent property, and never get "".
        if (ret.equals("")) {
            return "unknown";
        }
        return ret;
    }

    public final String getRoSecure() {
        // Returns the raw property text, or "unknown" when the property cannot be read; the same
        // holds for every getter built on getSystemProperty.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "596f15691d3f6202f0e1e378db482f3c", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "596f15691d3f6202f0e1e378db482f3c") : getSystemProperty("ro.secure");
    }

    public final String getDebuggable() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "72bfb491b7204590a06cd5c7ff8414f6", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "72bfb491b7204590a06cd5c7ff8414f6") : getSystemProperty("ro.debuggable");
    }

    /**
     * The persisted USB configuration and the two live USB properties below are read separately,
     * so they can differ from each other.
     */
    public final String getPersistUsbConfig() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "806152dcb2f2a40b94d5f1172952b9d4", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "806152dcb2f2a40b94d5f1172952b9d4") : getSystemProperty("persist.sys.usb.config");
    }

    public final String getUsbConfig() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b57821445f681eeb3741f40c7289236a", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b57821445f681eeb3741f40c7289236a") : getSystemProperty("sys.usb.config");
    }

    public final String getUsbState() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d664fe076968ae297119c68a1b019c64", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d664fe076968ae297119c68a1b019c64") : getSystemProperty("sys.usb.state");
    }

    public final String getWifiInterface() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0d5183adf98f2f3c3593ebcbc932a7ae", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0d5183adf98f2f3c3593ebcbc932a7ae") : getSystemProperty("wifi.interface");
    }

    public final String getGsmSimState() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e927df6251ba61e9b7f44787741335e4", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e927df6251ba61e9b7f44787741335e4") : getSystemProperty("gsm.sim.state");
    }

    public final String getGsmSimStateSecond() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "66d8692f2a72044be258fba9d16763c5", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "66d8692f2a72044be258fba9d16763c5");
        }
        String res;
        // getGsmSimState maps failures to "unknown", so the split never receives an empty or
        // failed result, only one without a comma.
        String gsmSimState = getGsmSimState();
        // A comma-separated state holds the second card's state after the first comma.
        String[] simSecond = gsmSimState.split(",");
        // For "READY,ABSENT" the split gives two parts and "ABSENT" is returned; "READY" or
        // "unknown" give one part and fall back to gsm.sim.state.2. "READY," also falls back,
        // because split drops trailing empty strings.
        if (simSecond.length > 1) {
            res = simSecond[1];
        } else {
            res = getSystemProperty("gsm.sim.state.2");
        }
        return res;
    }

    public final String getBasebandVersion() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "eeb5d24cf8bac3364b7a1717f1243208", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "eeb5d24cf8bac3364b7a1717f1243208") : getSystemProperty("gsm.version.baseband");
    }

    public final String getRilImplVersion() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6f5a7186f285887cd164e5a478498a81", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6f5a7186f285887cd164e5a478498a81") : getSystemProperty("gsm.version.ril-impl");
    }

    public final String getBootloader() {
        // The Build getters from here on read a static Build field and return it through
        // StringUtils.sanitize, with no reflection and no "unknown" fallback of their own.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "45391b6c11c0d9dd21bfb4578b4eedc9", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "45391b6c11c0d9dd21bfb4578b4eedc9") : StringUtils.sanitize(Build.BOOTLOADER);
    }

    public final String getDevice() {
        // Returns Build.DEVICE as it is, without the patch check or sanitize that the other Build
        // getters apply.
        return Build.DEVICE;
    }

    public final String getModel() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "43fb88a720494abd922cf84627c12366", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "43fb88a720494abd922cf84627c12366") : StringUtils.sanitize(Build.MODEL);
    }

    public final String getRadio() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b3931e9f09668bc873bef59ba644f478", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b3931e9f09668bc873bef59ba644f478") : StringUtils.sanitize(Build.RADIO);
    }

    public final String getReleaseVersion() {
        // Strips every "=" and "&" from the release string instead of calling sanitize, so "8.1=&"
        // becomes "8.1".
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "06b90670c8e715f8455cd7de25a92e43", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "06b90670c8e715f8455cd7de25a92e43") : Build.VERSION.RELEASE.replace("=", "").replace("&", "");
    }

    public final String getBoard() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ccc411b8f99204c7d4ef20c2337d1481", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ccc411b8f99204c7d4ef20c2337d1481") : StringUtils.sanitize(Build.BOARD);
    }

    public final String getBrand() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "94fb743a665e2fca00ebf2b38ab3ef7e", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "94fb743a665e2fca00ebf2b38ab3ef7e") : StringUtils.sanitize(Build.BRAND);
    }

    public final String getAbis() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d1717020357292d131da3bd9e5f15616", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d1717020357292d131da3bd9e5f15616");
        }
        StringBuilder abis = new StringBuilder();
        // API 21 and later report the full ABI list; older releases only have the two CPU_ABI
        // fields.
        if (Build.VERSION.SDK_INT >= 21) {
            for (String str : Build.SUPPORTED_ABIS) {
                abis.append(str).append(",");
            }
        } else {
            String abi1 = Build.CPU_ABI;
            String abi2 = Build.CPU_ABI2;
            // If CPU_ABI2 is empty, this builds "armeabi-v7a,,", and the single trim below leaves
            // "armeabi-v7a,".
            abis.append(abi1).append(",").append(abi2).append(",");
        }
        String aball = abis.toString();
        // Only the last comma is removed: ["arm64-v8a","armeabi-v7a"] becomes
        // "arm64-v8a,armeabi-v7a," and then "arm64-v8a,armeabi-v7a". An empty ABI list leaves ""
        // untouched.
        if (aball.endsWith(",")) {
            aball = aball.substring(0, aball.lastIndexOf(","));
        }
        return StringUtils.sanitize(aball);
    }

    public final String getDisplay() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1228f5d46d33e5725238b8a47c5d154e", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1228f5d46d33e5725238b8a47c5d154e") : StringUtils.sanitize(Build.DISPLAY);
    }

    public final String getFingerprint() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4f0e8695bb32a40b2a275bf44f99a567", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4f0e8695bb32a40b2a275bf44f99a567") : StringUtils.sanitize(Build.FINGERPRINT);
    }

    public final String getHardware() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b7ae77999a4eed187990731461d2f40f", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b7ae77999a4eed187990731461d2f40f") : StringUtils.sanitize(Build.HARDWARE);
    }

    public final String getHost() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "90937703042cd054d3200b08d47b2399", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "90937703042cd054d3200b08d47b2399") : StringUtils.sanitize(Build.HOST);
    }

    public final String getBuildId() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2d9dd9e0cbcb014e60bd2d780f1502a4", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2d9dd9e0cbcb014e60bd2d780f1502a4") : StringUtils.sanitize(Build.ID);
    }

    public final String getManufacturer() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b91e6ee7ceb2f1fa6ffa8a2338036941", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b91e6ee7ceb2f1fa6ffa8a2338036941") : StringUtils.sanitize(Build.MANUFACTURER);
    }

    public final String getProduct() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5decc0a49ae9f1c738337dcfc351cb2a", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5decc0a49ae9f1c738337dcfc351cb2a") : StringUtils.sanitize(Build.PRODUCT);
    }

    /**
     * Silences the lint warning on Build.getSerial(), whose permission is checked through
     * PermissionUtils instead.
     */
    @SuppressLint("MissingPermission")
    public final String getSerial() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "614f38fb2a194629e0d07e9ebe1ab8b4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "614f38fb2a194629e0d07e9ebe1ab8b4");
        }
        try {
            // Below API 26 the static Build.SERIAL field is used and no permission is consulted.
            if (Build.VERSION.SDK_INT < 26) {
                return StringUtils.sanitize(Build.SERIAL);
            }
            // On API 26 to 28, Build.getSerial() is read only when READ_PHONE_STATE is held. On
            // API 29 and later, "unknown" is returned whether or not the permission is held, and
            // so is any case without the permission.
            return PermissionUtils.hasPermission("android.permission.READ_PHONE_STATE", this.context) ? Build.VERSION.SDK_INT >= 29 ? "unknown" : StringUtils.sanitize(Build.getSerial()) : "unknown";
        } catch (Throwable e) {
            return "unknown";
        }
    }

    /**
     * Tags, build type and user below follow the same sanitize pattern as the other Build getters.
     */
    public final String getTags() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b90602bafbbb4a0f94bec650bd293ef5", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b90602bafbbb4a0f94bec650bd293ef5") : StringUtils.sanitize(Build.TAGS);
    }

    public final String getBuildType() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a8dbc97eccb4462e4bb3ce97157e4811", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a8dbc97eccb4462e4bb3ce97157e4811") : StringUtils.sanitize(Build.TYPE);
    }

    public final String getUser() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d8310a3b77ac84c72a66cde9c5c1c3b7", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d8310a3b77ac84c72a66cde9c5c1c3b7") : StringUtils.sanitize(Build.USER);
    }
}
