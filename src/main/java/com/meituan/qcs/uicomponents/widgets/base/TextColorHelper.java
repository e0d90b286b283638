/*
 * Sets a TextView's text color from its android:textColor plus optional QcsText pressed and
 * disabled colors. The constructor reads all three, then applyTextColor installs a ColorStateList
 * when either extra color is present, or a plain color otherwise.
 */
package com.meituan.qcs.uicomponents.widgets.base;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.qcs.uicomponents.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TextColorHelper {

    public static ChangeQuickRedirect patchRedirect;

    protected int normalColor;
    protected int clickColor;
    /**
     * The has-flags record whether each attribute was set; when one was not, the matching color
     * equals normalColor.
     */
    protected boolean hasClickColor;
    protected int disableColor;
    protected boolean hasDisableColor;

    @NonNull
    protected TextView textView;

    public TextColorHelper(@NonNull Context context, AttributeSet attrs, @NonNull TextView textView,
                           @AttrRes int defAttr, @StyleRes int defRes) {
        if (PatchProxy.isSupport(new Object[]{context, attrs, textView, new Integer(defAttr), new Integer(0)}, this, patchRedirect, false, "1b8e947c91726b61453f91698494d844", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, textView, new Integer(defAttr), new Integer(0)}, this, patchRedirect, false, "1b8e947c91726b61453f91698494d844");
            return;
        }
        this.textView = textView;
        TypedArray commonAttr = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor},
                defAttr, defRes);
        // Falls back to Color.RED when no textColor resolves from the attributes or styles. When
        // textColor is a color state list, getColor returns that list's default color.
        normalColor = commonAttr.getColor(0, Color.RED);
        commonAttr.recycle();
        // The first TypedArray is recycled before this second one is obtained, and this one is
        // recycled before the color is applied.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.QcsText, defAttr, defRes);
        hasClickColor = ta.hasValue(R.styleable.QcsText_qcs_text_click_color);
        if (hasClickColor) {
            clickColor = ta.getColor(R.styleable.QcsText_qcs_text_click_color, normalColor);
        } else {
            clickColor = normalColor;
        }
        hasDisableColor = ta.hasValue(R.styleable.QcsText_qcs_text_disable_color);
        if (hasDisableColor) {
            disableColor = ta.getColor(R.styleable.QcsText_qcs_text_disable_color, normalColor);
        } else {
            disableColor = normalColor;
        }
        ta.recycle();
        applyTextColor();
    }

    private void applyTextColor() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a04b879c816ebdab568646ed2c0d788d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a04b879c816ebdab568646ed2c0d788d");
            return;
        }
        // Example: with only a pressed color set, a pressed view shows clickColor, a disabled view
        // shows normalColor, and every other state shows normalColor.
        if (hasClickColor || hasDisableColor) {
            // The first matching state set wins, so pressed is checked before not-enabled, and the
            // empty set, which matches any state, stays last.
            int[][] textState = new int[][]{
                    new int[]{android.R.attr.state_pressed},
                    new int[]{-android.R.attr.state_enabled},
                    new int[]{}
            };
            int[] colors = new int[]{clickColor, disableColor, normalColor};
            ColorStateList csl = new ColorStateList(textState, colors);
            textView.setTextColor(csl);
        } else {
            textView.setTextColor(normalColor);
        }
    }
}
