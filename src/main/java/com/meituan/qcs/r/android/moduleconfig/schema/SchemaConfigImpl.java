/*
 * Supplies the schema module with its accepted schemes, read from the remote config, and an
 * enabled flag taken from MockLegalConfig. An error is logged whenever that flag is false. Both
 * methods first let a live patch answer through PatchProxy before running their own code.
 */
package com.meituan.qcs.r.android.moduleconfig.schema;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.config.HornConfigFetcher;
import com.meituan.qcs.r.module.splash.utils.MockLegalConfig;
import com.meituan.qcs.r.schema.ISchemaConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class SchemaConfigImpl implements ISchemaConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Log tag for the error written by isEnabled.
     */
    private static final String TAG = "SchemaConfigImpl";

    @Override
    public final List<String> getSchemes() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, redirect, false, "97432226e594543b67aa53982e72fc05", 4611686018427387904L)
                ? (List) PatchProxy.accessDispatch(objArr, this, redirect, false, "97432226e594543b67aa53982e72fc05")
                : HornConfigFetcher.getInstance().getConfig().schemeList;
    }

    @Override
    public final boolean isEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "5442cbe2b29e0060ec3006ce4d8316e8", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, false, "5442cbe2b29e0060ec3006ce4d8316e8")).booleanValue();
        }
        // The flag is read once into a local, so the logged value and the returned value cannot
        // differ.
        boolean isMockLegal = MockLegalConfig.isMockLegal();
        if (!isMockLegal) {
            // Logged only on the false path, so the message always reads "isAgreeMent:false".
            Logger.error(TAG, "isAgreeMent:" + isMockLegal);
        }
        return isMockLegal;
    }
}
