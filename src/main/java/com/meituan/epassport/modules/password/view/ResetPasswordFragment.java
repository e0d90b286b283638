/*
 * Runs the last step of a password reset: the user types a new password, which is written into the
 * parameter map handed over by an earlier step and sent through ResetPasswordPresenter. The host
 * must call setParams before the commit button does anything, and must set the listener so that
 * success reaches it. The presenter reports back through onSuccess and showError. launchType, read
 * from the arguments in onCreate, selects the page and event ids used for page start/end tracking
 * in onStart/onStop and for the success view event, and the presenter is released in onDestroy.
 */
package com.meituan.epassport.modules.password.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.epassport.R;
import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.core.view.PasswordInputText;
import com.meituan.epassport.modules.password.PasswordConstants;
import com.meituan.epassport.modules.password.contract.ResetPasswordContract;
import com.meituan.epassport.modules.password.contract.ResultCallback;
import com.meituan.epassport.modules.password.presenter.ResetPasswordPresenter;
import com.meituan.epassport.theme.ThemeHolder;
import com.meituan.epassport.track.StatTracker;
import com.meituan.epassport.utils.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class ResetPasswordFragment extends BaseFragment implements ResetPasswordContract.View2 {
    /**
     * Checked at the top of each method below: when PatchProxy reports support for the call,
     * accessDispatch handles it and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private PasswordInputText passwordInput;

    private Map<String, String> params;

    /**
     * Package-private so V2FindPasswordActivity can assign it directly, which has the same effect
     * as setResultCallback.
     */
    ResultCallback listener;

    private ResetPasswordPresenter presenter;

    private int launchType;

    public ResetPasswordFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // Default mode, kept when no arguments or no "launch_type" key are present.
        launchType = 1;
    }

    /**
     * Stores the mode in the arguments bundle rather than a field, so it is still there when the
     * framework recreates the fragment; onCreate reads it back.
     */
    public static ResetPasswordFragment newInstance(int launchType) {
        if (PatchProxy.isSupport(new Object[]{launchType}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (ResetPasswordFragment) PatchProxy.accessDispatch(new Object[]{launchType}, null, changeQuickRedirect, true, "");
        }
        ResetPasswordFragment resetPasswordFragment = new ResetPasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("launch_type", launchType);
        resetPasswordFragment.setArguments(bundle);
        return resetPasswordFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key also yields 1, matching the constructor default.
            launchType = getArguments().getInt("launch_type",
                    1);
        }
        presenter = new ResetPasswordPresenter(this);

        // Automatic page views are turned off for this page id; onStart and onStop report start
        // and end for the same id by hand.
        StatTracker.disableAutoPageView(PasswordConstants.getPageId(launchType, 2));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "");
        }
        return inflater.inflate(R.layout.epassport_v2_fragment_reset_password, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        passwordInput = view.findViewById(R.id.new_password_ict);
        View commitButton = view.findViewById(R.id.commit_btn);
        commitButton.setBackgroundResource(ThemeHolder.theme.buttonBackgroundResId);
        // The commit button background follows the global theme, and taps go to submit.
        commitButton.setOnClickListener(this::submit);
    }

    /**
     * Does nothing until setParams has supplied a map. An empty password shows a toast and sends
     * nothing. Otherwise "newpassword" is written into the held map itself, not a copy, so the
     * host's later getParams in onFinish sees the same map with that entry.
     */
    private void submit(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
            return;
        }
        if (params != null) {
            String passwordString = passwordInput.getText().toString();
            if (TextUtils.isEmpty(passwordString)) {
                ToastUtils2.showSafely(getContext(), getString(R.string.epassport_sign_up_password));
                return;
            }
            params.put("newpassword", passwordString);
            presenter.resetPassword2(params);
        }
    }

    @Override
    public final void onSuccess() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // Without a listener, success is neither tracked nor reported. Only launch types 1 and 2
        // record the success view event; any other type goes straight to onFinish.
        if (listener != null) {
            if (launchType == 1 || launchType == 2) {
                String modificationType;
                modificationType = launchType == 1 ?
                        "" : "";

                StatTracker.trackView(PasswordConstants.getPageId(launchType, 2),
                        PasswordConstants.getEventId(launchType, 2),
                        modificationType
                );
            }
            listener.onFinish();
        }
    }

    @Override
    public final void showError(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "");
            return;
        }
        handleException(e);
    }

    @Override
    public final void setParams(Map<String, String> params) {
        // Keeps the caller's reference, so submit's write of "newpassword" lands in the map the
        // host passed in.
        this.params = params;
    }

    @Override
    public final Map<String, String> getParams() {
        return params;
    }

    @Override
    public final void setResultCallback(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        super.onStart();
        // Paired with trackPageEnd in onStop using the same page and event ids, so each visible
        // period is reported once.
        StatTracker.trackPageStart(PasswordConstants.getPageId(launchType, 2),
                PasswordConstants.getEventId(launchType, 2));
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        super.onStop();
        StatTracker.trackPageEnd(PasswordConstants.getPageId(launchType, 2),
                PasswordConstants.getEventId(launchType, 2));
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        super.onDestroy();
        // The presenter is created in onCreate; the null check covers a destroy without that
        // assignment.
        if (presenter != null) {
            presenter.unsubscribe();
        }
    }
}
