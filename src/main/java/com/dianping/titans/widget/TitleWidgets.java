package com.dianping.titans.widget;

/**
 * Types shared by the title bar widgets.
 */
public final class TitleWidgets {

    private TitleWidgets() {
    }

    /** Where the title layout gets the icons it names. */
    public interface DrawableProvider extends com.dianping.titans.widget.icon.DrawableProvider {
    }
}
