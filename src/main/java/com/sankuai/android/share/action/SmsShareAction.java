/*
 * Shares a bean's content plus URL as a text message by opening an SMS app, then reports COMPLETE
 * or FAILED to an optional listener. share hands the work to shareSmsCompat. On KitKat and later,
 * shareSmsCompat sends a plain-text SEND intent to the default SMS package. On older releases it
 * sends a VIEW intent of the mms-sms type, but only when some activity resolves it. If no SMS app
 * is found, a toast is shown and FAILED is reported.
 */
package com.sankuai.android.share.action;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Telephony;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.R;
import com.sankuai.android.share.ShareToast;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.interfaces.IShareBase;
import com.sankuai.android.share.interfaces.OnShareListener;
import com.sankuai.android.share.util.IntentUtils;

public final class SmsShareAction extends BaseShareAction {
    /**
     * Every method here passes this to PatchProxy.isSupport first; when a patch claims the call,
     * accessDispatch runs instead of the method's own body.
     */
    public static ChangeQuickRedirect quickRedirect;

    public SmsShareAction(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // super(context) has already run, so this.context is set whether or not a patch handles
        // the rest of construction.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ce348bc011b69aae488a80b7a99c234b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ce348bc011b69aae488a80b7a99c234b");
        }
    }

    @Override
    public final void share(ShareBaseBean shareBaseBean, OnShareListener onShareListener) {
        Object[] objArr = {shareBaseBean, onShareListener};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "db0aa4cbdcb77a8b39641b7eddc35edc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "db0aa4cbdcb77a8b39641b7eddc35edc");
        } else {
            // The patch check is done again inside shareSmsCompat, so each method can be patched
            // on its own.
            shareSmsCompat(shareBaseBean, onShareListener);
        }
    }

    @TargetApi(19)
    public final void shareSmsCompat(ShareBaseBean shareBaseBean, OnShareListener onShareListener) {
        Object[] objArr = {shareBaseBean, onShareListener};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "31655ca5f91c70d0f3cd3c37f42b0f89", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "31655ca5f91c70d0f3cd3c37f42b0f89");
            return;
        }
        // A null bean returns quietly, with no toast and no listener callback.
        if (shareBaseBean == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(this.context);
            // FLAG_ACTIVITY_NEW_TASK is needed because this.context need not be an
            // Activity.
            Intent type = new Intent("android.intent.action.SEND").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setType("text/plain");
            // Content and URL are joined with no separator, so content "Hi " and url "u" give "Hi
            // u"; a null part becomes "null" through string concatenation.
            type.putExtra("android.intent.extra.TEXT", shareBaseBean.getContent() + shareBaseBean.getUrl());
            // With no default SMS app set, the code skips this block and falls through to the
            // toast and FAILED report below.
            if (defaultSmsPackage != null) {
                type.setPackage(defaultSmsPackage);
                // IntentUtils.startActivityIntent returns true when the activity starts, and only
                // then is COMPLETE reported; with a null listener either outcome still ends at the
                // return below.
                if (IntentUtils.startActivityIntent(this.context, type)) {
                    if (onShareListener != null) {
                        onShareListener.share(IShareBase.ShareType.SMS, OnShareListener.ShareStatus.COMPLETE);
                        return;
                    }
                } else if (onShareListener != null) {
                    onShareListener.share(IShareBase.ShareType.SMS, OnShareListener.ShareStatus.FAILED);
                }
                return;
            }
        } else {
            PackageManager packageManager = this.context.getPackageManager();
            Intent flags = new Intent("android.intent.action.VIEW").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setType("vnd.android-dir/mms-sms");
            // An empty result means no activity handles the mms-sms type, so the code falls
            // through to the toast instead of trying a start that would fail.
            if (packageManager.queryIntentActivities(flags, 0).size() > 0) {
                // This branch puts the text in the "sms_body" extra rather than EXTRA_TEXT, which
                // the KitKat branch uses.
                flags.putExtra("sms_body", shareBaseBean.getContent() + shareBaseBean.getUrl());
                if (IntentUtils.startActivityIntent(this.context, flags)) {
                    if (onShareListener != null) {
                        onShareListener.share(IShareBase.ShareType.SMS, OnShareListener.ShareStatus.COMPLETE);
                        return;
                    }
                } else if (onShareListener != null) {
                    onShareListener.share(IShareBase.ShareType.SMS, OnShareListener.ShareStatus.FAILED);
                }
                return;
            }
        }
        // No SMS app could take the share
        ShareToast.show(this.context, R.string.share_no_sms);
        if (onShareListener != null) {
            onShareListener.share(IShareBase.ShareType.SMS, OnShareListener.ShareStatus.FAILED);
        }
    }
}
