/*
 * Keeps one shared TrackController that forwards track start and stop events to a NaviInfoManager
 * supplied through setNaviInfoManager. startTrack and stopTrack each submit a task to
 * LocateThreadPool, and that task reads the manager field only when it runs, not when the call is
 * made. If no manager is set by then, the event is logged and dropped. getCurrTrackId reads the
 * manager straight away and returns "NULL" when there is none. Every method first asks PatchProxy
 * and, when support is reported, hands the call to accessDispatch in place of its own body.
 */
package com.meituan.android.common.locate;

import com.meituan.android.common.locate.reporter.NaviInfoManager;
import com.meituan.android.common.locate.util.LocateThreadPool;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 为开发者提供单点上报轨迹记录功能
 * <p>
 * 注意：startTrack 与 stopTrack 需要成对调用，标志着事件有开始有结束
 */
public class TrackController {

    /**
     * Static redirect handle passed to every PatchProxy check in the outer class; each anonymous
     * Runnable declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "TrackController ";
    /**
     * Created lazily on the first getInstance call and shared by all callers afterwards.
     */
    private static TrackController controller;
    private NaviInfoManager manager;

    /**
     * Synchronized, so two threads making the first call at once cannot each create an instance.
     */
    public static synchronized TrackController getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "feda41ce7475a0381ec7736211eb0001", 4611686018427387904L)) {
            return (TrackController) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "feda41ce7475a0381ec7736211eb0001");
        }
        if (controller == null) {
            controller = new TrackController();
        }
        return controller;
    }

    /**
     * Passing null makes later-running start and stop tasks log and skip. A task already queued
     * uses whatever manager is set when it executes.
     */
    public void setNaviInfoManager(NaviInfoManager manager) {
        this.manager = manager;
    }

    private NaviInfoManager getNaviInfoManager() {
        return manager;
    }

    /**
     * 获取当前轨迹 ID
     *
     * @return 当前轨迹 ID，未设置 manager 时返回 "NULL"
     */
    public String getCurrTrackId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "71c30c680a0b972f7e6e6ba0e1eb686b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "71c30c680a0b972f7e6e6ba0e1eb686b");
        }
        // Unlike the track methods, this runs on the caller's thread and needs no pairing.
        if (manager != null) {
            return manager.getCurrentTrackId();
        } else {
            return "NULL";
        }
    }

    /**
     * 上报开始轨迹，与stopTrack一一对应
     *
     * @param tag     开发者指定 tag
     * @param niceid  本条轨迹的关联 ID
     * @param extjson 上报的轨迹关联信息
     */
    public void startTrack(final String tag, final String niceid, final String extjson) {
        if (PatchProxy.isSupport(new Object[]{tag, niceid, extjson}, this, changeQuickRedirect, false, "e989ccdfe46dcc9e288a9b94d21ba0cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, niceid, extjson}, this, changeQuickRedirect, false, "e989ccdfe46dcc9e288a9b94d21ba0cb");
            return;
        }
        // The method returns before onTrackStart runs, so a caller cannot observe failure or
        // completion here.
        LocateThreadPool.getInstance().submit(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d5eb5cf68a084e5728063dc112b20214", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d5eb5cf68a084e5728063dc112b20214");
                    return;
                }
                // A local copy makes the null check and the call use the same reference, even if
                // setNaviInfoManager replaces the field in between.
                NaviInfoManager naviInfoManager = manager;
                if (naviInfoManager == null) {
                    LogUtils.d(TAG + "startTrack manager is null");
                    return;
                }
                naviInfoManager.onTrackStart(tag, niceid, extjson);
            }
        });
    }

    /**
     * 上报结束轨迹，与startTrack一一对应
     */
    public void stopTrack() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ca20b1c18b424e8864d833c390a756e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ca20b1c18b424e8864d833c390a756e3");
            return;
        }
        // Submitted the same way as startTrack, so stopping is also asynchronous and silently
        // ignored without a manager.
        LocateThreadPool.getInstance().submit(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "21279dc12c3883f7b47c6905c0807f92", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "21279dc12c3883f7b47c6905c0807f92");
                    return;
                }
                // Same local-copy reason as in startTrack.
                NaviInfoManager naviInfoManager = manager;
                if (naviInfoManager == null) {
                    LogUtils.d(TAG + "stopTrack manager is null");
                    return;
                }
                naviInfoManager.onTrackStop();
            }
        });
    }
}
