/*
 * Keeps one shared string and notifies a single listener when it changes. The first non-empty
 * value is stored without notifying; later values that differ are stored and passed to
 * onValueChanged.
 */
package com.meituan.qcs.r.module.worksetting.ui;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WorkSettingValueHolder {

    private static WorkSettingValueHolder INSTANCE = new WorkSettingValueHolder();

    public static WorkSettingValueHolder getInstance() {
        return INSTANCE;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    private String value;
    /**
     * Only one listener is held; setListener replaces any earlier one, and null turns
     * notifications off.
     */
    public ValueListener listener;

    public WorkSettingValueHolder() {
    }

    public void setListener(ValueListener listener) {
        this.listener = listener;
    }

    public void setValue(String value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, "08d0518d936e3dd86e40e11b91d76e2a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, "08d0518d936e3dd86e40e11b91d76e2a");
            return;
        }
        // Example: starting empty, setValue("5") stores "5" without a call, setValue("5") again
        // does nothing, and setValue("8") stores "8" and notifies with "8". Setting "" or null
        // after that also notifies, with that value, and the next value after it is again stored
        // without notifying.
        if (!TextUtils.isEmpty(this.value)) {
            if (!TextUtils.equals(this.value, value)) {
                this.value = value;
                if (listener != null) {
                    listener.onValueChanged(this.value);
                }
            }
        } else {
            this.value = value;
        }
    }

    public interface ValueListener {
        void onValueChanged(@NonNull String value);
    }
}
