/*
 * Builds an explicit intent for DevActivity from the caller's context. Starting it, and adding any
 * flags a non-activity context needs, is left to the caller.
 */
package com.meituan.qcs.r.module.dev;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.meituan.qcs.r.module.dev.api.IDevRouter;
import com.meituan.qcs.r.module.dev.ui.DevActivity;

public class DevRouterImpl implements IDevRouter {

    @Override
    @NonNull
    public final Intent createIntent(@NonNull final Context context) {
        return new Intent(context, DevActivity.class);
    }
}
