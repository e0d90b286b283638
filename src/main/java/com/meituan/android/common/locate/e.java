package com.meituan.android.common.locate;

import android.location.Location;
import android.os.Bundle;

/**
 * Reads where a fix lies from the address the locate server put into its extras ("city", "district",
 * "detail", "cityid_mt"); a fix without them gives null.
 */
public class e implements c_2 {
    @Override
    public a_2 a(Location location) {
        Bundle extras = location == null ? null : location.getExtras();
        if (extras == null || !extras.containsKey("city")) {
            return null;
        }
        return new a_2(extras.getLong("cityid_mt", -1L), extras.getString("city"), extras.getString("district"),
                extras.getString("detail"));
    }
}
