/*
 * Receives one work status on the Android main thread, after OfflineCheckTask has fetched it with
 * a blocking call on a pool thread. When the status string equals "OFFLINE", it clears the driver
 * session; any other value, including a null string, changes nothing.
 */
package com.meituan.qcs.rider.module.homepage.push;

import android.text.TextUtils;

import com.meituan.qcs.driver.module.homepage.model.WorkStatus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Subscriber;

public final class StatusSubscriber extends Subscriber<WorkStatus> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final WorkStatusPollHandler.OfflineCheckTask owner;

    public StatusSubscriber(WorkStatusPollHandler.OfflineCheckTask offlineCheckTask) {
        this.owner = offlineCheckTask;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable th) {
    }

    @Override
    public final void onNext(WorkStatus workStatus) {
        Object[] objArr = {workStatus};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "27f69adef29f463e6dc9e245620be026", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "27f69adef29f463e6dc9e245620be026");
        } else if (TextUtils.equals(workStatus.workStatus, "OFFLINE")) {
            // logoutIfLoggedIn clears the session only while the driver is still logged in, so a
            // repeated OFFLINE result does nothing more.
            WorkStatusPollHandler.logoutIfLoggedIn(WorkStatusPollHandler.getInstance());
        }
    }
}
