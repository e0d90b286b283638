package com.dianping.titans.ui;

import com.dianping.titans.widget.BaseTitleBar;

/**
 * How a web container draws its title bar: the bar itself, its icons, the progress drawable and
 * the layout shown when a page fails to load. A resource id of 0 keeps the container's own.
 */
public class TitleBarConfig {
    /** 0: the bar is shown above the page; 1: no title bar. */
    public int titleBarMode;
    public BaseTitleBar titleBar;
    /** When set, the page's title bar buttons go here instead of to the drawn bar (a host that draws its own bar). */
    public TitleBarActions eventBridge;
    public int backIconRes;
    public int customBackIconRes;
    public int shareIconRes;
    public int searchIconRes;
    public int progressDrawableRes;
    public int errorLayoutRes;
}
