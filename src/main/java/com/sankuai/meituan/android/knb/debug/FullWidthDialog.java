/*
 * Dialog base class that applies CustomDialogTheme by default and widens its window to the
 * parent's width each time it starts. Both constructors and onStart first ask PatchProxy whether
 * quickRedirect supplies a replacement for that method. If it does, onStart hands the call over
 * and returns. The constructors only forward the call, because their super call has already run.
 */
package com.sankuai.meituan.android.knb.debug;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Window;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.R;

/*
 * 将window宽度扩展为全屏
 */
public class FullWidthDialog extends Dialog {
    /**
     * Static hook that each method here passes to PatchProxy to decide whether its own body runs.
     */
    public static ChangeQuickRedirect quickRedirect;
    public FullWidthDialog(@NonNull Context context) {
        // Delegates to the two-argument constructor with the dialog theme, so this class's window
        // styling applies unless a caller picks another theme.
        this(context, R.style.CustomDialogTheme);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "87b840076224333269b07d881bede1d1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "87b840076224333269b07d881bede1d1");
        }
    }

    public FullWidthDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        Object[] objArr = {context, Integer.valueOf(themeResId)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3f5e03255219caed9e1eb8c02de09eda", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3f5e03255219caed9e1eb8c02de09eda");
        }
    }

    @Override
    public void onStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e91993ff38cdba7069afea6457745e32", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e91993ff38cdba7069afea6457745e32");
            // A redirected call returns before super.onStart, so the width change is skipped too.
            return;
        }
        super.onStart();
        Window window = this.getWindow();
        // getWindow can return null; in that case the width is left unchanged.
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // MATCH_PARENT stretches the window to the full screen width while the height is
            // left as the theme sets it.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Writing the params back with setAttributes is what makes the window apply the new
            // width; editing lp alone does not update it.
            window.setAttributes(lp);
        }
    }
}
