/*
 * A button that lays itself out normally once and then pins its layout width to that first result.
 * The first onLayout sets a flag and posts a task to the view's queue. When the task runs, the
 * static applyWidth copies getWidth() into the existing layout params, so later measure passes see
 * a fixed pixel width in place of the original setting, such as wrap-content.
 */
package com.meituan.android.yoda.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 首次布局之后，把布局参数的宽度固定为当时的实际宽度
 */
public class ConstantWidthButton extends BaseButton {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set on the first onLayout and never cleared, so the width is captured once per instance and
     * later size changes are not picked up.
     */
    private boolean widthSynced;

    public ConstantWidthButton(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "4cc7acda3a39c8e68669a39b6bc60fa9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "4cc7acda3a39c8e68669a39b6bc60fa9");
            return;
        }
        widthSynced = false;
    }

    public ConstantWidthButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "b1cb928b4465134a4111fa702cad6a3f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "b1cb928b4465134a4111fa702cad6a3f");
            return;
        }
        widthSynced = false;
    }

    public ConstantWidthButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "cf90ef9f5d76134c900ab477541d0101", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "cf90ef9f5d76134c900ab477541d0101");
            return;
        }
        widthSynced = false;
    }

    /**
     * The flag is checked after super.onLayout, so the button already has its laid-out size. The
     * update is posted instead of done here, so it runs after the current layout pass rather than
     * changing layout params in the middle of it.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.isSupport(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, "1df454d734fd31db2df5aac817da1762", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, "1df454d734fd31db2df5aac817da1762");
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        if (!widthSynced) {
            widthSynced = true;
            // Inside the lambda, this is the button itself, since lambdas do not rebind it.
            // Example: a wrap-content button laid out 240 px wide ends up with width 240 in its
            // layout params.
            post(() -> applyWidth(this));
        }
    }

    /**
     * Does the same work as the static overload, on this view; the task posted from onLayout calls
     * the static one.
     */
    private void applyWidth() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b659af2c86203e44220d4f206edd17cf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b659af2c86203e44220d4f206edd17cf");
            return;
        }
        getLayoutParams().width = getWidth();
    }

    /**
     * 由onLayout中post的任务调用
     */
    public static void applyWidth(ConstantWidthButton view) {
        if (PatchProxy.isSupport(new Object[0], view, changeQuickRedirect, false, "b659af2c86203e44220d4f206edd17cf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], view, changeQuickRedirect, false, "b659af2c86203e44220d4f206edd17cf");
            return;
        }
        // Only the width field of the existing params object changes. Neither setLayoutParams nor
        // requestLayout is called, so the value takes effect at the next layout pass. The view
        // must have layout params, or this line throws NullPointerException.
        view.getLayoutParams().width = view.getWidth();
    }
}
