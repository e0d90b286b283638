/*
 * Fills the tools list once, in the constructor, in a fixed display order, and pairs each ToolType
 * with an icon resource and a label resource. Customer service and exception report always come
 * first and blacklisting always comes last. The protected-number entry sits between them, only for
 * an order with a non-empty virtualPhone.
 */
package com.meituan.qcs.r.module.history.model;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.history.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The tools the history order detail offers for one order: customer service, reporting a problem,
 * calling through the protected number (when the order has one) and blacklisting the passenger.
 */
public final class HistoryTool {

    public enum ToolType {
        CUSTOMER_SERVICE,
        EXCEPTION_REPORT,
        CHANGE_TEL_NO,
        PULL_BLACK
    }

    public static final class ToolEntry {
        public final ToolType toolType;
        @DrawableRes
        public final int iconResId;
        @StringRes
        public final int text;

        /**
         * Package-private, so entries are created only inside this package, here by HistoryTool's
         * constructor.
         */
        ToolEntry(ToolType toolType, @DrawableRes int iconResId, @StringRes int text) {
            this.toolType = toolType;
            this.iconResId = iconResId;
            this.text = text;
        }
    }

    /**
     * This is a mutable ArrayList whose order is the order of the adds below.
     */
    public final List<ToolEntry> tools = new ArrayList<>();

    public HistoryTool(OrderInfo orderInfo) {
        tools.add(new ToolEntry(ToolType.CUSTOMER_SERVICE, R.drawable.history_ic_tool_customer_service, R.string.history_tool_customer_service));
        tools.add(new ToolEntry(ToolType.EXCEPTION_REPORT, R.drawable.history_ic_tool_exception_report, R.string.history_tool_exception_report));
        // A null order, or a null or empty virtualPhone, leaves this entry out, so the list holds
        // three entries instead of four.
        if (orderInfo != null && !TextUtils.isEmpty(orderInfo.virtualPhone)) {
            tools.add(new ToolEntry(ToolType.CHANGE_TEL_NO, R.drawable.history_ic_tool_change_tel_no, R.string.history_tool_change_tel_no));
        }
        tools.add(new ToolEntry(ToolType.PULL_BLACK, R.drawable.history_ic_tool_pull_black, R.string.history_tool_pull_black));
    }
}
