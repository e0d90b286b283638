package com.meituan.qcs.flutter.knbwebview.titlebar;

import android.view.View;

/**
 * One title bar button of an embedded page: its place (buttonType, one button a place), its text,
 * its icon url when it has one, and what a click on it does in the page.
 */
public final class TitleBarButton {

    public static final String LEFT = "left";
    public static final String RIGHT = "right";
    public static final String CENTER = "center";
    public static final String MENU = "menu";

    public final String buttonType;
    public final String text;
    public final String onLineIcon;
    public final View.OnClickListener listener;

    public TitleBarButton(String buttonType, String text, String onLineIcon, View.OnClickListener listener) {
        this.buttonType = buttonType;
        this.text = text;
        this.onLineIcon = onLineIcon;
        this.listener = listener;
    }
}
