/*
 * Abstract base for a security adapter: it keeps the application context and four identifying
 * strings, and turns one generic detector and one generic crypto hook into named checks.
 * Subclasses implement onDetect(Env) and onCrypt(byte[], String, int). Each boolean check passes
 * one Env constant to onDetect and maps the returned int to a flag, enc and dec pass a
 * WTCrypt.MODE ordinal to onCrypt, and uiAutomatorCount returns onDetect's int unchanged. Every
 * concrete method first lets a PatchProxy hot patch replace it. The other abstract methods cover
 * initialization, device data, storage, signing and UI-automation hooks whose behavior lives only
 * in subclasses.
 */
package com.meituan.android.common.mtguard.wtscore.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.meituan.android.common.dfingerprint.DfpCallback;
import com.meituan.android.common.dfingerprint.DfpConfig2;
import com.meituan.android.common.dfingerprint.DeviceInfoProvider;
import com.meituan.android.common.mtguard.wtscore.plugin.collection.siua.SIUACallBack;
import com.meituan.android.common.mtguard.wtscore.plugin.detection.Env;
import com.meituan.android.common.mtguard.wtscore.plugin.encryption.WTCrypt;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public abstract class MTGAdapter {
    /**
     * Robust hot-fix hook shared by the whole class. When PatchProxy.isSupport reports a patch for
     * a method, that method's own body is skipped and the patch result is returned instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The five fields are public and writable. They are set once by the constructor from its
     * arguments, and nothing in this class changes them afterwards.
     */
    public String mAppKey;
    /**
     * Holds the application context rather than the context passed in, so the adapter does not
     * keep a shorter-lived context such as an Activity alive.
     */
    public Context mContext;
    public String mPicName;
    public String mSecName;
    public String mVN;

    public abstract String accInfo();

    public abstract boolean accStatus();

    public abstract void afterInit();

    public abstract void beforeInit();

    public abstract String dfpdata(DeviceInfoProvider deviceInfoProvider);

    public abstract void dfpdata(DeviceInfoProvider deviceInfoProvider, DfpCallback dfpCallback);

    public abstract void dfpid(DeviceInfoProvider deviceInfoProvider, DfpConfig2 dfpConfig2);

    public abstract void doInit();

    public abstract byte[] encLoad(String key, String cryptKey);

    public abstract boolean encStore(String key, byte[] data, String cryptKey);

    /**
     * mode receives WTCrypt.MODE ordinals from enc and dec, so reordering that enum changes the
     * integer that implementations see.
     */
    public abstract byte[] onCrypt(byte[] data, String key, int mode);

    /**
     * The helpers below read the returned int differently by Env. Most return true when it is
     * nonzero, pkgSig returns true only when it is zero, and uiAutomatorCount returns it
     * unchanged.
     */
    public abstract int onDetect(Env env);

    public abstract void onInit();

    public abstract Map<String, String> sig4babel(String url, String method, String query, String contentType, String headers, byte[] body);

    public abstract Map<String, String> sig4webview(String url, String method, String query, String contentType, String headers, byte[] body);

    public abstract void siua(SIUACallBack callback);

    public abstract byte[] siua();

    public abstract void uiAutomatorCheck(Activity activity);

    public abstract void uiAutomatorCheck(View view);

    public abstract void uploadDeviceInfo(DeviceInfoProvider deviceInfoProvider, DfpConfig2 dfpConfig2, boolean flag);

    /**
     * context must be non-null, since getApplicationContext is called on it. The string arguments
     * are stored as given, nulls included.
     */
    public MTGAdapter(Context context, String versionName, String appKey, String picName, String secName) {
        Object[] args = {context, versionName, appKey, picName, secName};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "a6deac85b25f12dd05213bf21bbba488", 5188146770730811392L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "a6deac85b25f12dd05213bf21bbba488");
            // This return skips the field assignments when a patch handles the constructor, so the
            // fields stay null unless the patch sets them.
            return;
        }
        this.mContext = context.getApplicationContext();
        this.mVN = versionName;
        this.mAppKey = appKey;
        this.mPicName = picName;
        this.mSecName = secName;
    }

    public byte[] enc(byte[] data, String key) {
        Object[] args = {data, key};
        // Encryption is onCrypt with the ENC ordinal; dec below makes the same call with DEC, so
        // both share one implementation.
        return PatchProxy.isSupport(args, this, changeQuickRedirect, false, "71d7e18581b8e8cbee87360b5c8b89b4", 5188146770730811392L) ? (byte[]) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "71d7e18581b8e8cbee87360b5c8b89b4") : onCrypt(data, key, WTCrypt.MODE.ENC.ordinal());
    }

    public byte[] dec(byte[] data, String key) {
        Object[] args = {data, key};
        return PatchProxy.isSupport(args, this, changeQuickRedirect, false, "fb875530f25d20bcb5a42babf332545f", 5188146770730811392L) ? (byte[]) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "fb875530f25d20bcb5a42babf332545f") : onCrypt(data, key, WTCrypt.MODE.DEC.ordinal());
    }

    public boolean emu() {
        Object[] args = new Object[0];
        // For example, onDetect(Env.EMU) returning 2 or -1 gives true, and 0 gives false.
        return PatchProxy.isSupport(args, this, changeQuickRedirect, false, "102edc273ecb4cdbcaab095886693ee7", 5188146770730811392L) ? ((Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "102edc273ecb4cdbcaab095886693ee7")).booleanValue() : onDetect(Env.EMU) != 0;
    }

    public boolean root() {
        Object[] args = new Object[0];
        return PatchProxy.isSupport(args, this, changeQuickRedirect, false, "fdeb9d286f32c20d6c8ed3dd9057bb56", 5188146770730811392L) ? ((Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "fdeb9d286f32c20d6c8ed3dd9057bb56")).booleanValue() : onDetect(Env.ROOT) != 0;
    }

    public boolean mal() {
        Object[] args = new Object[0];
        return PatchProxy.isSupport(args, this, changeQuickRedirect, false, "0134362c147af214618d0c59f6992fa9", 5188146770730811392L) ? ((Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "0134362c147af214618d0c59f6992fa9")).booleanValue() : onDetect(Env.MAL) != 0;
    }

    public boolean rom() {
        Object[] args = new Object[0];
        return PatchProxy.isSupport(args, this, changeQuickRedirect, false, "87d1a2451c518d4eace13e51bab27013", 5188146770730811392L) ? ((Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "87d1a2451c518d4eace13e51bab27013")).booleanValue() : onDetect(Env.ROM) != 0;
    }

    public boolean remote() {
        Object[] args = new Object[0];
        return PatchProxy.isSupport(args, this, changeQuickRedirect, false, "1cf84adaafd0812a00d2cf56ab216a5d", 5188146770730811392L) ? ((Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "1cf84adaafd0812a00d2cf56ab216a5d")).booleanValue() : onDetect(Env.REMOTE) != 0;
    }

    public boolean pkgSig() {
        Object[] args = new Object[0];
        // Inverted test: true only when onDetect(Env.SIG) returns 0. A return of 1 makes pkgSig
        // false, while the same value makes the other checks true.
        return PatchProxy.isSupport(args, this, changeQuickRedirect, false, "dfbd5d5649fe0beef0c14a286cddf3be", 5188146770730811392L) ? ((Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "dfbd5d5649fe0beef0c14a286cddf3be")).booleanValue() : onDetect(Env.SIG) == 0;
    }

    public boolean sandbox() {
        Object[] args = new Object[0];
        return PatchProxy.isSupport(args, this, changeQuickRedirect, false, "6df45ed74ef1360e0efa02db24a3f9c9", 5188146770730811392L) ? ((Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "6df45ed74ef1360e0efa02db24a3f9c9")).booleanValue() : onDetect(Env.SANDBOX) != 0;
    }

    public boolean hook() {
        Object[] args = new Object[0];
        // hook queries Env.XPOSED, not a constant named after the method; changing that constant
        // changes what this method reports.
        return PatchProxy.isSupport(args, this, changeQuickRedirect, false, "1bef671afe22d00d8704ba68fd75420d", 5188146770730811392L) ? ((Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "1bef671afe22d00d8704ba68fd75420d")).booleanValue() : onDetect(Env.XPOSED) != 0;
    }

    public boolean debug() {
        Object[] args = new Object[0];
        return PatchProxy.isSupport(args, this, changeQuickRedirect, false, "e3dcb94f03deb98b5513937da4436cba", 5188146770730811392L) ? ((Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "e3dcb94f03deb98b5513937da4436cba")).booleanValue() : onDetect(Env.DEBUG) != 0;
    }

    public boolean proxy() {
        Object[] args = new Object[0];
        return PatchProxy.isSupport(args, this, changeQuickRedirect, false, "63fb99e2e449ba942968c5faad6467d2", 5188146770730811392L) ? ((Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "63fb99e2e449ba942968c5faad6467d2")).booleanValue() : onDetect(Env.PROXY) != 0;
    }

    public boolean camera() {
        Object[] args = new Object[0];
        return PatchProxy.isSupport(args, this, changeQuickRedirect, false, "abbd8a81a09d29612c144af47c8df4fa", 5188146770730811392L) ? ((Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "abbd8a81a09d29612c144af47c8df4fa")).booleanValue() : onDetect(Env.CAMERA) != 0;
    }

    public int uiAutomatorCount() {
        Object[] args = new Object[0];
        // Unlike the boolean checks, this returns the raw onDetect(Env.UI_COUNT) value, so zero or
        // negative results reach the caller as they are.
        return PatchProxy.isSupport(args, this, changeQuickRedirect, false, "a4a005719164418635a7da48135a52dc", 5188146770730811392L) ? ((Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "a4a005719164418635a7da48135a52dc")).intValue() : onDetect(Env.UI_COUNT);
    }
}
