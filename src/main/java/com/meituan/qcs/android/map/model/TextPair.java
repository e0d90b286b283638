/*
 * Holds a title string and a snippet string. Both can be replaced after construction through the
 * setters, and null is stored like any other value.
 */
package com.meituan.qcs.android.map.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TextPair {
    public static ChangeQuickRedirect patchRedirect;
    private String title;
    private String snippet;

    public TextPair(String title, String snippet) {
        // If PatchProxy.isSupport returns true, the assignments below are skipped and both fields
        // remain null.
        if (PatchProxy.isSupport(new Object[]{title, snippet}, this, patchRedirect, false, "36623ae84bd1c016756f63bd1ed1e5d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{title, snippet}, this, patchRedirect, false, "36623ae84bd1c016756f63bd1ed1e5d4");
            return;
        }
        this.title = title;
        this.snippet = snippet;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getSnippet() {
        return snippet;
    }

    public final void setSnippet(String snippet) {
        this.snippet = snippet;
    }
}
