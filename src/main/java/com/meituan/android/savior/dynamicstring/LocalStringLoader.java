/*
 * Resolves the title attributes of a Toolbar against the view's own Resources and applies the
 * result as the title. applyAttributes reads each attribute in the supplied AttributeSet and keeps
 * those named "title" or "app:title" whose raw value starts with "@". It looks up the referenced
 * string and passes it to setTitle. Other view types pass through unchanged, and getViewClass
 * reports Toolbar as the class this handler targets.
 */
package com.meituan.android.savior.dynamicstring;

import android.content.res.Resources;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LocalStringLoader implements StringFetcherChain.ViewAttributeHandler {

    public static ChangeQuickRedirect patchRedirect;
    private static final String titleAttrName = "title";
    private static final String appTitleAttrName = "app:" + titleAttrName;


    public LocalStringLoader() {

    }

    @Override
    public final Class getViewClass() {
        return Toolbar.class;
    }

    @Override
    public final View applyAttributes(View view, AttributeSet attrs) {
        // When PatchProxy.isSupport reports a redirect for this method, the call goes through
        // accessDispatch and its result is returned in place of the body below.
        if (PatchProxy.isSupport(new Object[]{view, attrs}, this, patchRedirect, false, "17e3b68f2a5eb2875ffe7249dc7759ab", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{view, attrs}, this, patchRedirect, false, "17e3b68f2a5eb2875ffe7249dc7759ab");
        } else if (view == null) {
            return null;
        } else if (Toolbar.class.isInstance(view)) {
            Resources res = view.getContext().getResources();
            // Each match sets the title as soon as it is found, so if both names resolve, the one
            // later in attribute order wins.
            for (int At = 0; At < attrs.getAttributeCount(); ++At) {
                String attrName = attrs.getAttributeName(At);
                switch (attrName) {
                    case LocalStringLoader.appTitleAttrName:
                    case LocalStringLoader.titleAttrName:
                        String textContent = attrs.getAttributeValue(At);
                        // Only references such as "@string/home" are looked up; a literal like
                        // "Home" is skipped.
                        if (textContent == null || !textContent.startsWith("@")) {
                            continue;
                        }
                        // If the value is not a resource id it falls back to 0, and is left
                        // unresolved.
                        int resId = attrs.getAttributeResourceValue(At, 0);
                        if (resId == 0) {
                            continue;
                        }
                        String string = res.getString(resId);
                        setTitle(view, string);
                }
            }
            return view;
        } else {
            return view;
        }
    }

    /**
     * Only reached after the Toolbar type check, which keeps the cast valid.
     */
    private void setTitle(View view, String title) {
        if (PatchProxy.isSupport(new Object[]{view, title}, this, patchRedirect, false, "2e81f667bac9bafaa2bc5062248b6a09", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, title}, this, patchRedirect, false, "2e81f667bac9bafaa2bc5062248b6a09");
            return;
        }
        ((Toolbar) view).setTitle(title);
    }
}
