/*
 * Screen where the user types the current and a new password and submits them. onCreate builds the
 * presenter, and onViewCreated binds the views and wires a throttled click on the complete button.
 * Each tap runs validateInput and, if it passes, hands both strings to the presenter. The
 * presenter answers through the PasswordResultView callbacks (showSuccess, showError, showLoading,
 * hideLoading), which show toasts, toggle progress and may close the host activity. Submitting
 * relies on onCreate and onViewCreated having run first, and onDestroy makes the presenter drop
 * its pending work.
 */
package com.meituan.epassport.libcore.modules.modifypassword;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.meituan.epassport.EpassportException;
import com.meituan.epassport.R;
import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.core.error.ErrorMapper;
import com.meituan.epassport.core.view.ViewUtils;
import com.meituan.epassport.core.view.business.SimpleActionBar;
import com.meituan.epassport.plugins.callbacks.CallbackRegistry;
import com.meituan.epassport.utils.ActivityStateUtils;
import com.meituan.epassport.utils.InputValidator;
import com.meituan.epassport.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

public class EPassportModifyPasswordFragment extends BaseFragment implements PasswordResultView {
    /**
     * When this is set and supports a method, that method's leading PatchProxy check runs the
     * replacement and returns early, skipping the body below it.
     */
    public static ChangeQuickRedirect patchRedirect;
    private TextView originPwdView;
    private TextView newPwdView;
    private Button completeButton;
    private SimpleActionBar actionBar;
    /**
     * Declared as PasswordFormView but set to a ModifyPasswordPresenterImpl in onCreate, so it is
     * null before onCreate runs.
     */
    private PasswordFormView presenter;


