/*
 * Keeps one process-wide registry that maps session ids to QcsMap2 instances, so a map can outlive
 * one platform view and be handed to the next view for the same session. QcsMapView looks maps up
 * and adds new ones, and QcsMap2.release removes its own entry. The instance is created lazily
 * through SingletonHolder.
 */
package com.meituan.qcs.qcsfluttermap;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * Qcs地图的管理类
 */
public final class QcsMapController {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * HashMap keyed by session id, one map per session; adding again under the same id replaces
     * the earlier entry.
     */
    Map<String, QcsMap2> qcsMaps;

    private QcsMapController() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2f0dcd77511568d946d70e6f6a723a23", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2f0dcd77511568d946d70e6f6a723a23");
        } else {
            qcsMaps = new HashMap<>();
        }
    }

    /**
     * Delegates to SingletonHolder, whose static initializer builds the controller the first time
     * that class is used; the JVM runs this initializer once.
     */
    public static QcsMapController getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "ba5df86b94d8bf9fe703bb130628112e", 4611686018427387904L)) {
            return (QcsMapController) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "ba5df86b94d8bf9fe703bb130628112e");
        } else {
            return QcsMapController.SingletonHolder.getInstance();
        }
    }

    /**
     * 通过会话id，获取Qcs地图
     * @param sessionId 会话id
     * @return Qcs地图
     */
    @Nullable
    public final QcsMap2 getQcsMap(final String sessionId) {
        if (PatchProxy.isSupport(new Object[]{sessionId}, this, changeQuickRedirect, false, "fc89ddbb2f6686046eda6c0317350b7d", 4611686018427387904L)) {
            return (QcsMap2) PatchProxy.accessDispatch(new Object[]{sessionId}, this, changeQuickRedirect, false, "fc89ddbb2f6686046eda6c0317350b7d");
        } else {
            FlutterLogger.debug( "[QcsMapController] getQcsMap > sessionId: " + sessionId);
            // Returns null when no map is stored for the id, which tells QcsMapView to build a new
            // one.
            return this.qcsMaps.get(sessionId);
        }
    }

    /**
     * 将Qcs地图加入到管理列表中
     * @param sessionId 会话id
     * @param qcsMap Qcs地图
     */
    public final void addQcsMap(String sessionId, QcsMap2 qcsMap) {
        if (PatchProxy.isSupport(new Object[]{sessionId, qcsMap}, this, changeQuickRedirect, false, "6a527f89b9deb639baf0236bb3fcde73", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{sessionId, qcsMap}, this, changeQuickRedirect, false, "6a527f89b9deb639baf0236bb3fcde73");
        } else {
            FlutterLogger.debug("[QcsMapController] addQcsMap > sessionId: " + sessionId);
            // An empty id or a null map is only logged, and the entry is still stored.
            if (TextUtils.isEmpty(sessionId) || qcsMap == null) {
                FlutterLogger.error("[QcsMapController] addQcsMap > sessionId: " + sessionId + ", qcsMap: " + qcsMap);
            }

            this.qcsMaps.put(sessionId, qcsMap);
        }
    }

    /**
     * 将Qcs地图从管理列表中移除
     * @param sessionId 会话id
     */
    public final void removeQcsMap(String sessionId) {
        if (PatchProxy.isSupport(new Object[]{sessionId}, this, changeQuickRedirect, false, "71f875159f328b0da25333510e9b9621", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{sessionId}, this, changeQuickRedirect, false, "71f875159f328b0da25333510e9b9621");
            return;
        }
        FlutterLogger.debug(  "[QcsMapController] removeQcsMap > sessionId: " + sessionId);
        // Removing an id that is not present has no effect.
        this.qcsMaps.remove(sessionId);
    }

    /**
     * Initialized only when getInstance first touches it, so the controller is not built until it
     * is needed.
     */
    static final class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final QcsMapController instance;

        public SingletonHolder() {
        }

        public static QcsMapController getInstance() {
            return instance;
        }

        static {
            instance = new QcsMapController();
        }
    }
}
