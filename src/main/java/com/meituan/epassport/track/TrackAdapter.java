/*
 * Callback contract with the same four events and parameters as StatTracker's public tracking
 * methods.
 */
package com.meituan.epassport.track;

import android.support.annotation.NonNull;

public interface TrackAdapter {
    void pageStart(@NonNull String pageInfoKey, @NonNull String cid);

    void view(@NonNull String pageInfoKey, @NonNull String cid, @NonNull String bid);

    void click(@NonNull String pageInfoKey, @NonNull String cid, @NonNull String bid);

    void pageEnd(@NonNull String pageInfoKey, @NonNull String cid);

}
