package com.meituan.qcs.r.module.homepage.utils;

import android.app.Activity;
import android.app.Dialog;

import java.util.EnumMap;
import java.util.Map;

/**
 * Shows the home page's dialogs one at a time. Each dialog is held under its tag; the tag with
 * the lowest ordinal goes first. The owners keep their own dismiss listeners and remove their tag
 * when done; a showing dialog that was dismissed meanwhile is dropped at the next call, and the
 * next one is shown. A dialog queued under a tag that is already held replaces the earlier one.
 */
public class DialogQueue {

    public enum DialogTag {
        DEVICE_SECURITY,
        API_COMMON,
        UPDATE,
        PERMISSION_REQUEST,
        OPEN_GPS,
        CANCEL_ORDER,
        ORDER_FINISH_BY_CC,
        NEW_ASSIGN_ORDER,
        CONTINUE_ORDER,
        DISPATCH,
        PUNCH_IN,
        PERMISSION_GUIDE
    }

    private final Activity activity;
    private final Map<DialogTag, Dialog> dialogs = new EnumMap<>(DialogTag.class);
    private DialogTag showing;

    public DialogQueue(Activity activity) {
        this.activity = activity;
    }

    /**
     * Queues the dialog under the tag and shows it when no other dialog is showing. Returns false
     * when the dialog is null or the activity is finishing, true when the queue took it.
     */
    public boolean show(Dialog dialog, DialogTag tag) {
        if (dialog == null || tag == null || activity == null || activity.isFinishing()) {
            return false;
        }
        dropDismissed();
        Dialog old = dialogs.put(tag, dialog);
        if (old != null && old != dialog && tag == showing) {
            showing = null;
            dismissQuietly(old);
        }
        showNext();
        return true;
    }

    public boolean contains(DialogTag tag) {
        dropDismissed();
        return dialogs.containsKey(tag);
    }

    /**
     * Drops the dialog held under the tag, dismissing it if it is showing.
     */
    public void remove(DialogTag tag) {
        Dialog dialog = dialogs.remove(tag);
        if (dialog == null) {
            return;
        }
        if (tag == showing) {
            showing = null;
            dismissQuietly(dialog);
            showNext();
        }
    }

    public void removeAllDialogs() {
        Dialog current = showing == null ? null : dialogs.get(showing);
        showing = null;
        dialogs.clear();
        if (current != null) {
            dismissQuietly(current);
        }
    }

    private void dropDismissed() {
        if (showing != null && !dialogs.get(showing).isShowing()) {
            dialogs.remove(showing);
            showing = null;
            showNext();
        }
    }

    private void showNext() {
        if (showing != null || dialogs.isEmpty() || activity.isFinishing()) {
            return;
        }
        DialogTag tag = dialogs.keySet().iterator().next();
        showing = tag;
        dialogs.get(tag).show();
    }

    private static void dismissQuietly(Dialog dialog) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
