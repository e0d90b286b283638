/*
 * Re-resolves the text and hint attributes of a TextView from the view's own Resources and writes
 * the resolved strings back onto the view. applyAttributes scans the AttributeSet for
 * "text"/"android:text" and "hint"/"android:hint" whose raw value starts with "@". It reads each
 * one's resource id and passes the looked-up string to setText or setHint. Null views and views of
 * other types come back unchanged, and getViewClass names TextView as the target class.
 */
package com.meituan.android.savior.dynamicstring;

import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NetworkStringFetcher implements StringFetcherChain.ViewAttributeHandler {

    public static ChangeQuickRedirect patchRedirect;
    private static final String textAttrName = "text";
    private static final String androidTextAttrName = "android:" + textAttrName;
    private static final String hintAttrName = "hint";
    private static final String androidHintAttrName = "android:" + hintAttrName;


    public NetworkStringFetcher() {

    }

    @Override
    public final Class getViewClass() {
        return TextView.class;
    }

    @Override
    public final View applyAttributes(View view, AttributeSet attrs) {
        // When PatchProxy.isSupport reports a redirect for this method, accessDispatch runs
        // instead and its result is returned without touching the view.
        if (PatchProxy.isSupport(new Object[]{view, attrs}, this, patchRedirect, false, "f174b31578a7678303b760623086417f", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{view, attrs}, this, patchRedirect, false, "f174b31578a7678303b760623086417f");
        } else if (view != null && TextView.class.isInstance(view)) {
            Resources res = view.getContext().getResources();
            for (int i = 0; i < attrs.getAttributeCount(); ++i) {
                String attrName = attrs.getAttributeName(i);
                switch (attrName) {
                    case NetworkStringFetcher.androidHintAttrName:
                    case NetworkStringFetcher.hintAttrName: {
                        String textContent = attrs.getAttributeValue(i);
                        if (textContent != null && textContent.startsWith("@")) {
                            // A reference whose resource id reads as 0, the default passed here,
                            // is skipped, so the hint keeps whatever value inflation already gave
                            // it.
                            int attrVal = attrs.getAttributeResourceValue(i, 0);
                            if (attrVal == 0) {
                                continue;
                            }
                            String replacement = res.getString(attrVal);
                            setHint(view, replacement);
                            // Every path in this case ends in continue, which moves on to the next
                            // attribute, so control never falls into the text case below.
                            continue;
                        }
                        continue;
                    }
                    case NetworkStringFetcher.androidTextAttrName:
                    case NetworkStringFetcher.textAttrName: {
                        String textContent = attrs.getAttributeValue(i);
                        // Same rule as for hints: "@string/label" is resolved, while a literal
                        // such as "OK" or a null value is left alone. Each match calls setText at
                        // once, so a later text attribute overwrites an earlier one.
                        if (textContent != null && textContent.startsWith("@")) {
                            int attrVal = attrs.getAttributeResourceValue(i, 0);
                            if (attrVal == 0) {
                                continue;
                            }
                            String replacement = res.getString(attrVal);
                            setText(view, replacement);
                            continue;
                        }
                        continue;
                    }
                }

            }
            return view;
        } else {
            return view;
        }
    }

    private void setText(View view, String text) {
        if (PatchProxy.isSupport(new Object[]{view, text}, this, patchRedirect, false, "7e1d81e2c3a638815880b65c2f638cc8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, text}, this, patchRedirect, false, "7e1d81e2c3a638815880b65c2f638cc8");
            return;
        }
        ((TextView) view).setText(text);
    }

    /**
     * Both setters rely on applyAttributes having checked the type first, which keeps the TextView
     * cast valid.
     */
    private void setHint(View view, String hint) {
        if (PatchProxy.isSupport(new Object[]{view, hint}, this, patchRedirect, false, "d7e49fa4296e919e0cb8ed51285d7ffd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, hint}, this, patchRedirect, false, "d7e49fa4296e919e0cb8ed51285d7ffd");
            return;
        }
        ((TextView) view).setHint(hint);
    }
}
