/*
 * Fluent builder for a media preview request. The constructor or create() makes an empty
 * PreviewParams, and the setters write into that one object and return this for chaining. show()
 * looks up the previewer registered with ProxyManager under a fixed service key and hands it the
 * context, params and listeners. If no previewer is registered, it shows a toast and logs a
 * warning instead. Because params is one shared object, values set before one show() call are
 * still present for any later call.
 */
package com.sankuai.xm.integration.mediapreviewer;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.util.ToastUtils;
import com.sankuai.xm.integration.ProxyManager;
import com.sankuai.xm.integration.R;
import com.sankuai.xm.log.LogFacade;

import java.util.List;

public final class MediaPreviewBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public PreviewParams params;

    public MediaPreviewBuilder(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d9749c4b77f907ad86c5ea9ccc7a772a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d9749c4b77f907ad86c5ea9ccc7a772a");
            return;
        }
        // The setters write straight into params, so it has to exist before any of them is called.
        this.params = new PreviewParams();
        this.context = context;
    }

    public final MediaPreviewBuilder setUuid(String uuid) {
        this.params.uuid = uuid;
        return this;
    }

    public final MediaPreviewBuilder setChatActivityId(String chatActivityId) {
        this.params.chatActivityId = chatActivityId;
        return this;
    }

    public final MediaPreviewBuilder setStartIndex(int startIndex) {
        this.params.startIndex = startIndex;
        return this;
    }

    public final void show(List<MediaPreviewListener> listeners) {
        Object[] objArr = {listeners};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "618168bb2ebeab3a39faceb5e5b9fb9b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "618168bb2ebeab3a39faceb5e5b9fb9b");
            return;
        }
        // getService returns the registered implementation cast to IMediaPreviewer; null means
        // nothing is registered under this key.
        IMediaPreviewer mediaPreviewer = (IMediaPreviewer) ProxyManager.getService("xm_sdk_integration_media_previewer");
        if (mediaPreviewer != null) {
            mediaPreviewer.preview(this.context, this.params, listeners);
        } else {
            // Without a previewer, the user only sees a toast and the listeners are never passed
            // on.
            ToastUtils.showToast(this.context, R.string.xm_sdk_image_preview_no_service);
            LogFacade.logWarn("MediaPreviewBuilder", "previewImage:: media previewer proxy is not available.");
        }
    }

    /**
     * Same as calling the constructor, unless a patch is registered for this signature.
     */
    public static MediaPreviewBuilder create(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "e4edd72c0e02f599a593041d3e5958f5", 4611686018427387904L) ? (MediaPreviewBuilder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "e4edd72c0e02f599a593041d3e5958f5") : new MediaPreviewBuilder(context);
    }
}
