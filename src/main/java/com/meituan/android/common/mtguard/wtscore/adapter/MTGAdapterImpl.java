/*
 * Maps the adapter's abstract operations onto concrete helpers: request signing,
 * device-fingerprint loading through DfpManager, SIUA collection, encrypted storage, symmetric
 * crypt, environment and UI-automator checks, and accessibility queries. Startup runs through
 * onInit. beforeInit checks the app key, and doInit asks the native bridge to start and records
 * the result in the static MTGuard.initSuccess flag. Only after that succeeds does afterInit start
 * background sensor collection and a daily device-id refresh timer. Both signing entry points
 * funnel into requestSignatureForBabel, which returns a map holding an "mtgsig" entry. The shared
 * state is the MTGuard static flags plus mInterfaces, which is built once in the constructor.
 */
package com.meituan.android.common.mtguard.wtscore.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;
import android.view.View;

import com.meituan.android.common.dfingerprint.DfpCallback;
import com.meituan.android.common.dfingerprint.DfpConfig2;
import com.meituan.android.common.dfingerprint.DfpManager;
import com.meituan.android.common.dfingerprint.DeviceInfoProvider;
import com.meituan.android.common.dfingerprint.collection.utils.AccessibilityUtils;
import com.meituan.android.common.dfingerprint.collection.utils.BatteryMonitor;
import com.meituan.android.common.dfingerprint.collection.utils.SensorInfo;
import com.meituan.android.common.mtguard.MTGConfigs;
import com.meituan.android.common.mtguard.MTGuard;
import com.meituan.android.common.mtguard.NBridge;
import com.meituan.android.common.mtguard.utils.MTGSharedPref;
import com.meituan.android.common.mtguard.utils.MTGUtils;
import com.meituan.android.common.mtguard.wtscore.plugin.collection.Additional;
import com.meituan.android.common.mtguard.wtscore.plugin.collection.siua.SIUA;
import com.meituan.android.common.mtguard.wtscore.plugin.collection.siua.SIUACallBack;
import com.meituan.android.common.mtguard.wtscore.plugin.detection.Env;
import com.meituan.android.common.mtguard.wtscore.plugin.detection.EnvCheck;
import com.meituan.android.common.mtguard.wtscore.plugin.detection.uiautomator.Processor;
import com.meituan.android.common.mtguard.wtscore.plugin.encryption.WTCrypt;
import com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors.CommonCandyInterceptor;
import com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors.Ok3CandyInterceptor;
import com.meituan.android.common.mtguard.wtscore.plugin.store.WTStore;
import com.meituan.android.common.utils.mtguard.MTGLog.MTGuardLog;
import com.sankuai.android.jarvis.JarvisPool;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MTGAdapterImpl extends MTGAdapter {
    /**
     * Supplies the env checker, DFP cypher, id callback and default DfpManager that the dfp
     * methods and the refresh timer need.
     */
    private MTGConfigs.MTGInterfaces mInterfaces;

    public MTGAdapterImpl(Context context, String versionName, String appKey, String picName, String secName) {
        super(context, versionName, appKey, picName, secName);
        mInterfaces = new MTGConfigs.MTGInterfaces(mContext);
    }

    @Override
    public Map<String, String> sig4babel(String method, String path, String query, String scheme, String host,byte[] body) {
        // URI.create throws IllegalArgumentException on a malformed path, and here nothing catches
        // it, unlike in sig4webview.
        return requestSignatureForBabel(method, URI.create(path), query, scheme, host, body);
    }

    @Override
    public Map<String, String> sig4webview(String method, String url, String query, String scheme, String host, byte[] body) {
        if (url == null) {
            return null;
        }
        try {
            String encoding = null;
            String host_ = null;
            // For GET, both encoding and host_ stay null, so neither reaches the signature. For
            // other methods the host is passed on, and scheme acts only as a flag: POST with
            // scheme "GZIP" gives encoding "gzip", while any other scheme leaves encoding null.
            if (!method.equalsIgnoreCase("get")) {
                if (scheme.equalsIgnoreCase("gzip")) {
                    encoding = "gzip";
                    host_ = host;
                } else {
                    host_ = host;
                }
            }
            Map<String, String> headers = requestSignatureForBabel(method, URI.create(url), query, encoding, host_, body);
            if (headers != null) {
                // The map is a mutable HashMap, so the version marker can sit beside mtgsig.
                headers.put("mtgver", "v4");
            }
            return headers;
        } catch (Throwable e) {
            MTGuardLog.error(e);
        }
        return null;
    }

    @Override
    public void uploadDeviceInfo(DeviceInfoProvider deviceInfoProvider, DfpConfig2 dfpConfig2, boolean dfpId) {
        // Each call builds a new DfpManager and forwards the dfpId flag unchanged to loadIdAsync.
        DfpManager deviceInfoManager = new DfpManager(mContext, deviceInfoProvider, mInterfaces.getAdditionalEnvChecker(), new Ok3CandyInterceptor(), MTGConfigs.getMtgVN(), mInterfaces.getDfpCypher(), dfpConfig2, null, null);
        deviceInfoManager.loadIdAsync(dfpId);
    }

    @Override
    public String dfpdata(DeviceInfoProvider deviceInfoProvider) {
        // Synchronous variant: it returns getDeviceId directly, whereas the overload below
        // delivers its result through the callback via requestDeviceId2.
        DfpManager deviceInfoManager = new DfpManager(mContext, deviceInfoProvider, mInterfaces.getAdditionalEnvChecker(), new Ok3CandyInterceptor(), MTGConfigs.getMtgVN(), mInterfaces.getDfpCypher(), mInterfaces.getDfpIdCallback(), null, null);
        return deviceInfoManager.getDeviceId();
    }

    @Override
    public void dfpdata(DeviceInfoProvider deviceInfoProvider, DfpCallback callback) {
        DfpManager deviceInfoManager = new DfpManager(mContext, deviceInfoProvider, mInterfaces.getAdditionalEnvChecker(), new Ok3CandyInterceptor(), MTGConfigs.getMtgVN(), mInterfaces.getDfpCypher(), mInterfaces.getDfpIdCallback(), callback, null);
        deviceInfoManager.requestDeviceId2();
    }

    @Override
    public void dfpid(DeviceInfoProvider deviceInfoProvider, DfpConfig2 dfpConfig2) {
        // Same as uploadDeviceInfo with the flag fixed to false; the background timer in postDfp
        // passes true instead.
        uploadDeviceInfo(deviceInfoProvider, dfpConfig2, false);
    }

    @Override
    public byte[] siua() {
        return new SIUA(mContext).siua();
    }

    @Override
    public void siua(SIUACallBack siuaCallBack) {
        new SIUA(mContext).siua(siuaCallBack);
    }

    @Override
    public boolean encStore(String file, byte[] data, String salt) {
        return WTStore.save(file, data, salt);
    }

    @Override
    public byte[] encLoad(String file, String salt) {
        return WTStore.load(file, salt);
    }

    @Override
    public void beforeInit() {
        // The checks run in order: non-empty, exactly 36 characters, lowercase-hex UUID. Each
        // failure logs and returns early, which skips the BatteryMonitor setup, but onInit still
        // goes on to call doInit. A 36-character key in uppercase hex passes the length check and
        // fails the pattern.
        if (mAppKey.isEmpty()) {
            MTGuardLog.error(new NullPointerException("appKey is not valid"));
            return;
        }
        if(mAppKey.length() != 36) {
            MTGuardLog.error(new RuntimeException("appKey len(" + mAppKey.length() + ") not match, appKey should be a uuid format which length is 36."));
            return;
        }
        // The lengths add up to 36 (8+1 + 3×(4+1) + 12), in line with the length check above. The
        // pattern accepts only lowercase a-f.
        Pattern uuidPattern = Pattern.compile("([a-f0-9]{8}-)([a-f0-9]{4}-){3}([a-f0-9]{12})");
        Matcher matcher = uuidPattern.matcher(mAppKey);
        if(!matcher.matches()) {
            MTGuardLog.error(new RuntimeException("appKey should be a uuid, check appKey seed please."));
            return;
        }
        // Called only so the monitor is created with the context; the returned instance is
        // discarded.
        BatteryMonitor.getInstance(mContext);
    }

    @Override
    public void doInit() {
        // Returns at once after a success. If the native library is not loaded or native init
        // fails, the flag is set to false explicitly.
        if (MTGuard.initSuccess) {
            return;
        }
        if (!MTGuard.isLoaded) {
            MTGuard.initSuccess = false;
            return;
        }
        if (!initNative()) {
            MTGuard.initSuccess = false;
            return;
        }
        MTGuard.initSuccess = true;
    }

    @Override
    public void afterInit() {
        postDfp();
    }

    @Override
    public void onInit() {
        if (MTGuard.initSuccess) {
            return;
        }
        // The order matters: the key is checked, then native init runs, and postDfp is reached
        // only when initSuccess has become true.
        beforeInit();
        doInit();
        if (MTGuard.initSuccess) {
            afterInit();
        }
    }

    @Override
    public byte[] onCrypt(byte[] bytes, String key, int mode) {
        // The int mode is compared with enum ordinals; a value matching neither ENC nor DEC
        // returns null.
        if (mode == WTCrypt.MODE.ENC.ordinal()) {
            return WTCrypt.crypt(bytes, key, WTCrypt.MODE.ENC);
        } else if (mode == WTCrypt.MODE.DEC.ordinal()) {
            return WTCrypt.crypt(bytes, key, WTCrypt.MODE.DEC);
        }
        return null;
    }

    @Override
    public int onDetect(Env env) {
        return EnvCheck.checkEnv(env);
    }

    @Override
    public void uiAutomatorCheck(View view) {
        Processor.uiAutomatorDetection(view);
    }

    @Override
    public void uiAutomatorCheck(Activity activity) {
        Processor.uiAutomatorDetection(activity);
    }

    @Override
    public boolean accStatus() {
        return AccessibilityUtils.isAccessibilityEnabled(mContext);
    }

    @Override
    public String accInfo() {
        return AccessibilityUtils.getAccessibilityInfo(mContext);
    }

    /**
     * A fresh interceptor is made for each request, and its signature is stored under the single
     * key "mtgsig".
     */
    private Map<String, String> requestSignatureForBabel(String method, URI uri, String query, String scheme, String host, byte[] body) {
        CommonCandyInterceptor interceptor = new CommonCandyInterceptor();
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("mtgsig", interceptor.getRequestSignature(method, uri, query, scheme, host, body));
        return headers;
    }

    private boolean initNative() {
        // The first element of the returned array is unboxed to an int status: 0 means success,
        // and any other value is logged with that code before returning false.
        Object[] np_output = NBridge.main(111, new Object[1]);
        if (np_output == null) {
            return false;
        }
        Object tmp_init_ret = np_output[0];
        int init_ret = (int) tmp_init_ret;
        if (init_ret == 0) {
            return true;
        } else {
            MTGuardLog.error(new RuntimeException("MTGuard init native failed: errno " + init_ret));
            return false;
        }
    }

    private void postDfp() {
        // Scheduling happens only when verify() passes, and only in the main process when the
        // daemon flag is not set.
        if (!MTGuard.verify()) {
            return;
        }
        try {
            if (MTGUtils.isMainProcess(mContext) && !MTGuard.isDaemon.get()) {
                Runnable sensorInfo = new Runnable(){
                    @Override
                    public void run(){
                        try {
                            SensorInfo.getInstance(mContext);
                        } catch (Exception e) {
                            MTGuardLog.error(e);
                        }
                    }
                };
                // Sensor collection runs on the shared executor, off the calling thread, and its
                // exceptions are logged inside the task.
                JarvisPool.sharedExecutor().execute(sensorInfo);
                // The Timer owns a background thread named "mtg-device-id". Its first run comes
                // 20,000 ms after scheduling, then it repeats every 86,400,000 ms (24 h).
                Timer deviceIdTimer = new Timer("mtg-device-id");
                deviceIdTimer.schedule(
                        new TimerTask() {
                            @Override
                            public void run() {
                                try {
                                    DfpManager dfpManager = mInterfaces.getDefaultDfpManager();
                                    // Nothing happens on a tick unless the stored device id has
                                    // expired.
                                    if (dfpManager.isIdExpired()) {
                                        MTGSharedPref sharedPref = new MTGSharedPref(mContext);
                                        long curts = System.currentTimeMillis();
                                        // 604,800,000 ms is seven days, so the pdd extra is
                                        // attached at most weekly. The timestamp is saved only
                                        // when extradata is non-null, so a null result is retried
                                        // on the next expired tick.
                                        if (curts - sharedPref.getLastPDDTime() >= 604800000L) { //1000*60*60*24*7
                                            byte[] extradata = Additional.deviceInfo();
                                            if (extradata != null) {
                                                String extra = Base64.encodeToString(extradata, Base64.DEFAULT);
                                                // Base64.DEFAULT wraps its output every 76
                                                // characters. Removing "\n" leaves a single-line
                                                // value for the extras map.
                                                extra = extra.replace("\n", "");
                                                Map<String, String> extras = new HashMap<String, String>(1);
                                                extras.put("pdd", extra);
                                                dfpManager.setExtras(extras);
                                                sharedPref.setPDDTime(curts);
                                            }
                                        }
                                        // Runs on every tick where the id has expired, whether or
                                        // not pdd was attached this time.
                                        dfpManager.loadIdAsync(true);
                                    }
                                } catch (Exception e) {
                                    MTGuardLog.error(e);
                                }
                            }
                        },
                        20000, // 20s
                        86400000 // 24h
                );
            }
        } catch (Exception e) {
            MTGuardLog.error(e);
            // Setting isDaemon makes the check at the top of this try skip scheduling on any later
            // postDfp call.
            MTGuard.isDaemon.set(true);
        }
    }
}
