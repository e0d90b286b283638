/*
 * Runs delayed lock requests for a LockCarImpl: on message code 1 it runs the subclass's
 * prepareLock, marks the controller locked and notifies listeners with true. It checks neither
 * running nor locked. After stop no lock message is left for it to handle, because stop removes
 * them all.
 */
package com.meituan.qcs.android.navi.base.lockcar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 处理延迟锁车消息
 */
public final class LockMessageHandler extends Handler {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final LockCarImpl lockCar;

    public LockMessageHandler(LockCarImpl lockCarImpl, Looper looper) {
        super(looper);
        this.lockCar = lockCarImpl;
    }

    @Override
    public final void handleMessage(Message msg) {
        Object[] objArr = {msg};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "43e37246d6a2058ec4fff3491c619b7c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "43e37246d6a2058ec4fff3491c619b7c");
            return;
        }
        // Handler's default handleMessage does nothing, so this adds no behavior; message codes
        // other than 1 are ignored.
        super.handleMessage(msg);
        switch (msg.what) {
            case 1 :
                // prepareLock runs before locked is set, so a subclass that reads isLocked inside
                // it still sees false.
                this.lockCar.prepareLock();
                LockCarImpl lockCarImpl = this.lockCar;
                lockCarImpl.locked = true;
                lockCarImpl.notifyListeners(lockCarImpl.locked);
                break;
        }
    }
}
