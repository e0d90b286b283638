/*
 * Callback that preloadLaunchPages passes to warmWebView. Once the WebView warm-up reports done,
 * it turns each launch entry into a preload item through PreloadManager2, using the context
 * captured at construction.
 */
package com.sankuai.meituan.android.knb.preload;

import android.content.Context;
import android.webkit.ValueCallback;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class PreloadCallback implements ValueCallback {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final PreloadManager manager;
    public final List items;
    public final Context context;

    public PreloadCallback(PreloadManager manager, List items, Context context) {
        this.manager = manager;
        this.items = items;
        this.context = context;
    }

    @Override
    public final void onReceiveValue(final Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, "caa59abc3f19cee9fc465c5780b63e44", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, "caa59abc3f19cee9fc465c5780b63e44");
            return;
        }
        // The received value is ignored. Items are cast to PreloadLaunchItem and handled in list
        // order, and each entry's level, name and query are forwarded with a null last argument.
        for (int i = 0; i < this.items.size(); i++) {
            PreloadEntity.PreloadLaunchItem mPreload = (PreloadEntity.PreloadLaunchItem)this.items.get(i);
            PreloadManager2.getInstance().createPreloadItem(this.context, mPreload.level, mPreload.name, mPreload.query, null);
        }
    }
}
