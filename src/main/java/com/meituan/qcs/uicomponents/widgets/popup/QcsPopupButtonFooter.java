package com.meituan.qcs.uicomponents.widgets.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.meituan.qcs.uicomponents.R;
import com.meituan.qcs.uicomponents.util.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Footer that only contains buttons.
 * Popup窗口摆放按钮的Footer的封装。
 */
public class QcsPopupButtonFooter extends LinearLayout {
    /**
     * When a hot patch is installed for a method, PatchProxy runs the patched body instead, and
     * the original body below is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;

    public QcsPopupButtonFooter(Context context) {
        // Setup lives only in the two-argument constructor, so this call is what styles a footer
        // built from code.
        this(context, null);
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "917a890ca7287a75ee9095790b577ea2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "917a890ca7287a75ee9095790b577ea2");
            return;
        }
    }

    public QcsPopupButtonFooter(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Object[] args = {context, attrs};
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "b8c953e015e9d4a7fa9d37260d93f7cf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "b8c953e015e9d4a7fa9d37260d93f7cf");
            return;
        }
        // The buttons are laid out in a single row and centred vertically.
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(context.getResources().getColor(R.color.qcs_c2_1));

        // There is 18dp of padding on every side, so the buttons share the width that remains
        // inside it.
        int defaultPadding = DisplayUtils.dp2px(context, 18f);
        setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding);
    }

    /**
     * Add a button to the footer.
     * It will fill the width of the space and auto split space with the other buttons.
     *
     * @param button the button to add
     * @see QcsPopupButtonFooter#addButtonWithWeight(Button, float)
     */
    public final void addButton(@NonNull Button button) {
        Object[] args = {button};
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "b5c31ad1ddf378f2e6d0d020bbef55bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "b5c31ad1ddf378f2e6d0d020bbef55bd");
            return;
        }
        // With a weight of 1 on each button, buttons added this way split the width equally.
        addButtonWithWeight(button, 1);
    }

    /**
     * Add a child button and set its weight.
     * Buttons will split width of the footer according to the weight.
     *
     * @param button the button to add.
     * @param weight the weight of the button.
     * @see Button
     */
    public final void addButtonWithWeight(Button button, float weight) {
        Object[] args = {button, weight};
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "fea9214c8b9116d170f4992c5059ff78", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "fea9214c8b9116d170f4992c5059ff78");
            return;
        }
        // A width of 0 with a weight makes the button's share depend only on weight. For example,
        // weights 1 and 2 give one third and two thirds of the space left after padding and
        // margins.
        LayoutParams lp = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, weight);
        lp.gravity = Gravity.CENTER;
        int childCount = getChildCount();
        // The first button gets no margins. Each later button adds 10dp on both sides of the seam,
        // so neighbours end up 20dp apart.
        if (childCount != 0) {
            final View lastChild = getChildAt(childCount - 1);
            final int gap = DisplayUtils.dp2px(getContext(), 10f);

            if (lastChild.getLayoutParams() != null) {
                // This cast assumes the last child holds LinearLayout params, which is true of
                // every child added through this method.
                LayoutParams childLp = (LayoutParams) lastChild.getLayoutParams();
                childLp.rightMargin = gap;
                // Setting the params again makes the changed margin take effect in layout.
                lastChild.setLayoutParams(childLp);
            }

            lp.leftMargin = gap;
        }
        button.setLayoutParams(lp);
        addView(button);
    }
}
