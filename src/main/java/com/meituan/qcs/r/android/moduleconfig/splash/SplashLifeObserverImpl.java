/*
 * Reacts to splash-screen lifecycle callbacks. On start it reports user info. On a permission
 * grant or denial it logs a Sniffer event and, once per install, records the first-install time
 * and whether fine location is granted. On finish it signals the caller's handler with message 1;
 * when the user has just agreed, it first prefetches the uuid and waits one second to run the
 * application's deferred init before sending that message. Every method opens with the same
 * PatchProxy check: when isSupport reports a redirect, accessDispatch handles the call and the
 * method body is skipped. The class keeps no instance state; its only persistent state is the
 * first-install flag in the default PreferenceStore.
 */
package com.meituan.qcs.r.android.moduleconfig.splash;

import android.Manifest;
import android.os.Handler;
import android.support.v4.content.ContextCompat;

import com.meituan.android.common.sniffer.Sniffer;
import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.android.MApplication;
import com.meituan.qcs.carrier.android.report.UserInfoReporter;
import com.meituan.qcs.r.android.sound.TtsSoundsPlayerHelper;
import com.meituan.qcs.r.module.splash.api.ISplashLifeObserver;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.qcs.module.toolkit.UUIDProvider;
import com.meituan.qcs.r.module.toolkit.statics.PageStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class SplashLifeObserverImpl implements ISplashLifeObserver {

    /**
     * Tag for the thread trace written on the finish path where agreement was not just given.
     */
    private static final String TAG = "SplashLifeObserverImpl";

    public static ChangeQuickRedirect patchRedirect;
    private static final int MESSAGE_WHAT = 1;

    @Override
    public final void onSplashStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1fecf2b6e4c2fbc5002a4d087e99293f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1fecf2b6e4c2fbc5002a4d087e99293f");
            return;
        }
        // Called on each start with no condition; nothing here depends on agreement or on
        // permission results.
        UserInfoReporter.reportUserInfo();
    }

    @Override
    public final void onPermissionGranted() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3e1b2d61a1aa01a62beb81c61a01922d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3e1b2d61a1aa01a62beb81c61a01922d");
            return;
        }
        // TTS playback is set up only on the grant path; the denial path skips it and only logs.
        TtsSoundsPlayerHelper.init(MApplication.getContext());
        Sniffer.logEventBasic("qcs_r", "module_splash_permission", "type_grant");

        // Both permission outcomes end here, so whichever of grant or denial arrives first on a
        // fresh install writes the first-install record.
        recordFirstInstallPermission();
    }

    @Override
    public final void onPermissionDenied() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "87cd3b08e99cf58c2ae608d229076a45", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "87cd3b08e99cf58c2ae608d229076a45");
            return;
        }
        // Denial uses the extra-value variant with empty strings for both extras, while grant uses
        // the basic call.
        Sniffer.logEventWithExtraValue("qcs_r", "module_splash_permission", "type_denied", "", "");
        recordFirstInstallPermission();
    }

    @Override
    public final void onSplashFinish(boolean agreed, Handler handler) {
        // The boolean is packed as a byte, 1 for true and 0 for false, so the redirect receives
        // both arguments as objects.
        Object[] objArr = {agreed ? (byte) 1 : (byte) 0, handler};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9c96cc8f6e10f51a04f50b41bbe70a1a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9c96cc8f6e10f51a04f50b41bbe70a1a");
            return;
        }
        // When the user has just agreed, the uuid fetch starts at once and the rest of
        // the application init, which reportPermissions left for after the agreement, waits one
        // second before the message is sent.
        if (agreed) {
            // The uuid prefetch is started before the delayed task is posted, not inside it.
            UUIDProvider.prefetchUuid();
            // The handler is dereferenced here without a null check, so a null handler throws when
            // agreed is true.
            handler.postDelayed(new Runnable() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void run() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e4a8424e47760d47548befcbf00fb8d5", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e4a8424e47760d47548befcbf00fb8d5");
                        return;
                    }
                    ((MApplication) MApplication.getContext()).initDeferred();
                    // Sent only after initDeferred returns, so whoever handles message 1 sees
                    // initialisation already done.
                    sendDelayedMessage(handler, 1, 0L);
                }
            }, 1000L);
            // Returning here stops the immediate send below from also firing; without it message 1
            // would go out before initDeferred had run.
            return;
        }
        // When z is false the agreement was given before this start, so MApplication already ran
        // initAll; the message goes out immediately.
        sendDelayedMessage(handler, 1, 0L);
        // Logged after the send, recording which thread called onSplashFinish on this path.
        Logger.trace(TAG, "elseTime call thread:" + Thread.currentThread().getName());
    }

    private void sendDelayedMessage(Handler handler, int what, long delayMillis) {
        Object[] objArr = {handler, 1, (long) 0};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "22eb92267816c85b5641053e81377329", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "22eb92267816c85b5641053e81377329");
            return;
        }

        // A null handler is ignored here, so the non-agreed path of onSplashFinish tolerates a
        // null handler.
        if (null == handler) {
            return;
        }

        // Clearing a queued message 1 first means repeated calls leave at most one pending message
        // 1 on this handler instead of delivering it several times.
        if (handler.hasMessages(1)) {
            handler.removeMessages(1);
        }

        // With zero delay the message is queued on the handler's looper at once and is handled on
        // that looper's thread, not inside this call.
        handler.sendEmptyMessageDelayed(1, 0);
    }

    /**
     * This callback and the resume, pause, stop and destroy callbacks below contain only the
     * redirect check; with no redirect they do nothing.
     */
    @Override
    public final void onSplashCreate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ee1c5b44e77cd2e02966fbc1e87d78fc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ee1c5b44e77cd2e02966fbc1e87d78fc");
            return;
        }
    }

    @Override
    public final void onSplashResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d3004fd217f341bca244665d5e4ad1b9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d3004fd217f341bca244665d5e4ad1b9");
            return;
        }
    }

    @Override
    public final void onSplashPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "078dfa1c6662cc7f0dd6b1f855103004", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "078dfa1c6662cc7f0dd6b1f855103004");
            return;
        }
    }

    @Override
    public final void onSplashStop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "89ae27007acdfa4bd93b1e6231ce5197", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "89ae27007acdfa4bd93b1e6231ce5197");
            return;
        }
    }

    @Override
    public final void onSplashDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cc80a50094e809dfd728fd9e2d7d57b7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cc80a50094e809dfd728fd9e2d7d57b7");
            return;
        }
    }

    private void recordFirstInstallPermission() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "14c7414e8db50d59cedc13c32f693910", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "14c7414e8db50d59cedc13c32f693910");
            return;
        }

        // The flag defaults to true, so on a fresh install the first call continues. The flag is
        // then set to false, so every later call, from either permission callback, returns here.
        if (!PreferenceStore.getDefault().getBoolean("isFirstInstallLxReportFineLocationPermission", true)) {
            return;
        }
        PreferenceStore.getDefault().putBoolean("isFirstInstallLxReportFineLocationPermission", false);
        // Stored right after the flag is cleared, using TimeUtils.currentTimeMillis as the
        // first-install time.
        PreferenceStore.getDefault().putLong("firstInstallTime", TimeUtils.currentTimeMillis());

        // Fine location is checked directly, whichever callback led here, so a denial of other
        // permissions still reports true if fine location is held.
        int selfPermission = ContextCompat.checkSelfPermission(AppContextHolder.appContext, Manifest.permission.ACCESS_FINE_LOCATION);
        Map<String, Object> hashMap = new HashMap<>();
        // 0 is PackageManager.PERMISSION_GRANTED; any other result, such as -1 for denied, maps to
        // type false.
        if (selfPermission == 0) {
            hashMap.put("type", "true");
        } else {
            hashMap.put("type", "false");
        }
        // The result is sent as a model-click statistic whose only parameter is the type entry.
        PageStatistics.sendModelClick(AppContextHolder.appContext, "b_qcs_j2na81oq_mc", "c_qcs_s3gw2a4o", hashMap);
    }
}
