/*
 * Shows a notice for an order flagged as false. newInstance packs a FalseOrderInfo into the
 * fragment arguments. onViewCreated looks up the info layout and hint text and hands the stored
 * info to bindInfo. bindInfo sets visibility, selected state, hint text and colour from the
 * order's FalseOrderType. bindInfo is public and can be called again with new info, but it does
 * nothing until the views have been found.
 */
package com.meituan.qcs.r.module.orderui.sham;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.qcs.rider.module.base.BaseFragment;
import com.meituan.qcs.r.module.bean.order.FalseOrderInfo;
import com.meituan.qcs.r.module.orderui.R;
import com.meituan.qcs.r.module.orderui.model.FalseOrderType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 虚假订单信息提示
 */
public class FalseOrderInfoFragment extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Argument key shared by newInstance, which writes the info, and onViewCreated, which reads it
     * back.
     */
    private static final String EXTRA_FALSE_ORDER_INFO = "extra_false_order_info";
    private LinearLayout orderInfoLayout;
    private TextView hintView;

    /**
     * The info is stored as a Serializable in the arguments so it is restored with the fragment; a
     * null info is stored as is and later ignored by bindInfo.
     */
    public static FalseOrderInfoFragment newInstance(FalseOrderInfo falseOrderInfo) {
        if (PatchProxy.isSupport(new Object[]{falseOrderInfo}, null, changeQuickRedirect, true, "f5bd07930b449679fb68317253307489", 4611686018427387904L)) {
            return (FalseOrderInfoFragment) PatchProxy.accessDispatch(new Object[]{falseOrderInfo}, null, changeQuickRedirect, true, "f5bd07930b449679fb68317253307489");
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_FALSE_ORDER_INFO, falseOrderInfo);

        FalseOrderInfoFragment fragment = new FalseOrderInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "abf2c8d1c53d44b2cded409dca256395", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "abf2c8d1c53d44b2cded409dca256395");
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.order_ui_fragment_false_warning, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "f6bd2bfa45ded1f5977e74955f97e1de", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "f6bd2bfa45ded1f5977e74955f97e1de");
            return;
        }
        super.onViewCreated(view, savedInstanceState);

        this.orderInfoLayout = (LinearLayout) view.findViewById(R.id.ll_sham_order_info);
        this.hintView = (TextView) view.findViewById(R.id.tv_sham_order_hint);

        // The views must be found first, since bindInfo returns early while orderInfoLayout is
        // null.
        if (getArguments() != null) {
            this.bindInfo((FalseOrderInfo) getArguments().getSerializable(EXTRA_FALSE_ORDER_INFO));
        }
    }

    /**
     * 绑定数据
     */
    public final void bindInfo(FalseOrderInfo info) {
        if (PatchProxy.isSupport(new Object[]{(FalseOrderInfo) info}, this, changeQuickRedirect, false, "19ea258b1c5e79e50fcbd021ea5d136c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(FalseOrderInfo) info}, this, changeQuickRedirect, false, "19ea258b1c5e79e50fcbd021ea5d136c");
            return;
        }

        // Null info, or a call before onViewCreated, leaves the screen unchanged.
        if (info == null || this.orderInfoLayout == null) {
            return;
        }

        final FalseOrderType orderType = FalseOrderType.valueOf(info.hintType);

        // NORMAL hides the info block and every other type shows it; only WARNING marks it
        // selected. For example, APPEAL_PASSED gives a visible block that is not selected.
        this.orderInfoLayout.setVisibility(orderType == FalseOrderType.NORMAL ? View.GONE : View.VISIBLE);
        this.orderInfoLayout.setSelected(orderType == FalseOrderType.WARNING);

        // getContext is null once the fragment is detached, and the colour lookup needs it.
        if (this.hintView != null && getContext() != null) {
            // Only WARNING and APPEAL_PASSED set the hint; other types keep whatever text the hint
            // view already had. WARNING uses the warning colour and APPEAL_PASSED the explain
            // colour.
            if (orderType == FalseOrderType.WARNING || orderType == FalseOrderType.APPEAL_PASSED) {
                this.hintView.setText(info.hint);
                this.hintView.setTextColor(ContextCompat.getColor(getContext(),
                        orderType == FalseOrderType.WARNING
                                ? R.color.orderUiFalseWarningTv
                                : R.color.orderUiFalseExplainTv));
            }
        }
    }

}
