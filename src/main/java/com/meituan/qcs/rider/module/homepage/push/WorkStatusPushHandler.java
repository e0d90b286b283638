package com.meituan.qcs.rider.module.homepage.push;

import com.meituan.qcs.commonpush.interfaces.MessageHandler;
import com.meituan.qcs.commonpush.model.CommonPushMessage;
import com.meituan.qcs.driver.module.homepage.model.PushMessage2;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Push handler for work status changes. It only notifies the user manager, whose work status
 * listeners then decide whether to start or stop polling.
 */
public final class WorkStatusPushHandler implements MessageHandler<PushMessage2> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Plain push messages carry nothing this handler uses.
     */
    @Override // com.meituan.qcs.commonpush.interfaces.MessageHandler
    public final void onMessage(CommonPushMessage commonPushMessage) {
    }

    @Override // com.meituan.qcs.commonpush.interfaces.MessageHandler
    public final void onData(PushMessage2 homePagePushMessage) {
        Object[] objArr = {homePagePushMessage};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "05759951e7bfb9959d6c40487550acdb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "05759951e7bfb9959d6c40487550acdb");
        } else {
            // "NotifyOnline": the driver is at work. Driver.goOffline() is the call that sets the
            // work flag (isOnline() true) and tells the work status listeners, which start polling.
            DriverManagerImpl.getInstance().getDriver().goOffline();
        }
    }
}
