// Stands in for the payment SDK's progress dialog (com.meituan.android.paybase.dialog.progressdialog.MtProgressDialog): a spinning image over a line of text.
package com.meituan.android.paybase.dialog.progressdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MtProgressDialog extends Dialog {
    private final ImageView image;

    /** drawableRes 0 shows the text alone. */
    public MtProgressDialog(Context context, int drawableRes, String text) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        image = new ImageView(context);
        if (drawableRes != 0) {
            image.setImageResource(drawableRes);
            content.addView(image);
        }
        TextView label = new TextView(context);
        label.setText(text);
        content.addView(label);
        setContentView(content);
    }

    @Override
    public void show() {
        super.show();
        RotateAnimation spin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f);
        spin.setDuration(800);
        spin.setRepeatCount(Animation.INFINITE);
        spin.setInterpolator(new LinearInterpolator());
        image.startAnimation(spin);
    }

    @Override
    public void dismiss() {
        image.clearAnimation();
        super.dismiss();
    }
}
