/*
 * Handles the reply to the prompt request sent by CompleteNameFragment.requestPrompt. On success
 * it hides loading, reads data["prompt"], parses it with the fragment's parsePrompt and, if the
 * resulting Prompt has a non-empty name, shows its message and passes the name to setMaskedName.
 * Every other outcome, including a thrown exception, falls through to error handling: handleError
 * when status is 0 and an error is present, otherwise a network-error toast. The two onSuccess
 * overloads run the same steps, and onError hides loading and passes the error on.
 */
package com.meituan.android.yoda.fragment;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.bean.Prompt;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.DetectionCallback;
import com.meituan.android.yoda.util.YodaUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NamePromptCallback implements DetectionCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CompleteNameFragment fragment;

    public NamePromptCallback(CompleteNameFragment completenamefragment) {
        fragment = completenamefragment;
    }

    @Override
    public final void onSuccess(String s, @NonNull Object obj) {
        // obj must be a YodaResult; the cast happens before the PatchProxy check, so a wrong type
        // throws even when a redirect is set.
        YodaResult yodaresult = (YodaResult)obj;
        if (PatchProxy.isSupport(new Object[] {
    s, yodaresult
}, this, changeQuickRedirect, false, "a0b5579acdb82feb73bd049febe5c175", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(new Object[] {
    s, yodaresult
}, this, changeQuickRedirect, false, "a0b5579acdb82feb73bd049febe5c175");
            return;
        }
        fragment.hideLoading();
        try
        {
            // Null data or a missing prompt key throws NullPointerException here, and the catch
            // turns it into the error path below.
            Object value = yodaresult.data.get("prompt");
            value = CompleteNameFragment.parsePromptFor(fragment, value.toString());
            // A Prompt with an empty name is handled like a failed parse, even if it carries a
            // message.
            if (value != null && !TextUtils.isEmpty(((Prompt) (value)).name))
            {
                CompleteNameFragment.getPromptTextView(fragment).setText(((Prompt) (value)).message);
                CompleteNameFragment.applyMaskedName(fragment, ((Prompt) (value)).name);
                return;
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        // Status 0 with an error object goes to handleError with false; any other combination,
        // including a non-zero status, shows the network-error toast.
        if (yodaresult.status == 0 && yodaresult.error != null)
        {
            fragment.handleError(s, yodaresult.error, false);
            return;
        } else
        {
            YodaUtils.showToast(fragment.getActivity(), R.string.yoda_error_net);
            return;
        }
    }

    /**
     * Same steps as the Object overload; Java picks this one when the caller's argument is
     * statically typed as YodaResult.
     */
    public final void onSuccess(String s, @NonNull YodaResult yodaresult) {
        if (PatchProxy.isSupport(new Object[] {
    s, yodaresult
}, this, changeQuickRedirect, false, "a0b5579acdb82feb73bd049febe5c175", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(new Object[] {
    s, yodaresult
}, this, changeQuickRedirect, false, "a0b5579acdb82feb73bd049febe5c175");
            return;
        }
        fragment.hideLoading();
        try
        {
            Object value = yodaresult.data.get("prompt");
            value = CompleteNameFragment.parsePromptFor(fragment, value.toString());
            if (value != null && !TextUtils.isEmpty(((Prompt) (value)).name))
            {
                CompleteNameFragment.getPromptTextView(fragment).setText(((Prompt) (value)).message);
                CompleteNameFragment.applyMaskedName(fragment, ((Prompt) (value)).name);
                return;
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        if (yodaresult.status == 0 && yodaresult.error != null)
        {
            fragment.handleError(s, yodaresult.error, false);
            return;
        } else
        {
            YodaUtils.showToast(fragment.getActivity(), R.string.yoda_error_net);
            return;
        }
    }

    @Override
    public final void onError(String s, @NonNull com.meituan.android.yoda.retrofit.Error error)
    {
        if (PatchProxy.isSupport(new Object[] {
    s, error
}, this, changeQuickRedirect, false, "c482f680e764ba32c9dbf6f577f39ffb", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(new Object[] {
    s, error
}, this, changeQuickRedirect, false, "c482f680e764ba32c9dbf6f577f39ffb");
            return;
        }
        fragment.hideLoading();
        // There is no toast fallback here; every error goes to handleError with false.
        fragment.handleError(s, error, false);
    }
}
