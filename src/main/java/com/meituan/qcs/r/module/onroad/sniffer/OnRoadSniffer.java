/*
 * Reports on-road page and slide events to the Sniffer monitoring library, always under the fixed
 * "onroad" name. Each method first asks PatchProxy whether the shared static changeQuickRedirect
 * handles it; if so, the call is passed to accessDispatch and the body is skipped. Otherwise the
 * public methods pass through to one of two private helpers. logMessage sends a typed event with
 * just the caller's module and type. logEvent adds empty describe and log values.
 */
package com.meituan.qcs.r.module.onroad.sniffer;

import android.support.annotation.NonNull;

import com.meituan.android.common.sniffer.Sniffer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OnRoadSniffer {
    /**
     * Shared by every method below. PatchProxy.isSupport checks it together with each method's own
     * key string to decide whether the method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Always passed as the first Sniffer argument, so the caller's module string goes in the
     * second position.
     */
    private static final String MODULE_NAME = "onroad";

    /**
     * Type strings for page display and order-info outcomes, passed as the type argument.
     */
    public interface OnRoadPageEvents {
        String ACTIVITY_BILL_SHOW = "activity_bill_show";

        String ACTIVITY_ONROAD_SHOW = "activity_onroad_show";
        String ACTIVITY_ORDERFINISH_SHOW = "activity_orderfinish_show";
        String EMPTY_ORDER_INFO = "empty_order_info";

        String FRAGMENT_PICK_SHOW = "fragment_pick_show";
        String FRAGMENT_SEND_SHOW = "fragment_send_show";

        String FRAGMENT_WAIT_SHOW = "fragment_wait_show";
        String SUCCESS = "success";
    }

    /**
     * Type strings for the slide-to-advance control on each order stage, including the success
     * value that reportNextStep sends.
     */
    public interface OnRoadSlideEvents {
        String ERROR_WHEN_RESPONSE_0 = "error_when_response_0";

        String ORDER_SLIDE_ON_BILL = "order_slide_on_bill";

        String ORDER_SLIDE_ON_PICK = "order_slide_on_pick";
        String ORDER_SLIDE_ON_SEND = "order_slide_on_send";
        String ORDER_SLIDE_ON_WAIT = "order_slide_on_wait";

        String SUCCESS_TO_NEXT_STEP = "success_to_next_step";
    }

    public static void reportEvent(String module, String type) {
        Object[] objArr = {module, type};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Returning right after the dispatch keeps the original body from also running. Without
        // it, the event would be reported twice.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "47ec6c9b0a8d1da05606cd7da25b7656", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "47ec6c9b0a8d1da05606cd7da25b7656");
            return;
        }
        // This is the typed path, which sends module and type and no extra values.
        logMessage(module, type);
    }

    public static void reportEventPlain(String module, String type) {
        Object[] objArr = {module, type};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "271e063edd4eab1a97cf884a202b0b98", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "271e063edd4eab1a97cf884a202b0b98");
            return;
        }
        // The empty describe and log strings make the extra-value call carry no added text.
        logEvent(module, type, "", "");
    }

    public static void reportEventWithLabel(String module, String type) {
        Object[] objArr = {module, type};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "e3f3394ca5a604c6da0d235b8b123381", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "e3f3394ca5a604c6da0d235b8b123381");
        } else {
            // This produces the same Sniffer call as reportEventPlain, with both extra values
            // empty.
            logEvent(module, type, "", "");
        }
    }

    /**
     * The caller names only the module; the type is fixed to SUCCESS_TO_NEXT_STEP.
     */
    public static void reportNextStep(String module) {
        Object[] objArr = {module};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "30920f154e4a7d882624dc95eff766e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "30920f154e4a7d882624dc95eff766e9");
            return;
        }
        logMessage(module, OnRoadSlideEvents.SUCCESS_TO_NEXT_STEP);
    }

    /**
     * The type is fixed to the page SUCCESS constant, the "success" string.
     */
    public static void reportSuccess(String module) {
        Object[] objArr = {module};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "6eada17baf513d9d92d9af887cfd174c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "6eada17baf513d9d92d9af887cfd174c");
            return;
        }
        logMessage(module, OnRoadPageEvents.SUCCESS);
    }

    private static void logEvent(@NonNull String module, String type, String describe, String log) {
        Object[] objArr = {module, type, describe, log};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "235620838fa35442dbc12845a3163280", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "235620838fa35442dbc12845a3163280");
        } else {
            // For example, the arguments ("onroad", module, type, "", "") come from
            // reportEventPlain.
            Sniffer.logEventWithExtraValue(MODULE_NAME, module, type, describe, log);
        }
    }

    private static void logMessage(@NonNull String module, String type) {
        Object[] objArr = {module, type};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "325a4a0ed06dcae6c35935f2f5e861c7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "325a4a0ed06dcae6c35935f2f5e861c7");
        } else {
            // The argument order matches logEvent's first three arguments, without the two extra
            // strings.
            Sniffer.logEventTyped(MODULE_NAME, module, type);
        }
    }
}
