/*
 * Pairs a background-color getter with the setter inherited from the title bar actions.
 */
package com.dianping.titans.ui;

public interface ColorTitleBar
        extends TitleBarActions
{
    int getBackgroundColor();
}
