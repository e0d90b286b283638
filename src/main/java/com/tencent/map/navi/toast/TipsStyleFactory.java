/*
 * Maps a tip type to a TipsStyle. Type 0 is text only on a blue background, types 1, 2, 3 and 7
 * add a failure icon on red, and types 4, 5 and 6 add a success icon on green. Sizes are converted
 * from dp or sp to pixels for the given context.
 */
package com.tencent.map.navi.toast;

import app.navi.device.NaviUtil;

import android.content.Context;
import android.graphics.Color;

import com.tencent.map.navisdk.R;

public class TipsStyleFactory {

    public static TipsPopupWindow.TipsStyle createStyle(Context context, int type) {
        TipsPopupWindow.TipsStyle style = new TipsPopupWindow.TipsStyle();
        switch (type) {
            case 0:
                // Icon id -1 makes IconWithTextView skip the icon, so no icon width or height is
                // set.
                style.setDistance(0)
                        .setIconBitmap(-1)
                        .setMaxHeight((int) NaviUtil.dpToPx(context, 16))
                        .setTextColor(Color.WHITE)
                        .setTextSize((int) NaviUtil.dpToPx(context, 16))
                        .setBackgroundRes(R.drawable.result_window_bg_bule);
                break;
            case 1:
            case 3:
            case 2:
            case 7:
                style.setDistance((int) NaviUtil.dpToPx(context, 8))
                        .setIconBitmap(R.mipmap.request_window_fail)
                        .setWidth2((int) NaviUtil.dpToPx(context, 18))
                        .setHeight2((int) NaviUtil.dpToPx(context, 18))
                        .setMaxHeight((int) NaviUtil.dpToPx(context, 16))
                        .setTextColor(Color.WHITE)
                        .setTextSize(NaviUtil.spToPx(context, 16))
                        .setBackgroundRes(R.drawable.result_window_bg_red);
                break;
            case 4:
            case 5:
            case 6:
                style.setDistance((int) NaviUtil.dpToPx(context, 8))
                        .setIconBitmap(R.mipmap.result_window_suc_white)
                        .setWidth2((int) NaviUtil.dpToPx(context, 18))
                        .setHeight2((int) NaviUtil.dpToPx(context, 18))
                        .setMaxHeight((int) NaviUtil.dpToPx(context, 16))
                        .setTextColor(Color.WHITE)
                        .setTextSize(NaviUtil.spToPx(context, 16))
                        .setBackgroundRes(R.drawable.result_window_bg_green);
                break;
            // Unknown types return an all-default style: no icon, and a zero text size that the
            // view replaces with 16sp.
            default:
                break;
        }
        return style;
    }
}
