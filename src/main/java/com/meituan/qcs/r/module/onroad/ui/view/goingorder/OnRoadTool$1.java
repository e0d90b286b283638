/*
 * Holds a table from each OnRoadTool.Type ordinal to a fixed case number from 1 to 6. The table is
 * filled once when the class loads, so switch code can branch on a tool type by reading one array
 * slot.
 */
package com.meituan.qcs.r.module.onroad.ui.view.goingorder;

import com.meituan.robust.ChangeQuickRedirect;

public final class OnRoadTool$1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Sized to the number of Type constants. A slot not set below stays 0, which matches none of
     * the case numbers.
     */
    public static final int[] $SwitchMap$com$meituan$qcs$r$module$onroad$ui$view$goingorder$OnRoadTool$Type = new int[OnRoadTool.Type.values().length];

    static {
        // Each assignment has its own guard. If a constant is absent at run time, the
        // NoSuchFieldError is swallowed, only that slot stays 0, and the other slots are still
        // filled.
        try {
            $SwitchMap$com$meituan$qcs$r$module$onroad$ui$view$goingorder$OnRoadTool$Type[OnRoadTool.Type.CANCEL_ORDER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$meituan$qcs$r$module$onroad$ui$view$goingorder$OnRoadTool$Type[OnRoadTool.Type.MODIFY_NAVIGATION_DESTINATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$meituan$qcs$r$module$onroad$ui$view$goingorder$OnRoadTool$Type[OnRoadTool.Type.CUSTOMER_SERVICE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$meituan$qcs$r$module$onroad$ui$view$goingorder$OnRoadTool$Type[OnRoadTool.Type.EXCEPTION_REPORT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$meituan$qcs$r$module$onroad$ui$view$goingorder$OnRoadTool$Type[OnRoadTool.Type.CHANGE_TEL_NO.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$meituan$qcs$r$module$onroad$ui$view$goingorder$OnRoadTool$Type[OnRoadTool.Type.PASSENGER_FIND.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
    }
}
