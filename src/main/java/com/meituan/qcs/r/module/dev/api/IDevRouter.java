package com.meituan.qcs.r.module.dev.api;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

/**
 * Entry point other modules use to open the developer debug home page.
 */
public interface IDevRouter {
    /**
     * 用于创建打开开发者调试主页的 Intent
     *
     * @param context Context
     * @return Intent
     */
    @NonNull
    Intent createIntent(@NonNull final Context context);
}
