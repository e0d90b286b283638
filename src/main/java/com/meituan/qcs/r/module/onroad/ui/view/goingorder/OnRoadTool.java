/*
 * Turns a tool type into a fixed icon and title resource through create, so the tool grid can be
 * built from a list of types alone. The constructor is private and the fields are final, so every
 * tool comes from create and never changes.
 */
package com.meituan.qcs.r.module.onroad.ui.view.goingorder;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.meituan.qcs.r.module.onroad.R;

/**
 * One button of the tool grid on the on-road order detail: what it does (type), its icon (b) and
 * its title (c).
 */
public final class OnRoadTool {

    public enum Type {
        CANCEL_ORDER,
        MODIFY_NAVIGATION_DESTINATION,
        CUSTOMER_SERVICE,
        EXCEPTION_REPORT,
        CHANGE_TEL_NO,
        PASSENGER_FIND
    }

    public final Type type;
    @DrawableRes
    public final int b;
    @StringRes
    public final int c;

    private OnRoadTool(Type type, @DrawableRes int icon, @StringRes int title) {
        this.type = type;
        this.b = icon;
        this.c = title;
    }

    /**
     * create never returns null. A null type throws NullPointerException at the switch.
     */
    public static OnRoadTool create(Type type) {
        switch (type) {
            case CANCEL_ORDER:
                return new OnRoadTool(type, R.drawable.onroad_ic_tool_cancel_order, R.string.onroad_tool_cancel_order);
            case MODIFY_NAVIGATION_DESTINATION:
                return new OnRoadTool(type, R.drawable.onroad_ic_tool_modify_destination, R.string.onroad_tool_modify_destination);
            case CUSTOMER_SERVICE:
                return new OnRoadTool(type, R.drawable.onroad_ic_tool_customer_service, R.string.onroad_tool_customer_service);
            case EXCEPTION_REPORT:
                return new OnRoadTool(type, R.drawable.onroad_ic_tool_exception_report, R.string.onroad_tool_exception_report);
            case CHANGE_TEL_NO:
                return new OnRoadTool(type, R.drawable.onroad_ic_tool_change_tel_no, R.string.onroad_tool_change_tel_no);
            // PASSENGER_FIND lands here, and so would any value added to Type without its own
            // case; it would get the passenger-find icon and title.
            default:
                return new OnRoadTool(type, R.drawable.onroad_ic_tool_passenger_find, R.string.onroad_tool_passenger_find);
        }
    }
}
