/*
 * Routes feedback actions. Submitting hands the order id and token to the
 * FeedbackScreenshotManager singleton, which opens a web view. Showing feedback starts
 * FeedBackActivity. The intent getter builds an explicit intent for that same activity. Each
 * method first offers its arguments to PatchProxy with the shared static changeQuickRedirect, and
 * when PatchProxy.isSupport accepts, accessDispatch handles the call in place of the body.
 */
package com.meituan.qcs.r.android.module.feedback.impl;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.meituan.qcs.r.android.module.feedback.api.IActivityRouter;
import com.meituan.qcs.r.android.module.feedback.screenshot.FeedbackScreenshotManager;
import com.meituan.qcs.r.android.module.feedback.ui.settings.FeedBackActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityRouterImp implements IActivityRouter {
    /**
     * Patch hook consulted by all three methods of this class before their own bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void submitFeedback(String orderId, String token) {
        if (PatchProxy.isSupport(new Object[]{orderId, token}, this, changeQuickRedirect, false, "3dde923ee788cf97ef2f4a698e090f69", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderId, token}, this, changeQuickRedirect, false, "3dde923ee788cf97ef2f4a698e090f69");
        } else {
            // The manager is fetched only when this method is not patched, and the manager's call
            // can then be replaced on its own.
            FeedbackScreenshotManager manager = FeedbackScreenshotManager.getInstance();
            // the manager's own two-argument entry point, which is patchable as well
            if (PatchProxy.isSupport(new Object[]{orderId, token}, manager, FeedbackScreenshotManager.patchRedirect, false, "9d266672892220719ed03c308f1e4b6a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{orderId, token}, manager, FeedbackScreenshotManager.patchRedirect, false, "9d266672892220719ed03c308f1e4b6a");
            } else {
                // Default path, reached only if neither patch check accepts: opens the web view
                // with the third argument set to true.
                manager.launchWebView(orderId, token, true);
            }
        }

    }

    @Override
    public final void showFeedback(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "9cb8af8a70e3887cbcec973b74378f63", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "9cb8af8a70e3887cbcec973b74378f63");
        } else {
            FeedBackActivity.showActivity(context);
        }
    }

    @Override
    public final Intent getFeedbackIntent(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "7647670b40a2e54afa56ead8558742d2", 4611686018427387904L)) {
            // A patched result is cast back to Intent, and the default intent below is not built.
            return (Intent) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "7647670b40a2e54afa56ead8558742d2");
        }
        // Only builds the explicit intent; the caller is responsible for starting it.
        return new Intent(context, FeedBackActivity.class);
    }
}
