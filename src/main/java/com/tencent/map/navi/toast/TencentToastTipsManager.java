/*
 * Shows one tips popup at a time: any earlier popup is dismissed before a new one is built and
 * shown. Failures during construction or show are logged instead of thrown.
 */
package com.tencent.map.navi.toast;

import android.content.Context;
import android.widget.PopupWindow;

import com.tencent.navi.surport.logutil.TLog;

public class TencentToastTipsManager {

    TipsPopupWindow popup;
    public TencentToastTipsManager() {
    }

    public void showTips(Context context, int type, String messageCode) {
        this.showTips(context, type, messageCode, false);
    }

    public void showTips(Context context, int type, String messageCode, boolean isWidgetReport) {
        PopupWindow popup = this.popup;
        if (popup != null) {
            popup.dismiss();
        }

        try {
            // isWidgetReport becomes the popup's animation flag.
            this.popup = new TipsPopupWindow(context, messageCode, type, isWidgetReport);
            this.popup.show();
        } catch (Exception e) {
            TLog.e("navi1234", 1, "showTips err : " + e.getMessage());
        }
    }
}
