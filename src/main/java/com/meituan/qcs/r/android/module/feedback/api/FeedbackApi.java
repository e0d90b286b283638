/*
 * Holder class that cannot be instantiated, because its only constructor is private.
 */
package com.meituan.qcs.r.android.module.feedback.api;

public final class FeedbackApi {
    private FeedbackApi() {
    }
}
