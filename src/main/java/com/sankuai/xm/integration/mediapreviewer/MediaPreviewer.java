/*
 * Implements the previewer by starting an activity through an implicit Intent whose action is the
 * preview activity's class name. Only uuid and chatActivityId are copied into the intent as
 * extras. The intent is limited to the caller's own package and started through ActivityUtils with
 * -1 as the third argument.
 */
package com.sankuai.xm.integration.mediapreviewer;

import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.util.ActivityUtils;

import java.util.List;

public class MediaPreviewer implements IMediaPreviewer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String activityName;

    public MediaPreviewer() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9bbf0dad098d8917732d237e961f0c24", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9bbf0dad098d8917732d237e961f0c24");
        } else {
            activityName = "com.sankuai.xm.integration.mediapreviewer.preview.PreviewActivity";
        }
    }

    @Override
    public final void preview(Context context, PreviewParams params, List<MediaPreviewListener> listeners) {
        Object[] objArr = {context, params, listeners};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1f6890c0a777a090f3cc7d683853ab82", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1f6890c0a777a090f3cc7d683853ab82");
            return;
        }
        Intent intent = new Intent("com.sankuai.xm.integration.mediapreviewer.preview.PreviewActivity");
        intent.putExtra("UUID", params.uuid);
        intent.putExtra("CHAT_ACTIVITY_ID", params.chatActivityId);
        // Before ActivityUtils.startActivity is called, its own patch hook is consulted with the
        // same arguments; if that hook handles the call, this method returns before the package
        // restriction is applied.
        Object[] startArgs = {context, intent, -1};
        ChangeQuickRedirect utilsRedirect = ActivityUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(startArgs, null, utilsRedirect, true, "eda330630e515cf82a3a4d305d25b10f", 4611686018427387904L)) {
            ((Boolean) PatchProxy.accessDispatch(startArgs, null, utilsRedirect, true, "eda330630e515cf82a3a4d305d25b10f")).booleanValue();
            return;
        }
        // restrict the implicit intent to the host app
        if (context != null) {
            // A null context skips the restriction, and null is then passed on to
            // ActivityUtils.startActivity.
            intent.setPackage(context.getPackageName());
        }
        ActivityUtils.startActivity(context, intent, -1);
    }
}
