/*
 * An AppCompatImageView that clears its drawable when it is detached from the window. Each
 * constructor and the detach hook first ask PatchProxy.isSupport whether a redirect applies. If
 * one does, the call goes to PatchProxy.accessDispatch and the local body is skipped.
 */
package com.sankuai.xm.integration.mediapicker.picchooser.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RecyclableImageView extends AppCompatImageView {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Every constructor calls super before the patch check, because Java requires the super call
     * to come first; a dispatched call therefore runs only after the base view is fully built.
     */
    public RecyclableImageView(Context context) {
        super(context);
        Object[] args = new Object[]{context};
        ChangeQuickRedirect redirect = patchRedirect;
        if(PatchProxy.isSupport(args, this, redirect, false, "4c57640763c6b5033c3f30296cde4842", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "4c57640763c6b5033c3f30296cde4842");
        }
    }

    public RecyclableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] args = new Object[]{context, attrs};
        ChangeQuickRedirect redirect = patchRedirect;
        if(PatchProxy.isSupport(args, this, redirect, false, "48979f235b9686c4df199a3cf69d5a63", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "48979f235b9686c4df199a3cf69d5a63");
        }
    }

    public RecyclableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Object[] args = new Object[]{context, attrs, Integer.valueOf(defStyle)};
        ChangeQuickRedirect redirect = patchRedirect;
        if(PatchProxy.isSupport(args, this, redirect, false, "e3aa68615982df65f6b2e5a380ee20e7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "e3aa68615982df65f6b2e5a380ee20e7");
        }
    }

    /**
     * When a redirect is dispatched, neither super.onDetachedFromWindow nor the drawable clearing
     * runs in this method.
     */
    @Override
    public void onDetachedFromWindow() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = patchRedirect;
        if(PatchProxy.isSupport(args, this, redirect, false, "7eef556b1f3e242e48daf5e00d140939", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "7eef556b1f3e242e48daf5e00d140939");
        } else {
            super.onDetachedFromWindow();
            // Release the drawable once the view leaves the window
            this.setImageDrawable(null);
        }
    }
}
