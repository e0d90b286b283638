/*
 * Turns TTS player initialisation messages into metrics. Each message is mapped by substring to a
 * bd or mt key. Info messages are counted with a zero-length duration; errors are reported with
 * code -700 and written to the Carrier event log. Messages that are empty or name neither player
 * produce nothing.
 */
package com.meituan.qcs.r.android.sound.impl;

import android.text.TextUtils;

import com.meituan.qcs.android.voice.base.business.InitPlayerListener;
import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.carrier.android.report.CatReportClient;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class InitPlayerImpl implements InitPlayerListener {
    /**
     * Equals the literal that onError reports.
     */
    public static final int INIT_ERROR_CODE = -700;
    private static final String BD_INIT_KEY = "qcs.r.android.voice.bd.init";
    private static final String MT_INIT_KEY = "qcs.r.android.voice.mt.init";
    public static ChangeQuickRedirect quickRedirect;

    @Override // com.meituan.qcs.android.voice.base.business.InitPlayerListener
    public final void onInfo(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6683f619d2e40050a35bc59b32c564fc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6683f619d2e40050a35bc59b32c564fc");
            return;
        }
        String initKey = getInitKey(str);
        if (TextUtils.isEmpty(initKey)) {
            return;
        }
        // Zero timestamp and zero duration: the report records that initialisation info arrived,
        // not how long it took.
        CatReportClient.getInstance().reportDurationChecked(0L, initKey, 0, 0L);
    }

    @Override // com.meituan.qcs.android.voice.base.business.InitPlayerListener
    public final void onError(int i, String str) {
        Object[] objArr = {Integer.valueOf(i), str};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f1f4aa1927e69d2ba81bce518ddb3c55", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f1f4aa1927e69d2ba81bce518ddb3c55");
            return;
        }
        String initKey = getInitKey(str);
        if (TextUtils.isEmpty(initKey)) {
            return;
        }
        // Example: code 5 with message "MtTtsSoundsPlayer init failed" reports -700 under
        // MT_INIT_KEY and logs "init tts mt" with detail "5: MtTtsSoundsPlayer init failed".
        CatReportClient.getInstance().reportCodeChecked(-700, initKey);
        Carrier.logEvent("TTS", "init tts " + getPlayerType(str), i + ": " + str);
    }

    private String getInitKey(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // Checks BdTtsSoundsPlayer before MtTtsSoundsPlayer, so a message that contains both maps
        // to the bd key; getPlayerType follows the same order and must stay in step with this
        // method.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3275cd7f5fd24591624da2d01ca05f21", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3275cd7f5fd24591624da2d01ca05f21") : TextUtils.isEmpty(str) ? "" : str.contains("BdTtsSoundsPlayer") ? BD_INIT_KEY : str.contains("MtTtsSoundsPlayer") ? MT_INIT_KEY : "";
    }

    private String getPlayerType(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "798676cc007556575535d3cece8d5254", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "798676cc007556575535d3cece8d5254") : TextUtils.isEmpty(str) ? "" : str.contains("BdTtsSoundsPlayer") ? "bd" : str.contains("MtTtsSoundsPlayer") ? "mt" : "";
    }
}
