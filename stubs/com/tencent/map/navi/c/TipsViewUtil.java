// Stand-in for the Tencent navigation SDK's traffic tips bubble com.tencent.map.navi.c.TipsViewUtil (obfuscated package; not in the tree).
package com.tencent.map.navi.c;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The bubble shown on the route at a jam: its time and distance on two lines, dark text on white. */
public final class TipsViewUtil {

    private TipsViewUtil() {
    }

    public static View createTipsView(Context context, String time, String distance) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(pad);
        bg.setStroke(1, Color.parseColor("#E63C3F46"));
        layout.setBackground(bg);
        for (int i = 0; i < 2; i++) {
            TextView text = new TextView(context);
            text.setTextColor(Color.parseColor("#333333"));
            text.setTextSize(12);
            layout.addView(text);
        }
        updateTipsView(layout, time, distance);
        return layout;
    }

    public static void updateTipsView(View view, String time, String distance) {
        if (!(view instanceof LinearLayout) || ((LinearLayout) view).getChildCount() < 2) {
            return;
        }
        LinearLayout layout = (LinearLayout) view;
        ((TextView) layout.getChildAt(0)).setText(time);
        ((TextView) layout.getChildAt(1)).setText(distance);
    }
}
