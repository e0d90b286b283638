package com.meituan.android.common.locate;

import android.location.Location;

/** Finds where a fix lies (obfuscated name). */
public interface c_2 {
    a_2 a(Location location);
}
