/*
 * Receives each dispatched location; BaseLocationClient puts a placeholder in place of null before
 * calling it.
 */
package com.meituan.qcs.android.location.client;

import android.support.annotation.NonNull;

public interface LocationListener2 {
    void onLocationChanged(@NonNull QcsLocation qcsLocation);
}
