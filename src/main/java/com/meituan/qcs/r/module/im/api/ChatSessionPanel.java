/*
 * Declares a panel shown into a container id through a FragmentManager, with hide, reset and
 * enable controls. PanelCallback receives a selected message, optionally with extra text, or a
 * dismissal; PanelActionListener hears show and hide.
 */
package com.meituan.qcs.r.module.im.api;

import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;

public interface ChatSessionPanel {
    void show(@NonNull FragmentManager transaction, @IdRes int containId, @Nullable PanelCallback callback, @Nullable PanelActionListener listener);

    void hide();

    void reset();

    void setEnabled(boolean isEnable);

    interface PanelCallback {
        void onSelect(String message);

        void onSelectWithExtra(String message, String extra);

        void onDismiss();
    }

    interface PanelActionListener {
        void onShow();

        void onHide();
    }
}
