/*
 * Background job that may run up to three ShadowXTask tasks. enqueueWork queues an intent under
 * one fixed job id, and onHandleWork, on the worker thread, reads three int extras. An extra equal
 * to 1 skips its task; otherwise the task runs only if ShadowXTask's matching isShouldStart check
 * agrees. Tasks run one after another in the order rush, rush2, bath.
 */
package com.meituan.banma.shadow;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShadowXService extends JobIntentService {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * JobIntentService needs the same id for every enqueue of this class, and it must not clash
     * with other job ids in the app.
     */
    public static final int JOB_ID = 120006;

    /**
     * Convenience method for enqueuing work in to this service.
     */
    public static void enqueueWork(Context context, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, intent}, null, changeQuickRedirect, true, "072adb52c6321b4ca1f2dbe7edcc6f13", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, null, changeQuickRedirect, true, "072adb52c6321b4ca1f2dbe7edcc6f13");
            return;
        }
        enqueueWork(context, ShadowXService.class, JOB_ID, intent);
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "071ad81e683bb4d45453306ed9b8ca7f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "071ad81e683bb4d45453306ed9b8ca7f");
            return;
        }
        // Without the stored context no task can run, so the work item is dropped.
        if (ShadowUserInfo.context == null || intent == null) {
            return;
        }
        // A missing extra defaults to 0, which allows the task; e.g. rushtask=1 with the others
        // absent leaves only rush2 and bath eligible.
        int rushtask = intent.getIntExtra("rushtask", 0);
        int rush2task = intent.getIntExtra("rush2task", 0);
        int bathtask = intent.getIntExtra("bathtask", 0);
        ShadowLog.w(ShadowUtils.TAG, "rushtask=" + rushtask);
        ShadowLog.w(ShadowUtils.TAG, "rush2task=" + rush2task);
        ShadowLog.w(ShadowUtils.TAG, "bathtask=" + bathtask);

        if (rushtask != 1 && ShadowXTask.isShouldStartRush()) {
            ShadowLog.w(ShadowUtils.TAG, "ShadowXService start rushTask");
            ShadowXTask.rushTask();
        }
        if (rush2task != 1 && ShadowXTask.isShouldStartRush2()) {
            ShadowLog.w(ShadowUtils.TAG, "ShadowXService start rush2Task");
            ShadowXTask.rush2Task();
        }
        if (bathtask != 1 && ShadowXTask.isShouldStartBath()) {
            ShadowLog.w(ShadowUtils.TAG, "ShadowXService start bathTask");
            // The bath task gets the context saved in ShadowUserInfo, not this service.
            ShadowXTask.bathTask(ShadowUserInfo.context);
            ShadowLog.w(ShadowUtils.TAG, "ShadowXService end bathTask");
        }
    }
}
