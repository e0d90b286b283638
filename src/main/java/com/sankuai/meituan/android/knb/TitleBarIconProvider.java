/*
 * Resolves title-bar icon drawables by name for a web container. A process-wide fallback provider
 * set through setFallbackProvider is asked first. Only when it is absent or returns null are the
 * four built-in names mapped to resource ids from the host's TitleBarConfig. Any other name, or a
 * missing host, context or config, yields null.
 */
package com.sankuai.meituan.android.knb;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.dianping.titans.js.JsHost;
import com.dianping.titans.ui.TitleBarConfig;
import com.dianping.titans.widget.icon.DrawableProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TitleBarIconProvider implements DrawableProvider {
    public static ChangeQuickRedirect patchRedirect;
    private JsHost host;
    /**
     * Static, so one fallback is shared by every instance, and a later call to setFallbackProvider
     * replaces it for all of them.
     */
    private static DrawableProvider fallbackProvider;

    public TitleBarIconProvider(JsHost jsHost) {
        if (PatchProxy.isSupport(new Object[]{jsHost}, this, patchRedirect, false, "c1498742cda16d999feb85e7588091ba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{jsHost}, this, patchRedirect, false, "c1498742cda16d999feb85e7588091ba");
        } else {
            this.host = jsHost;
        }
    }

    /**
     * 设置默认的标题图标提供接口
     * @param provider 标题图标提供接口
     */
    public static void setFallbackProvider(DrawableProvider provider) {
        fallbackProvider = provider;
    }

    @Override
    public final Drawable getDrawable2(String str) {
        Drawable drawable;
        if (PatchProxy.isSupport(new Object[]{str}, this, patchRedirect, false, "78d74727b931cdf7552a88a6883087f8", 4611686018427387904L)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[]{str}, this, patchRedirect, false, "78d74727b931cdf7552a88a6883087f8");
        }
        // A non-null fallback result wins even for the built-in names; for example, a fallback
        // that returns a drawable for "H5_Back" overrides backIconRes.
        if (fallbackProvider != null && (drawable = fallbackProvider.getDrawable2(str)) != null) {
            return drawable;
        }
        if (host == null) {
            return null;
        }
        Context context = host.getContext();
        TitleBarConfig customView = host.getCustomView();
        // Context and config are read from the host on every call rather than stored, so no icon
        // can be resolved until the host has both.
        if (context == null || customView == null) {
            return null;
        }
        // Names are matched exactly and case-sensitively with equals, so a null str fails all four
        // checks and falls through to null.
        if ("H5_Share".equals(str)) {
            // The id comes straight from the config field; an id that names no resource makes
            // getDrawable throw Resources.NotFoundException.
            return context.getResources().getDrawable(customView.shareIconRes);
        }
        if ("H5_Back".equals(str)) {
            return context.getResources().getDrawable(customView.backIconRes);
        }
        if ("H5_Search".equals(str)) {
            return context.getResources().getDrawable(customView.searchIconRes);
        }
        if ("H5_Custom_Back".equals(str)) {
            return context.getResources().getDrawable(customView.customBackIconRes);
        }
        return null;
    }
}
