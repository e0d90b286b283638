/*
 * Shows a dialog fragment where the user logs in with a phone number and a code delivered by voice
 * call, and reports the outcome through toasts. showVoiceLogin removes any instance already under
 * the class's tag and adds a new one, optionally carrying a caller's SmsInterceptor. onCreateView
 * inflates the layout, builds a VoiceLoginPresenterImpl and wires the views: the countdown button
 * asks the presenter for a voice code, and the throttled login button asks it to log in. Both
 * requests carry a MobileLoginInfo read from the inputs at that moment, and the presenter answers
 * through the VoiceSmsView callbacks. The callback field is shared state: it gets a default in the
 * constructor, can be replaced by non-null values, and is cleared on dismiss.
 */
package com.meituan.epassport.libcore.modules.voice;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.meituan.epassport.AppContext;
import com.meituan.epassport.EpassportException;
import com.meituan.epassport.R;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.constants.PhoneInterCodes;
import com.meituan.epassport.core.controller.extra.LoginFlags;
import com.meituan.epassport.core.error.ErrorMapper;
import com.meituan.epassport.core.view.InputClearText;
import com.meituan.epassport.core.view.TickerInputText;
import com.meituan.epassport.core.view.ViewUtils;
import com.meituan.epassport.core.view.business.SimpleActionBar;
import com.meituan.epassport.libcore.modules.base.CommonDialogFragment;
import com.meituan.epassport.modules.login.model.MobileLoginInfo;
import com.meituan.epassport.modules.login.model.SendSmsResult;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.plugins.callbacks.SmsInterceptor;
import com.meituan.epassport.utils.ActivityStateUtils;
import com.meituan.epassport.utils.StringUtils;
import com.meituan.epassport.utils.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class EPassportVoiceLoginFragment extends CommonDialogFragment implements VoiceSmsView {

    /**
     * Static and shared by every instance. Each method first passes it to PatchProxy.isSupport;
     * when that reports true, the method returns whatever PatchProxy.accessDispatch returns and
     * skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "EPassportVoiceLoginFragment";

    /**
     * Visible only when the login type has bit 4 set, the same test buildLoginInfo uses to read
     * the international code from this view's text.
     */
    private TextView internationalCodeView;

    private EditText smsCodeInput;

    private Button mobileControllerButton;

    /**
     * Provides both the mobile number that is sent and the countdown button; the countdown
     * restarts only after a successful send.
     */
    private TickerInputText phoneContainer;

    /**
     * Only observed for text changes to enable the login button; the number itself is read from
     * phoneContainer.
     */
    private InputClearText phoneNumberInput;

    private SimpleActionBar actionBar;

    /**
     * Created in initViews, so it is null until the view has been created.
     */
    private VoiceLoginPresenterImpl presenter;

    private SmsInterceptor callback;

    /**
     * Sets a default interceptor so callback is non-null even when showVoiceLogin is given none.
     */
    public EPassportVoiceLoginFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "63bac529b269cd11cce2511eda9e4568", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "63bac529b269cd11cce2511eda9e4568");
            return;
        }
        callback = new SmsInterceptor();
    }

    /**
     * Returns false for a null or destroyed manager and when any step throws, showing a failure
     * toast in the latter case; returns true once the add has been queued.
     */
    public static boolean showVoiceLogin(FragmentManager manager, Bundle bundle, SmsInterceptor smsInterceptor) {
        if (PatchProxy.isSupport(new Object[]{manager, bundle, smsInterceptor}, null, changeQuickRedirect, true, "b8133383ed9f8ece4402b45666dafdfb", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{manager, bundle, smsInterceptor}, null, changeQuickRedirect, true, "b8133383ed9f8ece4402b45666dafdfb");
        }

        if (manager == null || manager.isDestroyed()) {
            return false;
        }

        EPassportVoiceLoginFragment fragment;
        try {
            // Flushes pending transactions so that an instance added by an earlier call, whose
            // commit has not run yet, is found by its tag and removed.
            manager.executePendingTransactions();
            fragment = (EPassportVoiceLoginFragment) manager.findFragmentByTag(EPassportVoiceLoginFragment.class.getSimpleName());
            if (fragment != null) {
                // The removal and the following add are queued in this order under the same tag,
                // so this method leaves one instance under that tag.
                manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
            }

            // Reflective creation needs the public no-argument constructor, which also installs
            // the default callback.
            fragment = EPassportVoiceLoginFragment.class.newInstance();
            // A null interceptor leaves the constructor's default in place.
            if (smsInterceptor != null) {
                fragment.callback = smsInterceptor;
            }
            fragment.setArguments(bundle);
            // commitAllowingStateLoss lets this run after the host has saved its state, at the
            // cost that the transaction may not survive a state restore.
            manager.beginTransaction().add(fragment, EPassportVoiceLoginFragment.class.getSimpleName()).commitAllowingStateLoss();
            return true;
        } catch (Throwable throwable) {
            ToastUtils2.showSafely(AppContext.context, AppContext.context.getString(R.string.epassport_open_voice_code_fail));
        }
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "c24de415c63f35ea11766e016baa6cb9", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "c24de415c63f35ea11766e016baa6cb9");
        }
        // Inflated with attachToRoot false, so the dialog machinery decides where the view goes;
        // the layout must contain the ids looked up in bindViews.
        View view = inflater.inflate(R.layout.epassport_v2_login_voice, container, false);
        initViews(view);

        ViewUtils.applyThemeBackground((ViewGroup) view.findViewById(R.id.root));

        return view;
    }

    private void initViews(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "510911d3e3894f8860d5706146105fd7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "510911d3e3894f8860d5706146105fd7");
            return;
        }

        // The presenter is built before bindViews so the click handlers registered there find it
        // set.
        presenter = new VoiceLoginPresenterImpl(this);
        bindViews(view);
        applyActionBarImage();
        // Replaces a callback that onDismiss set to null when the view is created again, so code
        // reading getCallback never sees null at that point.
        ensureCallback();
    }

    private void bindViews(View rootView) {
        if (PatchProxy.isSupport(new Object[]{rootView}, this, changeQuickRedirect, false, "1e59631fc79a9d9be5d240f167a53810", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{rootView}, this, changeQuickRedirect, false, "1e59631fc79a9d9be5d240f167a53810");
            return;
        }
        mobileControllerButton = (Button) rootView.findViewById(R.id.mobile_controller_btn);
        internationalCodeView = (TextView) rootView.findViewById(R.id.international_code);
        smsCodeInput = (EditText) rootView.findViewById(R.id.sms_code);
        phoneContainer = (TickerInputText) rootView.findViewById(R.id.container_phone);
        phoneNumberInput = (InputClearText) rootView.findViewById(R.id.phone_number);
        phoneContainer.setCountDownButtonText(R.string.epassport_retrieve_voice_code);

        actionBar = (SimpleActionBar) rootView.findViewById(R.id.weak_action_bar);
        // The same flag value is recomputed on each getLoginType call, so this visibility and
        // buildLoginInfo agree only while LoginFlags.buildFlags returns the same value.
        internationalCodeView.setVisibility(LoginFlags.hasBit4(getLoginType()) ? View.VISIBLE : View.GONE);

        phoneContainer.setOnButtonClickListener(this::onSendCodeClick);

        // throttleFirst passes the first click and drops the rest for one second: taps at 0 ms,
        // 300 ms and 1200 ms trigger two logins, at 0 ms and 1200 ms.
        RxView.clicks(mobileControllerButton).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::loginViaVoice);

        // combineLatest emits only after both sources have emitted, and RxTextView.textChanges
        // emits the current text on subscription, so the button state is set right away and again
        // on every edit of either field.
        Observable.combineLatest(RxTextView.textChanges(phoneNumberInput), RxTextView.textChanges(smsCodeInput), EPassportVoiceLoginFragment::compareSequences)
                .subscribe(this::setButtonEnabled);
    }

    private void applyActionBarImage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "31ee439d5e0f49da83c8abafbc91a933", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "31ee439d5e0f49da83c8abafbc91a933");
            return;
        }
        actionBar.setLeftImage(this::onCloseClick);
    }

    private void ensureCallback() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ae17263f9407ae79df3383ff1967b540", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ae17263f9407ae79df3383ff1967b540");
            return;
        }
        if (callback == null) {
            callback = new SmsInterceptor();
        }
    }

    /**
     * Bound as the countdown button's listener; the request uses the phone and code fields as they
     * stand at the click.
     */
    private void onSendCodeClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "323a560e7a5737fcd9b2ac8730349efa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "323a560e7a5737fcd9b2ac8730349efa");
            return;
        }

        presenter.requestVoiceCode(buildLoginInfo());
    }

    private void loginViaVoice(Void aVoid) {
        if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, false, "a52c912141037a87df82d7b0d9a905d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, false, "a52c912141037a87df82d7b0d9a905d3");
            return;
        }
        presenter.loginWithVoiceCode(buildLoginInfo());
    }

    /**
     * Decides the login button's state, enabled exactly when StringUtils.areFirstTwoNotEmpty
     * accepts the phone text and the code text.
     */
    private static Boolean compareSequences(CharSequence phone, CharSequence smsCode) {
        if (PatchProxy.isSupport(new Object[]{phone, smsCode}, null, changeQuickRedirect, true, "7c9e51f03c7debdb31fcf37bb5752dc7", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{phone, smsCode}, null, changeQuickRedirect, true, "7c9e51f03c7debdb31fcf37bb5752dc7");
        }
        return StringUtils.areFirstTwoNotEmpty(phone, smsCode);
    }

    private void setButtonEnabled(Boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{enabled}, this, changeQuickRedirect, false, "92c81642510a6276439f404692163a1f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{enabled}, this, changeQuickRedirect, false, "92c81642510a6276439f404692163a1f");
            return;
        }

        mobileControllerButton.setEnabled(enabled);
    }

    /**
     * Builds a fresh object on every call from the current UI; nothing is cached, so later edits
     * affect only later requests.
     */
    public final MobileLoginInfo buildLoginInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2c2832bab848690db9bdf4c9e8d99b16", 4611686018427387904L)) {
            return (MobileLoginInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2c2832bab848690db9bdf4c9e8d99b16");
        }

        MobileLoginInfo mobileLoginInfo = new MobileLoginInfo();
        // partType comes from the global account params only when LoginFlags.isNotBit400 is false
        // for the login type; otherwise it is 0.
        int loginFlag = !LoginFlags.isNotBit400(getLoginType()) ? AccountGlobal.INSTANCE.getAccountParams().partType : 0;

        // With bit 4 set, the code typed or picked in internationalCodeView is parsed; otherwise
        // the globally current international code is used and the hidden view is ignored.
        if (LoginFlags.hasBit4(getLoginType())) {
            mobileLoginInfo.setInterCode(PhoneInterCodes.parseInterCode(internationalCodeView.getText().toString()));
        } else {
            mobileLoginInfo.setInterCode(PhoneInterCodes.getCurrentInterCode());
        }

        mobileLoginInfo.setSmsCode(smsCodeInput.getText().toString());
        mobileLoginInfo.setMobile(phoneContainer.getText());
        mobileLoginInfo.setPartType(loginFlag);

        return mobileLoginInfo;
    }

    private void onCloseClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "40adaedad39cc33a532c232219cd42cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "40adaedad39cc33a532c232219cd42cb");
            return;
        }
        dismissSafely();
    }

    /**
     * Does nothing when the fragment is not attached. Any exception from dismissAllowingStateLoss
     * is swallowed, so a close tap never crashes the screen.
     */
    private void dismissSafely() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "30266fb78f0b807e8922d7e580743636", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "30266fb78f0b807e8922d7e580743636");
            return;
        }
        if (getActivity() == null) {
            return;
        }
        try {
            dismissAllowingStateLoss();
        } catch (Throwable throwable) {
            // 关闭失败时忽略
        }
    }

    /**
     * Computed from LoginFlags.buildFlags on every call rather than stored in the fragment.
     */
    public final int getLoginType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ccd501cf656c48ce23de7c60950f4b05", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ccd501cf656c48ce23de7c60950f4b05")).intValue();
        }
        return LoginFlags.buildFlags();
    }

    /**
     * When the host activity is finishing or destroyed, only an error toast appears. Otherwise a
     * success toast is shown and the whole host activity is finished, not just this dialog.
     */
    @Override
    public final void showLoginSuccess(User user) {
        if (PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, false, "a74e5d45edddaaf2ed96877b27850a81", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, changeQuickRedirect, false, "a74e5d45edddaaf2ed96877b27850a81");
            return;
        }
        if (ActivityStateUtils.isActivityFinishedOrDestroyed(getActivity())) {
            ToastUtils2.showSafely(AppContext.context,
                    getString(R.string.epassport_error_activity_finish));
            return;
        }

        ToastUtils2.showSafely(AppContext.context, getString(R.string.epassport_login_success));
        getActivity().finish();
    }

    /**
     * Errors are mapped through ErrorMapper. A null mapping, or one whose isShow is false, shows
     * nothing.
     */
    @Override
    public final void showLoginError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "59aa8e9ea10de0c366c0b8b2ae64d210", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "59aa8e9ea10de0c366c0b8b2ae64d210");
            return;
        }
        if (ActivityStateUtils.isActivityFinishedOrDestroyed(getActivity())) {
            ToastUtils2.showSafely(AppContext.context, getString(R.string.epassport_error_activity_finish));
            return;
        }

        EpassportException epassportException = ErrorMapper.getInstance().toEpassportException(throwable);
        if (epassportException != null && epassportException.isShow()) {
            ToastUtils2.showSafely(AppContext.context, epassportException.getShowMessage());
        }
    }

    /**
     * Only a non-null result whose getResult is 1 counts as sent; it restarts the countdown and
     * shows the sent toast. A null result or any other value shows the failure toast and leaves
     * the countdown alone.
     */
    @Override
    public final void showSmsSent(SendSmsResult sendSmsResult) {
        if (PatchProxy.isSupport(new Object[]{sendSmsResult}, this, changeQuickRedirect, false, "75d5ecf992c55421d9057aed8776f708", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{sendSmsResult}, this, changeQuickRedirect, false, "75d5ecf992c55421d9057aed8776f708");
            return;
        }
        if (ActivityStateUtils.isActivityFinishedOrDestroyed(getActivity())) {
            ToastUtils2.showSafely(AppContext.context,
                    getString(R.string.epassport_error_activity_finish));
            return;
        }

        if (sendSmsResult != null && sendSmsResult.getResult() == 1) {
            phoneContainer.resetCountdown();
            ToastUtils2.showSafely(AppContext.context, getString(R.string.epassport_retrieve_voice_code_send));
            return;
        }

        ToastUtils2.showSafely(AppContext.context, getString(R.string.epassport_retrieve_voice_code_fail));
    }

    /**
     * Unlike the other three view callbacks, this one stays silent when the activity is finishing
     * or destroyed.
     */
    @Override
    public final void showSmsError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "8b12f47ef199675762a808d6abadfb8d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "8b12f47ef199675762a808d6abadfb8d");
            return;
        }
        if (ActivityStateUtils.isActivityFinishedOrDestroyed(getActivity())) {
            return;
        }

        EpassportException epassportException = ErrorMapper.getInstance().toEpassportException(throwable);
        if (epassportException != null && epassportException.isShow()) {
            ToastUtils2.showSafely(AppContext.context, epassportException.getShowMessage());
        }
    }

    /**
     * Hands the host activity to the presenter through VoiceSmsView. This is null while the
     * fragment is detached.
     */
    @Override
    public FragmentActivity getFragmentActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fa749aa0a8c4b331c7960687ec7f59e5", 4611686018427387904L)) {
            return (FragmentActivity) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fa749aa0a8c4b331c7960687ec7f59e5");
        }
        return getActivity();
    }

    public final SmsInterceptor getCallback() {
        return callback;
    }

    /**
     * Null is ignored here, so onDismiss is the only path shown that clears the callback.
     */
    public final void setCallback(SmsInterceptor callback) {
        if (callback != null) {
            this.callback = callback;
        }
    }

    /**
     * The callback is cleared after the superclass has handled the dismissal, so it is still set
     * while super.onDismiss runs.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "2ff9020a9702abac20c9f5145c22190c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "2ff9020a9702abac20c9f5145c22190c");
            return;
        }
        super.onDismiss(dialog);
        callback = null;
    }

    /**
     * Hides the presenter's progress whenever the fragment pauses, so an indicator does not
     * outlive the visible screen.
     */
    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "975f00eac711baafb69524a9f4d01066", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "975f00eac711baafb69524a9f4d01066");
            return;
        }
        super.onPause();
        presenter.hideProgress();
    }

    /**
     * Calls presenter.retry() after the superclass teardown, on every destroy.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7fe5e98e6d23b83ec953769cf91c51e2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7fe5e98e6d23b83ec953769cf91c51e2");
            return;
        }
        super.onDestroy();
        presenter.retry();
    }

    /**
     * Apart from the redirect check, this only forwards to the superclass. The boolean is passed
     * to the redirect as a byte, 1 for hidden and 0 otherwise.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (PatchProxy.isSupport(new Object[]{(byte) (hidden ? 1 : 0)}, this, changeQuickRedirect, false, "c8a9ce2c0d05047db93937caeb0d06a6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(byte) (hidden ? 1 : 0)}, this, changeQuickRedirect, false, "c8a9ce2c0d05047db93937caeb0d06a6");
            return;
        }
        super.onHiddenChanged(hidden);
    }
}
