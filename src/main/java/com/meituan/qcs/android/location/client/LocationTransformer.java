/*
 * Maps a location to a new one under the given options; neither argument may be null.
 */
package com.meituan.qcs.android.location.client;

import android.support.annotation.NonNull;

public interface LocationTransformer {
    QcsLocation transform(@NonNull QcsLocation qcsLocation, @NonNull LocationOptions locationOptions);
}
