// Stands in for the video player library's display-mode annotation (an int marker on display-mode arguments).
package com.meituan.android.mtplayer.video.callback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks an int that holds a display mode (see VideoLayoutHelper for the modes it handles). */
@Retention(RetentionPolicy.SOURCE)
public @interface DisplayMode {
}
