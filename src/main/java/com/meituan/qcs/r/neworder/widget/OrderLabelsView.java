/*
 * Fills a flow layout with one inflated text view per reward label of an order, and reports each
 * label with the order id as it is added. bindOrder stores the order and reporter, then calls
 * renderLabels. renderLabels first clears the old children, and hides the whole view when the
 * order has no labels.
 */
package com.meituan.qcs.r.neworder.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.meituan.qcs.r.module.bean.order.neworder.AcceptableOrder;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.module.widgets.HorizontalFlowLayout;
import com.meituan.qcs.r.neworder.R;
import com.meituan.qcs.r.neworder.report.NewOrderReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/***
 * 订单里的标签布局
 */
public class OrderLabelsView extends HorizontalFlowLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by bindOrder. renderLabels reads both without a null check, so it depends on
     * bindOrder having run first.
     */
    private AcceptableOrder order;
    private NewOrderReporter reporter;

    public OrderLabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] args = {context, attrs};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "9fcc5b0328a5c01b91a13646b941fb04", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "9fcc5b0328a5c01b91a13646b941fb04");
            return;
        }
    }

    /**
     * Both arguments are kept for renderLabels, which runs at once. Each call replaces the label
     * views with one for every label and reports every label again.
     */
    public final void bindOrder(@NonNull AcceptableOrder acceptableOrder, @NonNull NewOrderReporter reporter) {
        Object[] args = {acceptableOrder, reporter};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "1e90ef08c39998c8070ad07af4f49bc8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "1e90ef08c39998c8070ad07af4f49bc8");
            return;
        }
        order = acceptableOrder;
        this.reporter = reporter;
        renderLabels();
    }

    private void renderLabels() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "d753c191874a16465dfcca41fcf39818", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "d753c191874a16465dfcca41fcf39818");
            return;
        }
        // Clearing first keeps a rebind from stacking labels onto the old ones. Because it runs
        // before the empty check, an order with no labels also leaves no stale children behind.
        removeAllViews();
        List<String> labels = order.rewardLabel;
        // A null list and an empty list are handled the same way: the view is hidden.
        if (labels == null || labels.size() == 0) {
            setVisibility(GONE);
            return;
        }
        int labelSize = labels.size();
        Context context = getContext();
        if (context == null) {
            context = AppContextHolder.appContext;
        }
        for (int i = 0; i < labelSize; i++) {
            String label = labels.get(i);
            // Inflating with a null parent means the item root's layout params are not applied.
            // addView then gives the label this layout's default params.
            TextView labelView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_order_label, null);
            labelView.setText(label);
            addView(labelView);
            // Every label is reported on every bind, including duplicates within the list.
            reporter.report(label, order.orderId);
        }
        // Needed because an earlier bind with no labels may have left this view GONE.
        setVisibility(VISIBLE);
    }
}
