/*
 * A chat-panel plugin for common words. It supplies an icon view, a name from the common_words
 * string and a new CommonWordsView as its panel content. Each constructor runs the base
 * constructor and then, unless the patch proxy takes the call, setupPlugin, which passes true to
 * setPluginClickClosable. The overrides a() and b() pass 1 and 0 respectively to the inherited
 * a(int). b() first runs the base b().
 */
package com.meituan.qcs.r.module.im.inner.core.session.plugin;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.qcs.r.module.im.R;
import com.meituan.qcs.r.module.im.inner.commonwords.CommonWordsView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.imui.common.panel.plugin.Plugin;

public class CommonWordsPlugin extends Plugin {
    public static ChangeQuickRedirect changeRedirect;

    public CommonWordsPlugin(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // When the patch proxy handles construction, setupPlugin is skipped and the click-closable
        // flag keeps whatever value the base set.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "807f185632e6b822fc5528793e256f4c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeRedirect, false, "807f185632e6b822fc5528793e256f4c");
        } else {
            setupPlugin();
        }
    }

    public CommonWordsPlugin(Context context, AttributeSet set) {
        super(context, set);
        Object[] objArr = {context, set};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "53393911420591132fff1241a3ba6d9b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeRedirect, false, "53393911420591132fff1241a3ba6d9b");
        } else {
            setupPlugin();
        }
    }

    public CommonWordsPlugin(Context context, AttributeSet set, int i) {
        super(context, set, i);
        Object[] objArr = {context, set, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cd78bf91408960135f534d6efd4d7db9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeRedirect, false, "cd78bf91408960135f534d6efd4d7db9");
        } else {
            setupPlugin();
        }
    }

    /**
     * Shared by all three constructors so that each one applies the same setting after super has
     * run.
     */
    private void setupPlugin() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "affbe8e912b48eb5a3e9ae5c9b09c7ab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeRedirect, false, "affbe8e912b48eb5a3e9ae5c9b09c7ab");
        } else {
            setPluginClickClosable(true);
        }
    }

    @Override // com.sankuai.xm.imui.common.panel.plugin.Plugin
    public final void a() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "efd877a2760acd5a50d42f8bf06b2470", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeRedirect, false, "efd877a2760acd5a50d42f8bf06b2470");
        } else {
            a(1);
        }
    }

    @Override // com.sankuai.xm.imui.common.panel.plugin.Plugin
    public final void b() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "001677f024c9723013c7ce7d34ab7e76", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeRedirect, false, "001677f024c9723013c7ce7d34ab7e76");
            return;
        }
        // The base b() runs first, and only then is 0 passed to a(int). Reordering these calls
        // would run a(0) before the base handling.
        super.b();
        a(0);
    }

    @Override // com.sankuai.xm.imui.common.panel.plugin.Plugin
    public int getPluginIcon() {
        return R.drawable.im_tab_selector_right;
    }

    @NonNull
    @Override // com.sankuai.xm.imui.common.panel.plugin.Plugin
    public CharSequence getPluginName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "43ae91d006015330f213526c9eba7b75", 4611686018427387904L)) {
            return (CharSequence) PatchProxy.accessDispatch(objArr, this, changeRedirect, false, "43ae91d006015330f213526c9eba7b75");
        }
        // The string is read from resources on each call rather than cached, so it follows the
        // current configuration.
        return getContext().getResources().getString(R.string.common_words);
    }

    @Override // com.sankuai.xm.imui.common.panel.plugin.Plugin
    public final View a(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Object[] objArr = {layoutInflater, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fd5c4bb5c1af15c9c0aa3d9cb6e967b0", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeRedirect, false, "fd5c4bb5c1af15c9c0aa3d9cb6e967b0");
        }
        // attachToRoot is false: the inflated icon view is returned unattached, and the caller
        // adds it to the parent.
        return layoutInflater.inflate(R.layout.commonword_send_panel_plugin_icon, viewGroup, false);
    }

    @Override // com.sankuai.xm.imui.common.panel.plugin.Plugin
    public final View b(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Object[] objArr = {layoutInflater, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6b8a0e80b5a33e5e5104186c530c4738", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeRedirect, false, "6b8a0e80b5a33e5e5104186c530c4738");
        }
        // A new CommonWordsView, built with the inherited field r, is created on every call, and
        // no instance is kept here.
        return new CommonWordsView(r);
    }
}
