/*
 * Supplies the guard's version and the pieces a DfpManager needs for the guard's own fingerprint
 * requests. MTGInterfaces makes one of each piece per instance: an environment checker that asks
 * MTGuard and its native probes, a cipher keyed by the adapter's app key, a callback that stores
 * the returned id in MTGuard.mDfpID, and a parameter provider. getDefaultDfpManager wires these
 * into one lazily made manager and also hands it an Ok3CandyInterceptor. Every piece reads
 * MTGuard's static state at call time, so its answers change once MTGuard.init has installed an
 * adapter.
 */
package com.meituan.android.common.mtguard;

import android.content.Context;

import com.meituan.android.common.dfingerprint.DeviceInfoProvider;
import com.meituan.android.common.dfingerprint.DfpConfig2;
import com.meituan.android.common.dfingerprint.DfpManager;
import com.meituan.android.common.dfingerprint.collection.utils.AccessibilityUtils;
import com.meituan.android.common.dfingerprint.interfaces.Cypher;
import com.meituan.android.common.dfingerprint.interfaces.EnvironmentChecker;
import com.meituan.android.common.mtguard.wtscore.adapter.MTGAdapter;
import com.meituan.android.common.mtguard.wtscore.plugin.detection.Env;
import com.meituan.android.common.mtguard.wtscore.plugin.detection.EnvCheck;
import com.meituan.android.common.mtguard.wtscore.plugin.encryption.WTCrypt;
import com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors.Ok3CandyInterceptor;

/**
 * The guard's version and the parts its fingerprint requests are built from.
 */
public final class MTGConfigs {
    /**
     * Sent as both the channel and the source parameter by GuardInfoProvider.
     */
    private static final String MTGURD = "MTGuard";

    private MTGConfigs() {
    }

    /**
     * The version name from the build config; it is passed to the default DfpManager and returned
     * by three of GuardInfoProvider's parameters.
     */
    public static String getMtgVN() {
        return BuildConfig.MTG_VN;
    }

    public static int getMtgVC() {
        return BuildConfig.MTG_VC;
    }

    /**
     * The guard's environment checks, cipher, id callback and parameters, for the DfpManagers the
     * adapter builds.
     */
    public static final class MTGInterfaces {
        private final Context context;
        private final EnvironmentChecker additionalEnvChecker;
        private final Cypher dfpCypher;
        private final DfpConfig2 dfpIdCallback;
        private final DeviceInfoProvider dfpInfoProvider;
        /**
         * Null until the first getDefaultDfpManager call, and guarded by this instance's lock.
         */
        private DfpManager defaultDfpManager;

        /**
         * Each instance makes its own checker, cipher, callback and provider, so two instances
         * share no objects, though they still share MTGuard's static state.
         */
        public MTGInterfaces(Context context) {
            this.context = context;
            this.additionalEnvChecker = new GuardEnvChecker(context);
            this.dfpCypher = new GuardCypher();
            this.dfpIdCallback = new DfpIdCallback();
            this.dfpInfoProvider = new GuardInfoProvider();
        }

        public EnvironmentChecker getAdditionalEnvChecker() {
            return additionalEnvChecker;
        }

        public Cypher getDfpCypher() {
            return dfpCypher;
        }

        public DfpConfig2 getDfpIdCallback() {
            return dfpIdCallback;
        }

        /** The manager the daily id refresh uses, made once with the guard's own parameters. */
        public synchronized DfpManager getDefaultDfpManager() {
            // The check runs under the lock, so concurrent first callers get the same manager
            // rather than two.
            if (defaultDfpManager == null) {
                defaultDfpManager = new DfpManager(context, dfpInfoProvider, additionalEnvChecker, new Ok3CandyInterceptor(),
                        getMtgVN(), dfpCypher, dfpIdCallback, null, null);
            }
            return defaultDfpManager;
        }
    }

