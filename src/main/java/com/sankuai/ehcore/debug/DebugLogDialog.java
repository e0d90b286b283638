/*
 * Keeps one shared, growing text log in memory and shows it in a single reused dialog sized to
 * most of the screen. appendLog adds entries to the static buffer, show creates or reuses the
 * static dialog instance, and onCreate copies the buffer into a selectable text view.
 * dismissAndClear closes a visible dialog and empties the buffer, while resetInstance and
 * clearInstance only drop the instance reference so the next show builds a new dialog. Each method
 * first asks PatchProxy.isSupport and, when it returns true, hands the call to accessDispatch and
 * skips its own body.
 */
package com.sankuai.ehcore.debug;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.R;

public final class DebugLogDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared dialog reused across show calls; null means the next show must construct one.
     */
    private static DebugLogDialog instance;
    /**
     * Process-wide log text shared by every dialog; it is cleared only by dismissAndClear.
     */
    private static StringBuilder logBuilder = new StringBuilder();

    public DebugLogDialog(@NonNull Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = DebugLogDialog.changeQuickRedirect;
        // When isSupport returns true the constructor body after this check is skipped, though
        // super(context) has already run.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a96a2ba6ad4a07a691d0551da88c595e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a96a2ba6ad4a07a691d0551da88c595e");
            return;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = DebugLogDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "376d53cce8d6416dabe4130ba683d632", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "376d53cce8d6416dabe4130ba683d632");
            return;
        }

        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this order
        // must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // hide the title bar
        setContentView(R.layout.debug_logcat);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        WindowManager windowManager = getWindow().getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        // For a 1080 by 1920 pixel display the dialog becomes 972 wide and 1536 tall; the casts
        // truncate any fraction.
        params.width = (int) (screenWidth * 0.9);
        params.height = (int) (screenHeight * 0.8);
        getWindow().setAttributes(params);
        TextView tv = (TextView) findViewById(R.id.debug_tv_log);
        tv.setTextIsSelectable(true);
        // The text is copied only when onCreate runs, so entries appended later do not appear in a
        // dialog that was already created.
        tv.setText(logBuilder.toString());
    }

    public static void show(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = DebugLogDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "45700839fe24ae5c99575e3263b19356", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "45700839fe24ae5c99575e3263b19356");
            return;
        }

        // The OnDismissListener is attached whenever a dialog is built, so both construction paths
        // must keep that call.
        if (instance == null) {
            instance = new DebugLogDialog(context);
            instance.setOnDismissListener(LogDialogDismissListener.getInstance());
        }
        // The owner activity is non-null only when the dialog was built from an Activity context
        // or had one set, so a dialog built from another context skips this check.
        Activity activity = instance.getOwnerActivity();
        if (activity != null && (activity.isDestroyed() || activity.isFinishing())) {
            // A dialog tied to a finishing or destroyed activity cannot be shown, so a fresh one
            // is built from the caller's context instead.
            instance = new DebugLogDialog(context);
            instance.setOnDismissListener(LogDialogDismissListener.getInstance());
        }
        instance.show();
    }

    private static void clearInstance(DialogInterface dialog) {
        Object[] objArr = {dialog};
        ChangeQuickRedirect changeQuickRedirect = DebugLogDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "a314bd15b89cf91a02417bea63eb7b4c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "a314bd15b89cf91a02417bea63eb7b4c");
            return;
        }
        instance = null;
    }

    public static void appendLog(String log) {
        Object[] objArr = {log};
        ChangeQuickRedirect changeQuickRedirect = DebugLogDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "816f350494f1d7400fb0549732f55a9e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "816f350494f1d7400fb0549732f55a9e");
            return;
        }
        // Every entry, even an empty or null one, gets two newlines first, so the text always
        // begins with a blank gap.
        logBuilder.append("\n\n")
                  .append(log);
    }

    public static void dismissAndClear() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = DebugLogDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "cc5381267276149f1cf0b19649d75f08", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "cc5381267276149f1cf0b19649d75f08");
            return;
        }

        // A dialog that exists but is hidden is neither dismissed nor dropped here.
        if (instance != null && instance.isShowing()) {
            instance.dismiss();
            instance = null;
        }
        // The buffer is emptied in every case, whether or not a dialog was open.
        logBuilder.delete(0, logBuilder.length());
    }

    public static void resetInstance(DialogInterface dialog) {
        Object[] objArr = {dialog};
        ChangeQuickRedirect changeQuickRedirect = DebugLogDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "a314bd15b89cf91a02417bea63eb7b4c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "a314bd15b89cf91a02417bea63eb7b4c");
            return;
        }
        // Only the reference is cleared; the dialog passed in is not touched, and the next show
        // will build a new one.
        instance = null;
    }

}
