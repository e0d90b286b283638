package com.meituan.qcs.flutter.knbwebview.titlebar.dispatch;

import android.support.annotation.NonNull;

import com.meituan.qcs.flutter.knbwebview.titlebar.TitleBarButton;

import java.util.HashMap;
import java.util.Map;

/** The embedded page's title bar buttons by place: a click the Dart side reports runs the button's action. */
public final class KnbDispatcher {

    private final Map<String, TitleBarButton> buttons = new HashMap<>();

    public final void addKnbButton(@NonNull TitleBarButton button) {
        buttons.put(button.buttonType, button);
    }

    public final void removeKnbButton(@NonNull TitleBarButton button) {
        if (buttons.get(button.buttonType) == button) {
            buttons.remove(button.buttonType);
        }
    }

    /** A click on a place with no button is ignored. */
    public final void dispatchButtonClick(String buttonType) {
        TitleBarButton button = buttons.get(buttonType);
        if (button != null && button.listener != null) {
            button.listener.onClick(null);
        }
    }

    public final void clear() {
        buttons.clear();
    }
}
