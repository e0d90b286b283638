/*
 * A RelativeLayout that inflates a choose-direct-order layout into itself and fills three text
 * fields from a single call. Each of the three constructors runs initView unless a PatchProxy
 * redirect takes the call, so the child TextViews are looked up once, at construction.
 * updateContent then sets the button text from a string resource id and the two description texts
 * from char sequences, skipping any child the layout did not provide.
 */
package com.meituan.qcs.r.module.worksetting.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.qcs.r.module.worksetting.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CustomDirectOrderChooseView extends RelativeLayout {
    /**
     * This field and the other child fields are set in initView; each stays null if the inflated
     * layout lacks the matching id, which is why updateContent checks them.
     */
    private TextView chooseButton;
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView directSettingModeDesc;
    private TextView orderAmount;

    public CustomDirectOrderChooseView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "1c02c4ddfe179f9bc61f46c78e790daf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "1c02c4ddfe179f9bc61f46c78e790daf");
        } else {
            initView(context);
        }
    }

    public CustomDirectOrderChooseView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "4f4412db2e578ec7b1c8f11c46dccc30", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "4f4412db2e578ec7b1c8f11c46dccc30");
        } else {
            initView(context);
        }
    }

    public CustomDirectOrderChooseView(Context context, AttributeSet attributeSet, int i) {
        // The third argument is the default style attribute and is passed straight to
        // RelativeLayout.
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, false, "864a588405f1ba5a499b3893ba90b368", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, false, "864a588405f1ba5a499b3893ba90b368");
        } else {
            initView(context);
        }
    }

    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "ac8817e7174df8dd393caf4504347c62", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "ac8817e7174df8dd393caf4504347c62");
            return;
        }
        // attachToRoot is true, so the inflated views become children of this view and the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.worksetting_view_custom_choose_direct, this, true);
        this.chooseButton = (TextView) findViewById(R.id.btn_choose);
        this.directSettingModeDesc = (TextView) findViewById(R.id.direct_setting_mode_desc);
        this.orderAmount = (TextView) findViewById(R.id.order_amount);
    }

    /**
     * i must be a string resource id, because TextView.setText(int) looks the text up in
     * resources; an unknown id throws Resources.NotFoundException.
     */
    public final void updateContent(int i, CharSequence charSequence, CharSequence charSequence2) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), charSequence, charSequence2}, this, changeQuickRedirect, false, "802ecf3752a63a3a511f3c381eb0b814", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), charSequence, charSequence2}, this, changeQuickRedirect, false, "802ecf3752a63a3a511f3c381eb0b814");
            return;
        }
        if (this.chooseButton != null) {
            this.chooseButton.setText(i);
        }
        if (this.directSettingModeDesc != null) {
            this.directSettingModeDesc.setText(charSequence);
        }
        if (this.orderAmount != null) {
            this.orderAmount.setText(charSequence2);
        }
    }
}
