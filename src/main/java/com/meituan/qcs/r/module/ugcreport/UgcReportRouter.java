/*
 * Implements the report-page router by passing both calls, with their four arguments unchanged, to
 * static methods of UgcReportActivity. Each method first asks PatchProxy whether a redirect is
 * registered in patchRedirect. If one is, the call is dispatched there and the activity is not
 * reached.
 */
package com.meituan.qcs.r.module.ugcreport;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.r.module.ugcreport.api.IUgcReportRouter;
import com.meituan.qcs.r.module.ugcreport.core.UgcReportActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UgcReportRouter implements IUgcReportRouter {
    /**
     * Shared redirect target that the PatchProxy checks in both methods read.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * 直接启动申诉页
     *
     * @param context context
     * @param type    类型 参见{@link IUgcReportRouter#TYPE_HEADER} {@link IUgcReportRouter#TYPE_ITEM}
     * @param orderId 订单Id(可为空)
     * @param source  传入的来源
     */
    @Override
    public final void show(Context context, int type, @Nullable String orderId, @NonNull String source) {
        Object[] args = {context, type, orderId, source};
        // When this check succeeds, the dispatched call replaces the whole body and returns at
        // once, so UgcReportActivity.show is skipped.
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "b29d8933cca95e700eedef4c25661371", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "b29d8933cca95e700eedef4c25661371");
            return;
        }
        // type is passed through as given; the router does not check it against TYPE_HEADER or
        // TYPE_ITEM.
        UgcReportActivity.show(context, type, orderId, source);
    }

    /**
     * 获取 跳转申诉页面的 intent
     *
     * @param context context
     * @param type    类型 参见{@link IUgcReportRouter#TYPE_HEADER} {@link IUgcReportRouter#TYPE_ITEM}
     * @param orderId 订单Id(可为空)
     * @param source  传入的来源
     */
    @Override
    public final Intent getIntent(Context context, int type, @Nullable String orderId, @NonNull String source) {
        Object[] args = {context, type, orderId, source};
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "34d45a80ee8409208541a548ff274d38", 4611686018427387904L)) {
            // Here the dispatch result is cast to Intent and returned in place of the activity's
            // intent.
            return (Intent) PatchProxy.accessDispatch(args, this, patchRedirect, false, "34d45a80ee8409208541a548ff274d38");
        }
        return UgcReportActivity.getIntent(context, type, orderId, source);
    }
}
