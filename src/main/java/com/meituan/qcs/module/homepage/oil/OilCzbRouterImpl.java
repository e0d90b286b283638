/*
 * Exposes OilCzbActivity through IOilCzbRouter. One method builds an explicit intent for the
 * caller to start, and the other starts the screen directly through OilCzbActivity.show.
 */
package com.meituan.qcs.module.homepage.oil;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.meituan.qcs.r.module.homepage.api.IOilCzbRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OilCzbRouterImpl implements IOilCzbRouter {

    /**
     * Shared by both PatchProxy checks in this class.
     */
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Intent createOilIntent(@NonNull Context context) {

        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "0aab73dfd0d9e683dcc016d79bdb0771", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "0aab73dfd0d9e683dcc016d79bdb0771");
        }

        // The intent carries no FLAG_ACTIVITY_NEW_TASK, unlike the one from show, so a caller that
        // starts it from a non-Activity context must add that flag.
        return new Intent(context, OilCzbActivity.class);
    }

    @Override
    public final void openOilCzb(@NonNull Context context) {

        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "8e826e4a86cf2d25f04e2799e979d661", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "8e826e4a86cf2d25f04e2799e979d661");
            return;
        }

        // Goes through show, which adds the new-task flag when the context is not an Activity.
        OilCzbActivity.show(context);
    }

}
