/*
 * Shows a one-time hint popup below an anchor view about one second after showAnchored is called,
 * but only while the stored preferences say a booking order was received and the hint has not been
 * shown. showAnchored posts a ShowPopupTask to a main-thread handler. That task records the hint
 * as shown and then displays the popup, so later calls skip it. dismiss clears anything still
 * pending on the handler, so closing the popup before the delay ends cancels the display.
 */
package com.meituan.qcs.r.module.homepage.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.meituan.qcs.r.module.homepage.R;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BookOrderPopup extends PopupWindow {
    private static final String bookOrderShownKey = "key_book_order_has_shown";
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Bound to the main looper so the delayed show runs on the UI thread; it stays null if the
     * constructor body was dispatched through the patch proxy.
     */
    public Handler handler;

    public BookOrderPopup(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "bfc8ba60835ed1fb3c200131082e202f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "bfc8ba60835ed1fb3c200131082e202f");
            return;
        }
        this.handler = new Handler(Looper.getMainLooper());
        setOutsideTouchable(false);
        setFocusable(false);
        // A colour drawable of 0 is fully transparent, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0));
        View inflate = LayoutInflater.from(context).inflate(R.layout.popup_book_order, null, false);
        setContentView(inflate);
        ((ImageButton) inflate.findViewById(R.id.btn_close)).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "7fbe8306ae898cad470e9f2649bccb60", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "7fbe8306ae898cad470e9f2649bccb60");
                    return;
                }
                BookOrderPopup.this.dismiss();
            }
        });
    }

    public final void showAnchored(View view, int i) {
        if (PatchProxy.isSupport(new Object[]{view, Integer.valueOf(i)}, this, patchRedirect, false, "443c8d946634c5439255b6c6cba2eb8d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, Integer.valueOf(i)}, this, patchRedirect, false, "443c8d946634c5439255b6c6cba2eb8d");
        } else if (shouldShowBookOrder() && this.handler != null) {
            // The delay is 1000 ms; the vertical offset i is passed unchanged to the task and used
            // as its yOffset.
            this.handler.postDelayed(new ShowPopupTask(this, view, i), 1000);
        }
    }

    @Override
    public final void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "836e95555edaf3dadc5c7f196e8f937f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "836e95555edaf3dadc5c7f196e8f937f");
            return;
        }
        // Removing all callbacks and messages drops a show still waiting out its delay, so the
        // popup cannot appear after it was dismissed.
        this.handler.removeCallbacksAndMessages(null);
        super.dismiss();
    }

    // Only after a booking order was received and the hint has not been shown yet.
    private boolean shouldShowBookOrder() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7282bdc2260513c1f58b4505ee79b1ec", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7282bdc2260513c1f58b4505ee79b1ec")).booleanValue();
        }
        // The shown key is the same one ShowPopupTask writes, so once that task has run this
        // returns false.
        return PreferenceStore.getDefault().getBoolean("isReceivedBookingOrder", false) && !PreferenceStore.getDefault().getBoolean("key_book_order_has_shown", false);
    }
}
