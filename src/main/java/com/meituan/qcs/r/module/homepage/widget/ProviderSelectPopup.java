/*
 * Shows a one-time popup at the top of a parent view. showPopup returns early if a stored
 * preference flag is already set; otherwise it shows the popup, sets the flag and schedules an
 * automatic dismiss on its Handler. Both the close button and the timer go through dismiss, which
 * drops every pending Handler callback.
 */
package com.meituan.qcs.r.module.homepage.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.meituan.qcs.r.module.homepage.R;
import com.meituan.qcs.r.module.homepage.workbench.HomepageWorkbenchTracker;
import com.meituan.qcs.module.toolkit.PreferenceStore;

public final class ProviderSelectPopup extends PopupWindow {

    private Handler handler;

    private static final String SHOW_PROVIDER_POPUP_KEY = "show_provider_select_popup_window";

    public ProviderSelectPopup(Context context) {
        super(context);
        // A Handler built without a Looper binds to the constructing thread's Looper, so the popup
        // must be created on a thread that has one, such as the main thread.
        this.handler = new Handler();

        setOutsideTouchable(false);
        setFocusable(false);
        // A zero-valued ColorDrawable is fully transparent, so only the inflated layout shows.
        setBackgroundDrawable(new ColorDrawable(0));

        View layout = LayoutInflater.from(context).inflate(
                R.layout.popup_provider_select, null, false
        );
        setContentView(layout);

        ImageButton closeButton = (ImageButton) layout.findViewById(R.id.btn_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomepageWorkbenchTracker.getInstance().trackProviderPopupCloseClick();
                dismiss();
            }
        });
    }

    // Shown only once; closes itself after 30 seconds.
    public void showPopup(View parent, int yOffset) {
        if (PreferenceStore.getDefault().getBoolean(SHOW_PROVIDER_POPUP_KEY, false)) {
            return;
        }
        showAtLocation(parent, Gravity.TOP, 0, yOffset);
        // Written only after showAtLocation returns, so every later call skips showing.
        PreferenceStore.getDefault().putBoolean(SHOW_PROVIDER_POPUP_KEY, true);
        HomepageWorkbenchTracker.getInstance().trackProviderPopupShow();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 30000);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        handler.removeCallbacksAndMessages(null);
    }
}
