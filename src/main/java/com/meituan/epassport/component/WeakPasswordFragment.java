/*
 * Dialog that asks the user for the old and a new password, or lets them log out instead. onCreate
 * builds a ChangePasswordPresenter bound to this fragment. onCreateView binds the inputs, button
 * and action bar, and onViewCreated wires the action bar's left image to forceLogout and the
 * button to submitPasswordChange through listener classes and the static bridges at the end. A
 * non-empty submission goes to the presenter, a result passed to onPostSuccess is handled by
 * handleChangeResult, and onPostFailure shows a network toast.
 */
package com.meituan.epassport.component;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.epassport.AppContext;
import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.EpassportException;
import com.meituan.epassport.R;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.core.basis.SimpleDialogFragment;
import com.meituan.epassport.core.extra.InputUtils;
import com.meituan.epassport.core.extra.KeyboardUtils;
import com.meituan.epassport.core.view.ViewUtils;
import com.meituan.epassport.core.view.business.SimpleActionBar;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.network.model.IntResult;
import com.meituan.epassport.utils.AccountStorage;
import com.meituan.epassport.utils.StringUtils;
import com.meituan.epassport.utils.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WeakPasswordFragment extends SimpleDialogFragment {
    /**
     * Created in onCreate, before any view or click exists, so later handlers and
     * onPause/onDestroy use it without a null check.
     */
    private ChangePasswordPresenter presenter;

    /**
     * Patch hook for the guards in this fragment; the nested callback class has its own.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Bound in onCreateView and read later by setupActions and submitPasswordChange; they are null
     * until the view exists.
     */
    private EditText originPwdEdit;
    private EditText newPwdEdit;
    private Button completeButton;
    private SimpleActionBar actionBar;

    @Override
    public int mode() {
        return 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "cc54522196f729ce091a343ab16554e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "cc54522196f729ce091a343ab16554e8");
            return;
        }
        super.onCreate(savedInstanceState);
        presenter = new ChangePasswordPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "806fed4be369a1a67402090cd153b3fb", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "806fed4be369a1a67402090cd153b3fb");
        }
        View rootView = inflater.inflate(R.layout.epassport_v2_fragment_weak_password, container, false);
        originPwdEdit = (EditText) rootView.findViewById(R.id.v2_origin_pwd);
        newPwdEdit = (EditText) rootView.findViewById(R.id.v2_new_pwd);
        completeButton = (Button) rootView.findViewById(R.id.v2_complete_button);
        actionBar = (SimpleActionBar) rootView.findViewById(R.id.weak_action_bar);
        TextView weakPasswordHint = (TextView) rootView.findViewById(R.id.weak_pw_hint);

        // Any nonzero passwordInputLimit enables the limit, and the value passed is always 16, not
        // the flag's own value; the old-password field is never limited.
        if (AccountGlobal.INSTANCE.getAccountParams().passwordInputLimit != 0) {
            InputUtils.limitInput(newPwdEdit, 16);
        }
        weakPasswordHint.setVisibility(View.VISIBLE);

        ViewUtils.applyThemeBackground((ViewGroup) rootView.findViewById(R.id.weak_root));
        // requestFocus only takes effect in touch mode on a view that is focusable in touch mode,
        // so that flag is set first.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "a0ffbcf7f76c2f689a16015b03d5c7ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "a0ffbcf7f76c2f689a16015b03d5c7ac");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Must follow onCreateView, which assigns actionBar and completeButton; calling
        // setupActions earlier would dereference null fields.
        setupActions();
    }

    private void setupActions() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7f8a0079e2fc600b8fe09cde4036d4ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7f8a0079e2fc600b8fe09cde4036d4ad");
            return;
        }
        actionBar.setLeftImage(WeakPasswordClickListener.create(this));
        completeButton.setOnClickListener(WeakPasswordAltClickListener.create(this));
    }

    private void forceLogout(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "ddbf46998cc2780291216ae025766849", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "ddbf46998cc2780291216ae025766849");
            return;
        }
        // Logout needs an Activity, so a detached fragment returns here without logging out or
        // dismissing.
        if (getActivity() == null) {
            return;
        }
        // Logout is started and the dialog is dismissed right away, without waiting for the
        // callback, whose toast goes through AppContext.
        EPassportSDK.getInstance().logout(getActivity(), new ForceLogoutCallback());
        // dismissAllowingStateLoss lets the dismissal go ahead even after the host's state has
        // been saved.
        if (KeyboardUtils.isActivityAlive(WeakPasswordFragment.this)) {
            dismissAllowingStateLoss();
        }
    }

    private void submitPasswordChange(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "6f7f69f5abc05790649a6b583b6aee13", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "6f7f69f5abc05790649a6b583b6aee13");
            return;
        }
        String originPwd = originPwdEdit.getText().toString();
        String newPwd = newPwdEdit.getText().toString();
        // Either field empty ends the submit silently, with no toast and no request; for example
        // old "abc" and new "" returns here.
        if (TextUtils.isEmpty(originPwd) || TextUtils.isEmpty(newPwd)) {
            return;
        }
        // Only the emptiness check guards this call; no length or old-equals-new check is made
        // here.
        presenter.changePassword2(originPwd, newPwd);
    }

    /**
     * 改密结果
     */
    public final void handleChangeResult(final BizApiResponse<IntResult> response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, patchRedirect, false, "12f28d20940134391472c41699374587", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, patchRedirect, false, "12f28d20940134391472c41699374587");
            return;
        }
        // Results that arrive after the host is gone are dropped, so no toast or dismissal touches
        // a dead fragment.
        if (!KeyboardUtils.isActivityAlive(WeakPasswordFragment.this)) {
            return;
        }
        // With no listener set, the dialog closes and shows the failure text even if the response
        // reports success.
        if (listener == null) {
            dismissAllowingStateLoss();
            ToastUtils2.showSafely(AppContext.context, getString(R.string.epassport_change_password_failed));
            return;
        }
        if (response != null && response.isSuccess()) {
            ToastUtils2.showSafely(AppContext.context, getString(R.string.epassport_password_changed));
            // The weak-password mark is cleared before listener.onChanged receives the stored
            // user, and the dialog is dismissed last.
            AccountStorage.clearWeakPassword(getContext(), 0);
            listener.onChanged(AccountStorage.getUser(getContext()));
            dismissAllowingStateLoss();
        } else {
            // On failure the dialog stays open for another try; the server message is shown, with
            // the generic text as fallback, and a null response shows only the generic text.
            if (response != null) {
                ToastUtils2.showSafely(AppContext.context, response.getErrorMsg(getString(R.string.epassport_change_password_failed)));
            }
            if (response == null) {
                ToastUtils2.showSafely(AppContext.context, getString(R.string.epassport_change_password_failed));
            }
        }
    }

    @Override
    public void onPostFailure(EpassportException e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, patchRedirect, false, "6934cc88e72c559857a8acd6f669f500", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, patchRedirect, false, "6934cc88e72c559857a8acd6f669f500");
            return;
        }
        // Any EpassportException, whatever its cause, shows the network-unavailable toast and
        // leaves the dialog open.
        if (!KeyboardUtils.isActivityAlive(WeakPasswordFragment.this)) {
            return;
        }
        ToastUtils2.showSafely(AppContext.context, getString(R.string.epassport_network_unavailable_please_check));
    }

    @Override
    public void onPostSuccess(Object safeResponse) {
        if (PatchProxy.isSupport(new Object[]{safeResponse}, this, patchRedirect, false, "12f28d20940134391472c41699374587", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{safeResponse}, this, patchRedirect, false, "12f28d20940134391472c41699374587");
            return;
        }
        // The raw cast throws ClassCastException for any other type, while null passes through to
        // the null-response branch of handleChangeResult.
        handleChangeResult((BizApiResponse) safeResponse);
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "528b3f9b98743135fdf5c7ba2c49a59a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "528b3f9b98743135fdf5c7ba2c49a59a");
            return;
        }
        super.onPause();
        // Runs on every pause, after super.onPause, not only when the dialog is closing.
        presenter.unSubscribe();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e8dfada4b2efb40cde7e161c069aaded", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e8dfada4b2efb40cde7e161c069aaded");
            return;
        }
        super.onDestroy();
        presenter.onDestroy();
    }

    /**
     * Static nested class, so it holds no reference to the fragment and only shows a toast through
     * AppContext.
     */
    private static final class ForceLogoutCallback implements EPassportSDK.ILogoutCallback {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public final void onLogoutSuccess() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "79fa3e4222117dc0823d567b2f69185a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "79fa3e4222117dc0823d567b2f69185a");
                return;
            }
            ToastUtils2.showSafely(AppContext.context, StringUtils.getString3(R.string.epassport_error_force_logout));
        }

        /**
         * A failed logout shows nothing, and reason is discarded.
         */
        @Override
        public final void onLogoutFailure(String reason) {
        }
    }

    /**
     * The tool bar's back image (WeakPasswordClickListener): log out.
     */
    static void onLogoutClick(WeakPasswordFragment self, View view) {
        // Static bridge that lets the separate listener class reach the private forceLogout; self
        // must be non-null.
        self.forceLogout(view);
    }

    /**
     * The complete button (WeakPasswordAltClickListener): change the password.
     */
    static void onSubmitClick(WeakPasswordFragment self, View view) {
        self.submitPasswordChange(view);
    }
}