    /** Keeps the id the server gives while it has not expired. */
    static final class DfpIdCallback implements DfpConfig2 {
        @Override
        public void onSuccess(String dfp, long expireTime, String msg) {
            // expireTime is compared as epoch milliseconds: an id whose expiry has passed, or is
            // zero, is dropped and any earlier id stays.
            if (System.currentTimeMillis() <= expireTime) {
                MTGuard.mDfpID = dfp;
            }
        }

        /**
         * A failure leaves mDfpID as it was.
         */
        @Override
        public void onFailed(int errorCode, String msg) {
        }
    }

    /** Encrypts the device info with the guard's app key. */
    static final class GuardCypher implements Cypher {
        @Override
        public byte[] encrypt(byte[] data) {
            return WTCrypt.crypt(data, appKey(), WTCrypt.MODE.ENC);
        }

        @Override
        public byte[] decrypt(byte[] data) {
            return WTCrypt.crypt(data, appKey(), WTCrypt.MODE.DEC);
        }

        /**
         * Null before MTGuard.init has made an adapter.
         */
        private static String appKey() {
            MTGAdapter adapter = MTGuard.getAdapter();
            return adapter == null ? null : adapter.mAppKey;
        }
    }

    /** The guard's own answers to the environment checks. */
    static final class GuardEnvChecker implements EnvironmentChecker {
        private final Context context;

        GuardEnvChecker(Context context) {
            this.context = context;
        }

        /** The native core runs the probe; until it is loaded and verified nothing is detected. */
        private static boolean detected(Env env) {
            // Any non-zero probe result counts, so a result of 2 gives true just as 1 does.
            return MTGuard.verify() && EnvCheck.checkEnv(env) != 0;
        }

        @Override
        public boolean hook() {
            return detected(Env.XPOSED);
        }

        @Override
        public boolean debug() {
            return detected(Env.DEBUG);
        }

        @Override
        public boolean emu() {
            return detected(Env.EMU);
        }

        @Override
        public boolean sandbox() {
            return detected(Env.SANDBOX);
        }

        @Override
        public boolean root() {
            // Unlike the other checks this does not go through verify(): it looks for su binaries
            // on disk, so it can answer true before the native core is ready.
            return MTGuard.isrootDetect();
        }

        @Override
        public boolean rom() {
            return detected(Env.ROM);
        }

        @Override
        public boolean sig() {
            return detected(Env.SIG);
        }

        @Override
        public boolean loader() {
            return detected(Env.REMOTE);
        }

        @Override
        public boolean isProxy() {
            return detected(Env.PROXY);
        }

        @Override
        public boolean accStatus() {
            return AccessibilityUtils.isAccessibilityEnabled(context);
        }

        @Override
        public String accInfos() {
            String info = MTGuard.getAccessibilityInfos();
            // Gives "unknown" when no adapter exists yet or the adapter has no info.
            return info == null ? "unknown" : info;
        }

        @Override
        public int uiAutomatorCounts() {
            return MTGuard.uiAutomatorClickCount();
        }

        @Override
        public int hasMal() {
            // Passes the probe's number through rather than a yes or no, and 0 while the core is
            // not verified.
            return MTGuard.verify() ? EnvCheck.checkEnv(Env.MAL) : 0;
        }
    }

    /** The parameters the guard adds to its own fingerprint requests. */
    static final class GuardInfoProvider implements DeviceInfoProvider {
        @Override
        public String getMagicNumber() {
            return getMtgVN();
        }

        @Override
        public String getPushToken() {
            return getMtgVN();
        }

        @Override
        public String getChannel() {
            return MTGURD;
        }

        /**
         * Reads DfpId, not the mDfpID that DfpIdCallback writes.
         */
        @Override
        public String getUUID() {
            return MTGuard.DfpId;
        }

        @Override
        public String source() {
            return MTGURD;
        }

        @Override
        public String business() {
            return "bus";
        }

        @Override
        public String dpid() {
            return getMtgVN();
        }

        @Override
        public String optional() {
            // No optional parameter is sent.
            return null;
        }
    }
}
