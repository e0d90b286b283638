/*
 * A Runnable bound to one MapRectMonitor that triggers that monitor's recenter step each time it
 * runs. The monitor posts it on the NaviView with a delay, and the step it calls may post it
 * again, forming the periodic recenter loop.
 */
package com.meituan.qcs.rider.navigation.componentview.map;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 回正摄像头计时 task
 */
public final class RouteCameraUpdater implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MapRectMonitor owner;


    public RouteCameraUpdater(MapRectMonitor owner) {
        this.owner = owner;
    }

    /**
     * @param owner 摄像头管理者
     * @return 回正倒计时 task
     */
    public static Runnable create(MapRectMonitor owner) {
        if(PatchProxy.isSupport(new Object[]{owner}, null, changeQuickRedirect, true, "48dade078b0abcc965f707ea3950adac", 4611686018427387904L)){
            return (Runnable) PatchProxy.accessDispatch(new Object[]{owner}, null, changeQuickRedirect, true, "48dade078b0abcc965f707ea3950adac");
        }

        return new RouteCameraUpdater(owner);
    }

    @Override
    public final void run() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2c9a28ff3ea483dd5f0170d923910461", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2c9a28ff3ea483dd5f0170d923910461");
            return;
        }

        // Recentering, and any reposting of this task, is left to the owner, which gates both on
        // the tip settings.
        owner.updateCameraAndSchedule();
    }
}
