/*
 * Click listener that pairs a fragment with a String tag and, on click, passes both plus the
 * clicked view to the static VoicePrintSubFragment2.handleTagClick. Creating one listener per tag
 * lets several views share one handler while each click reports its own tag. Both factories build
 * identical instances. The factories and onClick give way to PatchProxy first when a patch is
 * present.
 */
package com.meituan.android.yoda.fragment.voiceprint;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FragmentTagClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Captured at construction and never reassigned; a null tag is stored and forwarded as it is.
     */
    private final String tag;
    private final VoicePrintSubFragment2 fragment;

    public FragmentTagClickListener(VoicePrintSubFragment2 fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    public static View.OnClickListener create(VoicePrintSubFragment2 fragment, String tag) {
        if (PatchProxy.isSupport(new Object[]{fragment, tag}, null, changeQuickRedirect, true, "b1807acaa19bbe7983ef8f36c15afa70", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment, tag}, null, changeQuickRedirect, true, "b1807acaa19bbe7983ef8f36c15afa70");
        }
        return new FragmentTagClickListener(fragment, tag);
    }

    private static View.OnClickListener createListener(VoicePrintSubFragment2 fragment, String tag) {
        if (PatchProxy.isSupport(new Object[]{fragment, tag}, null, changeQuickRedirect, true, "bda898859c556cdc628ff8fa88a0a0df", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment, tag}, null, changeQuickRedirect, true, "bda898859c556cdc628ff8fa88a0a0df");
        }
        return new FragmentTagClickListener(fragment, tag);
    }

    @Override
    public final void onClick(View v) {
        // When present, a patch handles the click instead of handleTagClick.
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "fc19a805d97e8d96419c45e450a56503", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "fc19a805d97e8d96419c45e450a56503");
            return;
        }
        VoicePrintSubFragment2.handleTagClick(fragment, tag, v);
    }
}
