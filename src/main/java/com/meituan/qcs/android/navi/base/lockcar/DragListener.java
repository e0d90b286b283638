/*
 * Turns map gesture events into lock-state changes on a LockCarImpl: while a gesture moves it
 * requests a delayed re-lock, and when it ends it unlocks. Both paths first log the controller's
 * locked, running and enable flags, then stop when the lock feature is switched off.
 */
package com.meituan.qcs.android.navi.base.lockcar;

import com.meituan.qcs.android.map.MapLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 地图手势回调，按手势解锁或重新锁车
 */
public final class DragListener implements MapGestureDispatcher.MapGestureCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Controller whose package-visible flags are read here; it registers this listener itself when
     * it rebuilds its gesture dispatcher.
     */
    private final LockCarImpl lockCar;

    public DragListener(LockCarImpl lockCarImpl) {
        this.lockCar = lockCarImpl;
    }

    /**
     * lockCarNow queues a lock after the controller's delay, but nothing is queued if the car is
     * already locked or the controller is not running; while unlocked, each move restarts the
     * countdown.
     */
    @Override
    public final void onGestureMove() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "29c6876bdae2da23d980f15d87b1fb57", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "29c6876bdae2da23d980f15d87b1fb57");
            return;
        }
        MapLogger.debug("TencentLockCar IViewDraggedListener unlock mIsLocked = " + this.lockCar.locked + ", mIsRunning = " + this.lockCar.running + "\uff0cmIsEnableLockCar = " + this.lockCar.enableLockCar);
        if (!this.lockCar.enableLockCar) {
            return;
        }
        this.lockCar.lockCarNow();
    }

    /**
     * When running, unlockCar drops the lock queued during the move, and it flips the state only
     * if the car was locked.
     */
    @Override
    public final void onGestureEnd() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5649c6ba7a0ae83cf78784910732a461", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5649c6ba7a0ae83cf78784910732a461");
            return;
        }
        MapLogger.debug("TencentLockCar IViewDraggedListener unlock mIsLocked = " + this.lockCar.locked + ", mIsRunning = " + this.lockCar.running + "\uff0cmIsEnableLockCar = " + this.lockCar.enableLockCar);
        if (this.lockCar.enableLockCar) {
            this.lockCar.unlockCar();
        }
    }
}
