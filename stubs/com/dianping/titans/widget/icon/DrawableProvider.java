// Stand-in for the Titans web container's title bar icon source (com.dianping.titans.widget.icon.DrawableProvider).
package com.dianping.titans.widget.icon;

import android.graphics.drawable.Drawable;

public interface DrawableProvider {
    /** The icon drawn for a title bar icon name; null when there is none. */
    Drawable getDrawable2(String name);
}
