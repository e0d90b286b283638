/*
 * Customizes the inherited input editor plugin. The editor view the base builds is cast to
 * EditText and restyled with no background, at most five visible lines and the primary text
 * colour. Both constructors only delegate to the base, plus the patch guard.
 */
package com.meituan.qcs.r.module.im.inner.core.session.plugin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.meituan.qcs.r.module.im.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.imui.common.panel.plugin.InputEditorPlugin;

public class QcsInPutEditPlugin extends InputEditorPlugin {
    public static ChangeQuickRedirect changeRedirect;

    public QcsInPutEditPlugin(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9c3b04eb238e1afddc27a2f47e695f7f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeRedirect, false, "9c3b04eb238e1afddc27a2f47e695f7f");
        }
    }

    public QcsInPutEditPlugin(Context context, AttributeSet set) {
        super(context, set);
        Object[] objArr = {context, set};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "132946f6e850c440abebf6a478ea1365", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeRedirect, false, "132946f6e850c440abebf6a478ea1365");
        }
    }

    @Override // com.sankuai.xm.imui.common.panel.plugin.InputEditorPlugin, com.sankuai.xm.imui.common.panel.plugin.Plugin
    public final View a(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Object[] objArr = {layoutInflater, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2ef42bac0162db7c0e83a38224a28446", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeRedirect, false, "2ef42bac0162db7c0e83a38224a28446");
        }
        // The cast requires the base a(...) to return an EditText. Any other view type would throw
        // a ClassCastException here.
        EditText editText = (EditText) super.a(layoutInflater, viewGroup);
        // Clearing the background removes the default EditText drawable, and with it any padding
        // that drawable supplied.
        editText.setBackground(null);
        // Limits the editor's height to five lines. Text longer than that scrolls inside the field
        // instead of growing it further.
        editText.setMaxLines(5);
        // The colour is resolved from resources each time the view is built, so it follows the
        // current theme configuration.
        editText.setTextColor(getContext().getResources().getColor(R.color.textColorPrimary));
        return editText;
    }
}
