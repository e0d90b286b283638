/*
 * Gives subclass fragments shared UI helpers: a loading ProgressDialog built in onViewCreated and
 * closed in onDestroyView, toasts, a captcha dialog whose input comes back as an rx Observable,
 * account dialogs that offer a call to a service phone when one is configured, and mapping of
 * exceptions to toasts. Every method first asks PatchProxy whether changeQuickRedirect supplies a
 * replacement, and if it does, that replacement runs and the body is skipped. The progress dialog
 * is the shared state, and showProgress and onDestroyView both use it, so onViewCreated must have
 * run before either is called. getCaptchaObservable yields input only after
 * showCaptchaDialogFragment has stored a dialog.
 */
package com.meituan.epassport.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;

import com.meituan.epassport.EpassportException;
import com.meituan.epassport.R;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.core.error.ErrorMapper;
import com.meituan.epassport.dialog.CaptchaDialogFragment;
import com.meituan.epassport.dialog.SimpleDialogFragment;
import com.meituan.epassport.utils.KeyboardUtil;
import com.meituan.epassport.utils.PhoneUtil;
import com.meituan.epassport.utils.StringUtils;
import com.meituan.epassport.utils.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BaseFragment extends Fragment {
    /**
     * Static hook read by every PatchProxy check in this class; when it supplies a replacement for
     * a method, that replacement runs instead of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built in initProgressDialog and null until onViewCreated runs, so showProgress and
     * onDestroyView depend on that order.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds the most recent captcha dialog; each showCaptchaDialogFragment call replaces it, and
     * getCaptchaObservable reads from whichever one is current.
     */
    private CaptchaDialogFragment captchaDialogFragment;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "55916ff1ba169e7b537ea66cfdf49e62", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "55916ff1ba169e7b537ea66cfdf49e62");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // The dialog is created here, once the fragment has a context and a view, and a fresh
        // dialog is built each time the view is recreated.
        initProgressDialog();
    }

    private void initProgressDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1cdd991bdcfc28220262eca0bbd4f72b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1cdd991bdcfc28220262eca0bbd4f72b");
            return;
        }
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        // Together with the next line: the back key may cancel the dialog, but a touch outside it
        // does not.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.epassport_dialog_loading));
    }

    public void showToast(@StringRes int msgRes) {
        if (PatchProxy.isSupport(new Object[]{msgRes}, this, changeQuickRedirect, false, "f63b9e1387d1cda8fe1da7a0ad7c2bde", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{msgRes}, this, changeQuickRedirect, false, "f63b9e1387d1cda8fe1da7a0ad7c2bde");
            return;
        }
        // Returns quietly when the fragment is detached, since both getString and the toast need a
        // context.
        if (getContext() == null) return;
        ToastUtils2.showSafely(getContext(), getString(msgRes));
    }

    public void showToast(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "c60e411fd4ef3ca05e24035fd58b71dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "c60e411fd4ef3ca05e24035fd58b71dc");
            return;
        }
        // Same detached guard as the resource overload; msg is passed to the toast unchanged.
        if (getContext() == null) return;
        ToastUtils2.showSafely(getContext(), msg);
    }

    /**
     * Synchronized on the fragment so concurrent show and hide calls do not interleave their
     * isShowing checks. It needs progressDialog from onViewCreated.
     */
    public synchronized void showProgress(boolean show) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf((byte) (show ? 1 : 0))}, this, changeQuickRedirect, false, "b7b7c56faccd6258857345aafe123503", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf((byte) (show ? 1 : 0))}, this, changeQuickRedirect, false, "b7b7c56faccd6258857345aafe123503");
            return;
        }
        // Does nothing when detached or while the activity is finishing, in either direction.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Checking isShowing first makes repeated calls harmless: two showProgress(true) calls
        // display one dialog, and showProgress(false) on a hidden dialog does nothing.
        if (show) {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } else {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Before any captcha dialog has been shown, this returns rx.Observable.c() instead of null, so
     * callers can always subscribe.
     */
    public rx.Observable<String> getCaptchaObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e51c94d7acdfdafc5a52f7aa26ebfae8", 4611686018427387904L)) {
            return (rx.Observable<String>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e51c94d7acdfdafc5a52f7aa26ebfae8");
        }
        // With no stored dialog, this returns an Observable that completes at once without
        // emitting, so subscribers receive no captcha.
        if (captchaDialogFragment == null) {
            return rx.Observable.empty();
        }
        return captchaDialogFragment.observeCaptcha();
    }

    public void showCaptchaDialogFragment(int captchaLength, int spaceLength, String jigsawImage) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(captchaLength), Integer.valueOf(spaceLength), jigsawImage}, this, changeQuickRedirect, false, "92d3931276125c5c62c4e182bb1c6dab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(captchaLength), Integer.valueOf(spaceLength), jigsawImage}, this, changeQuickRedirect, false, "92d3931276125c5c62c4e182bb1c6dab");
            return;
        }
        this.captchaDialogFragment = CaptchaDialogFragment.newInstance(captchaLength, spaceLength, jigsawImage);
        // Added under the tag "captcha" with commitAllowingStateLoss, so the commit does not throw
        // when the activity state has already been saved.
        getFragmentManager().beginTransaction().add(captchaDialogFragment, "captcha").commitAllowingStateLoss();
    }

    /**
     * 显示未绑定手机的弹窗
     */
    public void showPhoneNoBindDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cc8d962dd8a1cb160c1b628a3db17676", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cc8d962dd8a1cb160c1b628a3db17676");
            return;
        }
        // With a configured service phone the dialog offers Cancel and Call; otherwise it offers
        // only one acknowledge button. Both branches use the tag "noPhoneBindDialog".
        if (AccountGlobal.INSTANCE.isServicePhone()) {
            String phone = AccountGlobal.INSTANCE.getAccountParams().bizServicePhone;
            SimpleDialogFragment.Builder builder = new SimpleDialogFragment.Builder();
            builder.title = StringUtils.getString3(R.string.epassport_unbind_phone);
            builder.content = StringUtils.getString3(R.string.epassport_find_pwd_hotline);
            builder.leftText = StringUtils.getString3(R.string.epassport_dialog_cancel);
            builder.rightText = StringUtils.getString3(R.string.epassport_call);
            builder.listener = new SimpleDialogFragment.OnButtonClickListener() {
                @Override
                public void onLeftClick(View v, DialogFragment dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onRightClick(View v, DialogFragment dialog) {
                    // Dials the bizServicePhone read above, then closes the dialog.
                    PhoneUtil.dial(v.getContext(), phone);
                    dialog.dismiss();
                }
            };
            SimpleDialogFragment dialogFragment = builder.build();

            dialogFragment.show(getFragmentManager(), "noPhoneBindDialog");
        } else {
            // No leftText is set in this branch, which is why the left-button callback below is
            // empty.
            SimpleDialogFragment.Builder builder = new SimpleDialogFragment.Builder();
            builder.title = StringUtils.getString3(R.string.epassport_unbind_phone);
            builder.content = StringUtils.getString3(R.string.epassport_unbind_phone_can_not_find_pwd);
            builder.rightText = StringUtils.getString3(R.string.epassport_i_know);
            builder.listener = new SimpleDialogFragment.OnButtonClickListener() {
                @Override
                public void onLeftClick(View v, DialogFragment dialog) {

                }

                @Override
                public void onRightClick(View v, DialogFragment dialog) {
                    dialog.dismiss();
                }
            };
            SimpleDialogFragment dialogFragment = builder.build();

            dialogFragment.show(getFragmentManager(), "noPhoneBindDialog");
        }
    }

    public void showErrorDialog(String msg, int errorMessageRes) {
        if (PatchProxy.isSupport(new Object[]{msg, Integer.valueOf(errorMessageRes)}, this, changeQuickRedirect, false, "066b3576352dc3d6117fa15198618e84", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{msg, Integer.valueOf(errorMessageRes)}, this, changeQuickRedirect, false, "066b3576352dc3d6117fa15198618e84");
            return;
        }
        // Same two-way choice as showPhoneNoBindDialog. With a service phone, the content is
        // errorMessageRes formatted with that number and msg goes unused; without one, msg is
        // shown as-is and errorMessageRes goes unused.
        if (AccountGlobal.INSTANCE.isServicePhone()) {
            String servicePhone = AccountGlobal.INSTANCE.getAccountParams().bizServicePhone;
            SimpleDialogFragment.Builder builder = new SimpleDialogFragment.Builder();
            builder.title = getString(R.string.epassport_account_has_locked);
            // The errorMessageRes string must hold a format placeholder such as %s, which receives
            // servicePhone.
            builder.content = String.format(getString(errorMessageRes), servicePhone);
            builder.leftText = StringUtils.getString3(R.string.epassport_dialog_cancel);
            builder.rightText = StringUtils.getString3(R.string.epassport_call);
            builder.listener = new SimpleDialogFragment.OnButtonClickListener() {
                @Override
                public void onLeftClick(View v, DialogFragment dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onRightClick(View v, DialogFragment dialog) {
                    PhoneUtil.dial(v.getContext(), servicePhone);
                    dialog.dismiss();
                }
            };
            SimpleDialogFragment dialogFragment = builder.build();

            dialogFragment.show(getFragmentManager(), "lockedDialog");
        } else {
            SimpleDialogFragment.Builder builder = new SimpleDialogFragment.Builder();
            builder.title = getString(R.string.epassport_account_has_locked);
            builder.content = msg;
            builder.rightText = StringUtils.getString3(R.string.epassport_i_know);
            builder.listener = new SimpleDialogFragment.OnButtonClickListener() {
                @Override
                public void onLeftClick(View v, DialogFragment dialog) {

                }

                @Override
                public void onRightClick(View v, DialogFragment dialog) {
                    dialog.dismiss();
                }
            };
            SimpleDialogFragment dialogFragment = builder.build();
            dialogFragment.show(getFragmentManager(), "lockedDialog");
        }
    }

    public boolean isConnected() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "daf36efe7a1b9e0bb6d30cd8426a550a", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "daf36efe7a1b9e0bb6d30cd8426a550a");
        }
        // Delegates to KeyboardUtil with the current context, which is null once the fragment is
        // detached.
        return KeyboardUtil.isNetworkConnected(getContext());
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d09de659efbbb1f6692442690f22ad34", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d09de659efbbb1f6692442690f22ad34");
            return;
        }
        super.onDestroyView();
        // The progress dialog is dismissed as the view goes away, so it does not outlive the view
        // it belongs to. This runs after super and dismisses the dialog directly, even while the
        // activity is finishing.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Declared final, so every subclass reports errors through this same mapping.
     */
    public final void handleException(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "ffa1c17424685dd328954bdf259b14f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "ffa1c17424685dd328954bdf259b14f6");
            return;
        }

        // ErrorMapper converts the throwable to an EpassportException; a null result, or one whose
        // isShow is false, produces no toast.
        EpassportException e = ErrorMapper.getInstance().toEpassportException(throwable);
        if (e != null && e.isShow()) {
            showToast(e.getShowMessage());
        }
    }
}
