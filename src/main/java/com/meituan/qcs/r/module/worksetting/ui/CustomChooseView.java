/*
 * Inflates a fixed layout into this RelativeLayout and keeps the three text views it finds, so
 * callers can refresh a choice button label, a mode description and an order amount in one call.
 * Each constructor and method first asks PatchProxy.isSupport whether a redirect is registered for
 * it. If one is, the call goes to PatchProxy.accessDispatch and the local body does not run.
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

/**
 * 工作设置，自定义模式选项
 */
public class CustomChooseView extends RelativeLayout {

    /**
     * Static, so it is shared by every instance, and it is handed to each PatchProxy check; while
     * it has no redirect for a member, that member runs its own body.
     */
    public static ChangeQuickRedirect patchRedirect;

    private TextView chooseButton;
    private TextView modeDescView;
    private TextView orderAmountView;

    public CustomChooseView(Context context) {
        super(context);
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "ae6ed4e44abb4ac63a53a4f0687a3be5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "ae6ed4e44abb4ac63a53a4f0687a3be5");
        } else {
            // Runs only when no redirect claims this constructor; otherwise the three text fields
            // stay null and updateTexts skips all of them.
            initView(context);
        }
    }

    public CustomChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] args = {context, attrs};
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "957d9d538ec19db4a405d8e006822061", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "957d9d538ec19db4a405d8e006822061");
        } else {
            initView(context);
        }
    }

    public CustomChooseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] args = {context, attrs, Integer.valueOf(defStyleAttr)};
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "724f00cff22adae13835bb819512b31d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "724f00cff22adae13835bb819512b31d");
        } else {
            initView(context);
        }
    }

    private void initView(Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "db8aba38df97f4d9f6e5ae6e1e1b5354", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "db8aba38df97f4d9f6e5ae6e1e1b5354");
            return;
        }
        // attachToRoot is true, so the inflated children become children of this view and the
        // findViewById calls below search them directly.
        LayoutInflater.from(context).inflate(R.layout.worksetting_view_custom_choose_direct, this, true);
        chooseButton = findViewById(R.id.btn_choose);
        modeDescView = findViewById(R.id.direct_setting_mode_desc);
        orderAmountView = findViewById(R.id.order_amount);
    }

    /**
     * chooseText is a string resource id, not text: TextView.setText(int) looks it up and throws
     * Resources.NotFoundException for an id that does not exist, while modeDesc and orderAmount
     * are set as given, null included.
     */
    public void updateTexts(int chooseText,
                            CharSequence modeDesc,
                            CharSequence orderAmount) {
        Object[] args = {Integer.valueOf(chooseText), modeDesc, orderAmount};
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "ef650c74ef244b6b7111096b6ac24acd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "ef650c74ef244b6b7111096b6ac24acd");
            return;
        }
        // Each view is checked on its own, so a layout missing one id, or a redirected initView
        // that assigned nothing, still updates whatever views were found.
        if (chooseButton != null) {
            chooseButton.setText(chooseText);
        }

        if (modeDescView != null) {
            modeDescView.setText(modeDesc);
        }

        if (orderAmountView != null) {
            orderAmountView.setText(orderAmount);
        }
    }
}
