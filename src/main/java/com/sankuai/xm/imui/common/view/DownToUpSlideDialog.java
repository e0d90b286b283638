/*
 * Builds a dialog pinned to the bottom of the screen that holds a vertical list of centred text
 * rows, one per item given to setItems. A tap on a row passes that row's position to the listener.
 * The dialog does not close on a tap, so the listener decides whether to dismiss it.
 */
package com.sankuai.xm.imui.common.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A list of actions that slides up from the bottom of the screen; a tap hands the item's index on.
 */
public class DownToUpSlideDialog extends Dialog {
    public interface ItemClickListener {
        void onItemClick(int index);
    }

    private final LinearLayout list;
    private ItemClickListener listener;

    public DownToUpSlideDialog(Context context) {
        super(context);
        // This must come before setContentView, because Android rejects window features requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        setContentView(list);
        Window window = getWindow();
        if (window != null) {
            // Bottom gravity, full width and wrapped height hold the list to the lower edge of the
            // screen. The transparent window background leaves only the white list visible.
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Shows one row per item, in order. */
    public void setItems(String[] items) {
        // Rows from an earlier call are dropped first, so each call replaces the list. A null
        // array leaves the list empty.
        list.removeAllViews();
        if (items == null) {
            return;
        }
        // 14 dp in pixels, used on all four sides of each row; for example, 42 px at density 3.
        int padding = (int) (14 * getContext().getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.length; i++) {
            final int index = i;
            TextView row = new TextView(getContext());
            row.setText(items[i]);
            row.setTextColor(Color.BLACK);
            row.setGravity(Gravity.CENTER);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so it can be set before or after the
                    // items.
                    if (listener != null) {
                        listener.onItemClick(index);
                    }
                }
            });
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
