/*
 * Builds an Intent for the oil screen, or starts it directly, from a non-null Context.
 */
package com.meituan.qcs.r.module.homepage.api;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

public interface IOilCzbRouter {
    Intent createOilIntent(@NonNull Context context);

    void openOilCzb(@NonNull Context context);
}
