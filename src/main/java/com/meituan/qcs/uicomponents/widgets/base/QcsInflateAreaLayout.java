/*
 * A ScrollView whose height is capped at 68% of the screen height, so content taller than the cap
 * scrolls within it. The constructor computes the cap and sets overlay scrollbars. onMeasure then
 * shrinks the incoming height spec to the cap before the normal ScrollView measurement runs.
 */
package com.meituan.qcs.uicomponents.widgets.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.meituan.qcs.uicomponents.util.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class QcsInflateAreaLayout extends ScrollView {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Because it is static, every instance shares it, and it holds the value computed by the most
     * recently constructed instance or the last updateMaxHeight call.
     */
    private static int maxHeight;

    /**
     * The one- and two-argument constructors chain down to the three-argument one, which does the
     * setup; their own PatchProxy checks run only after that chain returns.
     */
    public QcsInflateAreaLayout(@NonNull Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "f96cd6062292ced020f9befb0fcf956f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "f96cd6062292ced020f9befb0fcf956f");
        }
    }

    public QcsInflateAreaLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "6925233a1342a166b4b0f25b74683637", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "6925233a1342a166b4b0f25b74683637");
        }
    }

    public QcsInflateAreaLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, patchRedirect, false, "bfb0001074e9b772e52c5d449711de73", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, patchRedirect, false, "bfb0001074e9b772e52c5d449711de73");
            return;
        }
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d8a4190732544fde110e35493f7a301d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d8a4190732544fde110e35493f7a301d");
            return;
        }
        // Limit the height to 68% of the screen height
        maxHeight = (int) (DisplayUtils.getScreenHeight(getContext()) * 0.68);
        // Overlay scrollbars are drawn over the content inside the padding, so they take no width
        // from the child.
        setScrollBarStyle(ScrollView.SCROLLBARS_INSIDE_OVERLAY);
    }

    /**
     * Repeats the constructor's cap computation and scrollbar style against the current screen
     * height.
     */
    private void updateMaxHeight() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d8a4190732544fde110e35493f7a301d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d8a4190732544fde110e35493f7a301d");
            return;
        }
        maxHeight = (int) (DisplayUtils.getScreenHeight(getContext()) * 0.68);
        setScrollBarStyle(ScrollView.SCROLLBARS_INSIDE_OVERLAY);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, patchRedirect, false, "9ad325953767dd0e0774d237b7603ce1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, patchRedirect, false, "9ad325953767dd0e0774d237b7603ce1");
            return;
        }
        // Only the size is clamped and the parent's mode is kept. With UNSPECIFIED the cap is
        // applied as an AT_MOST bound instead.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Example with a 2000 px screen, so maxHeight is 1360: AT_MOST 1800 becomes AT_MOST 1360,
        // EXACTLY 1000 stays EXACTLY 1000, and UNSPECIFIED becomes AT_MOST 1360.
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.UNSPECIFIED) {
            height = maxHeight;
            heightMode = MeasureSpec.AT_MOST;
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height > maxHeight ? maxHeight : height, heightMode));
    }
}