    /**
     * Returns a new instance with no arguments bundle set.
     */
    public static EPassportModifyPasswordFragment initProgressDialog() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "52c2b9923d86df663668ed2db15a3f83", 4611686018427387904L)) {
            return (EPassportModifyPasswordFragment) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "52c2b9923d86df663668ed2db15a3f83");
        }

        return new EPassportModifyPasswordFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "d0c9cf7edf8a8dfd12975a66f6e38f05", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "d0c9cf7edf8a8dfd12975a66f6e38f05");
            return;
        }

        super.onCreate(savedInstanceState);
        // Passes this fragment as the PasswordResultView, so the request's outcome comes back to
        // showSuccess or showError.
        presenter = new ModifyPasswordPresenterImpl(this);

    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "dd172c1bbbbeba9489a51064e897cdf4", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "dd172c1bbbbeba9489a51064e897cdf4");
        }

        return inflater.inflate(R.layout.epassport_fragment_change_pwd, container, false);
    }

    @Override
    public void onViewCreated(final View root, @Nullable final Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{root, savedInstanceState}, this, patchRedirect, false, "feb93fe781890f50f023ac20a9df0f9a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{root, savedInstanceState}, this, patchRedirect, false, "feb93fe781890f50f023ac20a9df0f9a");
            return;
        }

        super.onViewCreated(root, savedInstanceState);
        originPwdView = root.findViewById(R.id.origin_pwd);
        newPwdView = root.findViewById(R.id.new_pwd);
        completeButton = root.findViewById(R.id.complete_button);
        // throttleFirst lets the first tap in each one-second window through and drops the rest.
        // For taps at 0 ms, 400 ms and 1200 ms, only the first and third start a submit.
        RxView.clicks(completeButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe(CompleteButtonAction.create(this));
        actionBar = root.findViewById(R.id.action_bar);
        // The left image of the action bar leads to onBackClick, which closes the host activity.
        actionBar.setLeftImage(BackButtonListener.create(this));
    }

    /**
     * Click handler for the complete button, whose Void argument carries nothing. The text is read
     * at the moment of the tap, and nothing is sent when validation fails.
     */
    private void attemptSubmit(Void x) {
        if (PatchProxy.isSupport(new Object[]{x}, this, patchRedirect, false, "12ed2f94d3a9875eb44c00975cf01ecd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{x}, this, patchRedirect, false, "12ed2f94d3a9875eb44c00975cf01ecd");
            return;
        }

        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "72b866a099f26d702a55c892a0151931", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "72b866a099f26d702a55c892a0151931");
            return;
        }

        if (validateInput()) {
            presenter.modifyPassword(ViewUtils.getTextString(originPwdView), ViewUtils.getTextString(newPwdView));
        }
    }

    private void onBackClick(final View ignored) {
        if (PatchProxy.isSupport(new Object[]{ignored}, this, patchRedirect, false, "67c84dde3b33ca4af7906cb169c4b10e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{ignored}, this, patchRedirect, false, "67c84dde3b33ca4af7906cb169c4b10e");
            return;
        }

        // Does not call finish() on a host that is already finishing or destroyed.
        if (ActivityStateUtils.isActivityFinishedOrDestroyed(getActivity())) {
            return;
        }

        getActivity().finish();
    }

    /**
     * Runs the same validate-then-send steps as attemptSubmit, without the click argument.
     */
    private void submitPassword() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "72b866a099f26d702a55c892a0151931", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "72b866a099f26d702a55c892a0151931");
            return;
        }

        if (validateInput()) {
            presenter.modifyPassword(ViewUtils.getTextString(originPwdView), ViewUtils.getTextString(newPwdView));
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with its own toast. For an
     * old password "abc" and an empty new one, the second toast shows, false is returned and the
     * presenter is never called.
     */
    private boolean validateInput() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e34ca33be00433c0f43134fcb266e96a", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e34ca33be00433c0f43134fcb266e96a");
        }

        if (TextUtils.isEmpty(ViewUtils.getTextString(originPwdView))) {
            showToast(StringUtils.getString3(R.string.epassport_please_enter_origin_pwd));
            return false;
        }

        if (TextUtils.isEmpty(ViewUtils.getTextString(newPwdView))) {
            showToast(StringUtils.getString3(R.string.epassport_please_enter_new_pwd));
            return false;
        }

        // Only the new password is checked against InputValidator's rule; the old one only has to
        // be non-empty.
        if (!InputValidator.isValidPassword(ViewUtils.getTextString(newPwdView))) {
            showToast(R.string.epassport_password_rule);
            return false;
        }
        return true;
    }
    /**
     * Shows the success toast and then closes the host activity. The call does nothing if the
     * activity is already finishing or destroyed.
     */
    @Override
    public final void showSuccess() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8f1fc62c1c78cedc58121dc17a4b743d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8f1fc62c1c78cedc58121dc17a4b743d");
            return;
        }

        if (ActivityStateUtils.isActivityFinishedOrDestroyed(getActivity())) {
            return;
        }

        CallbackRegistry.getInstance().getLogoutCallback();
        getActivity();
        showToast(StringUtils.getString3(R.string.epassport_change_pwd_success));
        getActivity().finish();
    }

    @Override
    public final void showError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, patchRedirect, false, "859b8e05bcd4a5fd7dc4ee8c7f81d06e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, patchRedirect, false, "859b8e05bcd4a5fd7dc4ee8c7f81d06e");
            return;
        }

        if (ActivityStateUtils.isActivityFinishedOrDestroyed(getActivity())) {
            return;
        }

        // Maps any throwable to an EpassportException. A toast appears only when the result is
        // non-null and isShow() is true, so some errors pass silently. The screen stays open, so
        // the user can submit again.
        EpassportException e = ErrorMapper.getInstance().toEpassportException(throwable);
        CallbackRegistry.getInstance().getLogoutCallback();
        getActivity();
        if (e != null && e.isShow()) {
            showToast(e.getShowMessage());
        }
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ac5b098b3fff2aa303a8f63eac2f20b9", 4611686018427387904L)) {
            return (FragmentActivity) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ac5b098b3fff2aa303a8f63eac2f20b9");
        }

        return getActivity();
    }

    @Override
    public void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5e83ccac0d4e04bcda0e51886db8026d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5e83ccac0d4e04bcda0e51886db8026d");
            return;
        }

        // Uses BaseFragment's progress display; hideLoading below turns it off again.
        showProgress(true);
    }

    @Override
    public void hideLoading() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b4129d4a84446345f52da10aa44a2e87", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b4129d4a84446345f52da10aa44a2e87");
            return;
        }

        showProgress(false);
    }


    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8aaa0767141eb40ee599eb35a0e8ce10", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8aaa0767141eb40ee599eb35a0e8ce10");
            return;
        }

        super.onPause();
        // Asks the presenter to hide progress whenever the screen leaves the foreground.
        presenter.hideProgress();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "fe5af115e0411894a1c2dba3b9e75bb4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "fe5af115e0411894a1c2dba3b9e75bb4");
            return;
        }

        super.onDestroy();
        // retry() unsubscribes every request the presenter holds. A response that arrives after
        // destroy therefore no longer reaches the toasts or finish().
        presenter.retry();
    }

    @Override
    public void onHiddenChanged(final boolean hidden) {
        if (PatchProxy.isSupport(new Object[]{(byte) (hidden ? 1 : 0)}, this, patchRedirect, false, "bac625549c9bde696c33bcb39231dabe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(hidden ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "bac625549c9bde696c33bcb39231dabe");
            return;
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Static bridge that forwards to the private click handler, so code outside the class can
     * trigger it with a fragment reference.
     */
    public static void attemptSubmit(EPassportModifyPasswordFragment fragment, Void x) {
        fragment.attemptSubmit(x);
    }

    /**
     * Static bridge to the private back handler, used the same way as attemptSubmit above.
     */
    public static void onBackClick(EPassportModifyPasswordFragment fragment, View view) {
        fragment.onBackClick(view);
    }

}
