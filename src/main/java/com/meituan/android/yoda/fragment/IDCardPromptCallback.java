/*
 * Handles the reply to the fragment's info request. Each path first hides the loading indicator. A
 * success reply is searched for a "prompt" map with a non-empty "name", which is formatted into
 * the tips string, partly coloured red and shown in tipsView. An error is passed to the fragment's
 * handleError with false as the third argument. The two onSuccess overloads have identical bodies.
 */
package com.meituan.android.yoda.fragment;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.DetectionCallback;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.YodaUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class IDCardPromptCallback implements DetectionCallback {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The fragment whose loading state, tips view and error handling this callback drives.
     */
    public final CompleteIDCardFragment fragment;

    public IDCardPromptCallback(CompleteIDCardFragment target) {
        this.fragment = target;
    }

    @Override
    public final void onSuccess(String token, @NonNull Object object) {
        // The cast runs before the patch check and outside the try, so an object that is not a
        // YodaResult throws to the caller.
        YodaResult result = (YodaResult) object;
        if (PatchProxy.isSupport(new Object[]{token, result}, this, patchRedirect, false, "79a6c39d7ed6d797ddda317439067515", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{token, result}, this, patchRedirect, false, "79a6c39d7ed6d797ddda317439067515");
            return;
        }
        // Loading is hidden before parsing, so it goes away even when no prompt is found.
        this.fragment.hideLoading();
        try {
            // A null data map or a prompt of the wrong type throws here, and the catch swallows
            // it.
            Map<String, Object> prompt = (Map<String, Object>) result.data.get("prompt");
            if (prompt != null) {
                String name = (String) prompt.get("name");
                if (!TextUtils.isEmpty(name)) {
                    // The tips resource is a format string that receives the name.
                    String txt = String.format(YodaUtils.getString(R.string.yoda_complete_id_verify_tips), name);
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(txt);
                    // highlight the name in red
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
                    // The red span starts at index 5 and ends, exclusive, at name.length() + 7.
                    // For a 3-character name that is 5 to 10. If the formatted text is shorter
                    // than that end, setSpan throws, and the catch leaves the tips unchanged.
                    spannableStringBuilder.setSpan(colorSpan, 5, name.length() + 5 + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // tipsView is null if initViews has not run, and then the text is dropped.
                    if (CompleteIDCardFragment.getTipsView(this.fragment) != null) {
                        CompleteIDCardFragment.getTipsView(this.fragment).setText(spannableStringBuilder);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same body as onSuccess(String, Object), with the same patch key. It takes the typed YodaResult
     * directly.
     */
    public final void onSuccess(String requestCode, @NonNull YodaResult yodaResult) {
        if (PatchProxy.isSupport(new Object[]{requestCode, yodaResult}, this, patchRedirect, false, "79a6c39d7ed6d797ddda317439067515", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, yodaResult}, this, patchRedirect, false, "79a6c39d7ed6d797ddda317439067515");
            return;
        }
        this.fragment.hideLoading();
        // As in the other overload, a missing data map, wrong-typed values or an out-of-range span
        // end in the empty catch, and the tips view keeps its previous text.
        try {
            Map<String, Object> prompt = (Map<String, Object>) yodaResult.data.get("prompt");
            if (prompt != null) {
                String name = (String) prompt.get("name");
                if (!TextUtils.isEmpty(name)) {
                    String txt = String.format(YodaUtils.getString(R.string.yoda_complete_id_verify_tips), name);
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(txt);
                    // highlight the name in red
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
                    // Same span bounds as the other overload: index 5 up to name.length() + 7,
                    // exclusive.
                    spannableStringBuilder.setSpan(colorSpan, 5, name.length() + 5 + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (CompleteIDCardFragment.getTipsView(this.fragment) != null) {
                        CompleteIDCardFragment.getTipsView(this.fragment).setText(spannableStringBuilder);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onError(String requestCode, @NonNull Error error) {
        if (PatchProxy.isSupport(new Object[]{requestCode, error}, this, patchRedirect, false, "7619bca62cf6ffe1890d29bf54398365", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, error}, this, patchRedirect, false, "7619bca62cf6ffe1890d29bf54398365");
            return;
        }
        this.fragment.hideLoading();
        // Its return value is ignored here, unlike in IDCardVerifyListener, which clears the input
        // when it returns false.
        this.fragment.handleError(requestCode, error, false);
    }
}
