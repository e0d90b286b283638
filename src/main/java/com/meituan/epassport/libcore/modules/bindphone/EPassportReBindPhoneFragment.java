/*
 * Runs a two-step flow that replaces the phone bound to an account. The user first proves
 * ownership of the current phone with an SMS code, then enters a new phone and its SMS code to
 * bind it. bindEvents wires RxBinding streams from the inputs and buttons to BindPhonePresenter
 * requests, and the presenter answers through the ReBindPhoneView callbacks implemented below. The
 * step field is shared by submitBind, isInputValid and showNextStep, and decides which inputs gate
 * the single bind button and which presenter call that button makes. The presenter must exist,
 * from onCreate, before onCreateView runs bindEvents, which adds every subscription to
 * presenter.subscriptions.
 */
package com.meituan.epassport.libcore.modules.bindphone;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.EpassportException;
import com.meituan.epassport.R;
import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.constants.PhoneInterCodes;
import com.meituan.epassport.core.error.ErrorMapper;
import com.meituan.epassport.core.view.business.SimpleActionBar;
import com.meituan.epassport.modules.bindphone.model.BizInfoResult;
import com.meituan.epassport.network.RxRequestRewriter;
import com.meituan.epassport.plugins.callbacks.CallbackRegistry;
import com.meituan.epassport.utils.ActivityStateUtils;
import com.meituan.epassport.utils.InputValidator;
import com.meituan.epassport.utils.StringUtils;
import com.meituan.epassport.utils.ToastUtils2;
import com.meituan.epassport.widgets.TimerTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements ReBindPhoneView so BindPhonePresenter can drive the UI: timers start on the code-sent
 * callbacks, the flipper advances on onOldPhoneVerified, and the host activity closes on
 * showBindPhoneResult.
 */
public class EPassportReBindPhoneFragment extends BaseFragment implements ReBindPhoneView {
    /**
     * Static redirect holder passed to every PatchProxy.isSupport check in this class, including
     * the static factory.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Step 0 input holding the current phone. It is prefilled from the intent, and its text only
     * enables or disables oldSmsCodeTimer.
     */
    private EditText oldPhoneInput;
    /**
     * Countdown button that requests the SMS code for the current phone. Its countdown starts in
     * onOldSmsCodeSent, not when it is clicked.
     */
    private TimerTextView oldSmsCodeTimer;
    /**
     * Step 0 code that submitBind sends to verifyLoggedInCode.
     */
    private EditText oldSmsCodeInput;

    /**
     * Label whose trimmed text getInterCodeValue parses into the numeric international code for
     * the new phone.
     */
    private TextView interCodeText;
    /**
     * Its left image closes the host activity through onCloseClick.
     */
    private SimpleActionBar actionBar;
    /**
     * Step 1 input for the new phone. Each change enables smsCodeTimer only when InputValidator
     * accepts the number.
     */
    private EditText phoneInput;
    /**
     * Countdown button that requests the SMS code for the new phone. The countdown starts in
     * onSmsCodeSent.
     */
    private TimerTextView smsCodeTimer;
    /**
     * Step 1 code that submitBind passes to verifyAndBind.
     */
    private EditText smsCodeInput;

    /**
     * A single button serves both steps. Its enabled state comes from isInputValid for the current
     * step, and its click is routed by step in submitBind.
     */
    private Button bindButton;

    /**
     * Holds the per-step pages. Only showNextStep moves it forward, together with step.
     */
    private ViewFlipper flipper;

    /**
     * Created in onCreate. bindEvents dereferences it and adds each UI subscription to its
     * subscriptions collection, so it must exist before onCreateView.
     */
    private BindPhonePresenter presenter;

    // 0: verify the old phone, 1: bind the new phone
    private int step;

    /**
     * Starts in step 0, verifying the old phone. initProgressDialog is the static factory that
     * calls this constructor.
     */
    public EPassportReBindPhoneFragment() {
        // When PatchProxy reports support for this call, the call goes to accessDispatch and the
        // rest of the body is skipped. The same guard opens most methods here, and methods with a
        // result return whatever accessDispatch returns.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a0a8c589efd1a8578735c42c9c9aefaf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a0a8c589efd1a8578735c42c9c9aefaf");
            return;
        }
        step = 0;
    }

    /**
     * Looks up all views before bindEvents runs, because bindEvents subscribes to these fields and
     * would fail on any that is still null.
     */
    private void bindViews(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "7e516b482a0cb8a12db219229ffa36ec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "7e516b482a0cb8a12db219229ffa36ec");
            return;
        }
        oldPhoneInput = (EditText) view.findViewById(R.id.oldPhoneEt);
        oldSmsCodeTimer = (TimerTextView) view.findViewById(R.id.oldSmsCodeTtv);
        oldSmsCodeInput = (EditText) view.findViewById(R.id.oldSmsCodeEt);
        interCodeText = (TextView) view.findViewById(R.id.interCodeTv);
        actionBar = (SimpleActionBar) view.findViewById(R.id.action_bar);
        phoneInput = (EditText) view.findViewById(R.id.phoneEt);
        smsCodeTimer = (TimerTextView) view.findViewById(R.id.smsCodeTtv);
        smsCodeInput = (EditText) view.findViewById(R.id.smsCodeEt);
        bindButton = (Button) view.findViewById(R.id.bindBut);
        flipper = (ViewFlipper) view.findViewById(R.id.mFlipper);

        // Setting the text before bindEvents subscribes means the first textChanges emission
        // already carries this number. updateOldSmsButtonState then sets the old SMS button state
        // at once.
        oldPhoneInput.setText(getIntentPhone());

        bindEvents();
    }

    /**
     * throttleFirst(1, SECONDS) keeps only the first click in each one-second window. For example,
     * taps at 0 ms and 400 ms send one request, and a tap at 1200 ms sends a second.
     */
    private void bindEvents() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ee25e4b7f4f2a24c18c0bb8d83487027", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ee25e4b7f4f2a24c18c0bb8d83487027");
            return;
        }
        // Closing from the action bar only finishes the activity. No bind callback is notified on
        // this path.
        actionBar.setLeftImage(this::onCloseClick);

        // 监听手机号输入
        presenter.subscriptions.add(RxTextView.textChanges(phoneInput).subscribe(this::updateSmsButtonState));
        // 监听原手机号输入
        presenter.subscriptions.add(RxTextView.textChanges(oldPhoneInput).subscribe(this::updateOldSmsButtonState));
        // 获取原手机验证码
        presenter.subscriptions.add(RxView.clicks(oldSmsCodeTimer).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::requestSmsCode));
        // 绑定手机
        presenter.subscriptions.add(RxView.clicks(bindButton).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(this::submitBind));

        //发送验证码
        presenter.subscriptions.add(RxView.clicks(smsCodeTimer).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::verifyPhone));
        // combineLatest emits only after all four streams have emitted once. textChanges emits the
        // current text on subscribe, so the button state is set right away. isInputValid reads
        // step at emission time, so a change of step alone produces no new value, which is why
        // showNextStep recomputes the state itself.
        presenter.subscriptions.add(Observable.combineLatest(RxTextView.textChanges(oldPhoneInput), RxTextView.textChanges(oldSmsCodeInput),
                RxTextView.textChanges(phoneInput), RxTextView.textChanges(smsCodeInput),
                this::isInputValid)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(this::setBindEnabled));
    }

    /**
     * Returns the int extra stored under PhoneInterCodes.interCodeKey, or
     * PhoneInterCodes.getCurrentInterCode() when the extra is absent. Only the old-phone request
     * and the old-phone verification use it.
     */
    private int getSourceType() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f1b7a05cb0a0c1c168b5cb899defab69", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f1b7a05cb0a0c1c168b5cb899defab69");
        }
        return getFragmentActivity().getIntent().getIntExtra(PhoneInterCodes.interCodeKey, PhoneInterCodes.getCurrentInterCode());
    }

    /**
     * Only onOldPhoneVerified calls this, so the page advances only after the old phone passes
     * verification.
     */
    private void showNextStep() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d9c79e9c27a47a45d430fc4cd5d100ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d9c79e9c27a47a45d430fc4cd5d100ce");
            return;
        }
        // step is incremented before the recompute below so that isInputValid checks the new
        // page's fields rather than the old ones.
        step++;
        flipper.showNext();
        // Without this call the button would keep its step 0 state. For example, with old phone
        // and code filled it stays enabled even though the new phone and code are still empty.
        setBindEnabled(isInputValid(oldPhoneInput.getText(), oldSmsCodeInput.getText(), phoneInput.getText(), smsCodeInput.getText()));
    }

    /**
     * Bound in bindEvents to the action bar's left image. The click view is ignored.
     */
    private void onCloseClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "bf201441708d4619d7737f30a36ddfcc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "bf201441708d4619d7737f30a36ddfcc");
            return;
        }
        getFragmentActivity().finish();
    }

    private void updateSmsButtonState(CharSequence s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, patchRedirect, false, "9e2d78e7a48f027fc93f7d34a2f2a84f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, patchRedirect, false, "9e2d78e7a48f027fc93f7d34a2f2a84f");
            return;
        }
        // Runs on every change of the new phone text. An empty or rejected number disables the
        // send-code button, so verifyPhone cannot be triggered.
        smsCodeTimer.setEnabled(InputValidator.isValidPhone(s.toString()));
    }

    private void updateOldSmsButtonState(CharSequence s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, patchRedirect, false, "e25d9fdb7d4916df85b1475fe848aa6e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, patchRedirect, false, "e25d9fdb7d4916df85b1475fe848aa6e");
            return;
        }
        // Runs on every change of the old phone text. It affects only whether oldSmsCodeTimer can
        // be clicked.
        oldSmsCodeTimer.setEnabled(InputValidator.isValidPhone(s.toString()));
    }

    /**
     * The click payload is unused. The request uses getSourceType and the intent phone rather than
     * the current text of oldPhoneInput.
     */
    private void requestSmsCode(Void v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "7ac9e956d195dccf9f1737d69e627dfb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "7ac9e956d195dccf9f1737d69e627dfb");
            return;
        }
        presenter.requestLoggedInCode(getSourceType(), getIntentPhone());
    }

    private void submitBind(Void aVoid) {
        if (PatchProxy.isSupport(new Object[]{aVoid}, this, patchRedirect, false, "22bd86b682b41007ee04b1b99b614723", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{aVoid}, this, patchRedirect, false, "22bd86b682b41007ee04b1b99b614723");
            return;
        }
        // step 0 verifies the old phone with the intent phone and the trimmed old code. step 1
        // binds the new phone. Any other value of step makes the click do nothing.
        if (step == 0) {
            presenter.verifyLoggedInCode(getSourceType(), getIntentPhone(), getOldSmsCodeText());
        } else if (step == 1) {
            // Passes the parsed international code, the trimmed new phone and its trimmed code,
            // and 0 as the final argument.
            presenter.verifyAndBind(getInterCodeValue(), getPhoneText(), getSmsCodeText(), 0);
        }
    }

    private void verifyPhone(Void v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "3e2414cbbd461a38333f661326eaa98e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "3e2414cbbd461a38333f661326eaa98e");
            return;
        }
        // Requests the code for the typed new phone under the code parsed from interCodeText. The
        // timer starts only when onSmsCodeSent is called.
        presenter.requestNewPhoneCode(getInterCodeValue(), getPhoneText());
    }

    /**
     * Checks only that the relevant pair is non-blank, not that the values are well formed. For
     * example, in step 1 a phone of 13800000000 and a code of three spaces gives false, because
     * the code is blank.
     */
    private Boolean isInputValid(CharSequence oldPhone, CharSequence oldSmsCode,
                                 CharSequence phone, CharSequence smsCode) {
        if (PatchProxy.isSupport(new Object[]{oldPhone, oldSmsCode, phone, smsCode}, this, patchRedirect, false, "96b6587d66fc9d4078c7625940a8288c", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{oldPhone, oldSmsCode, phone, smsCode}, this, patchRedirect, false, "96b6587d66fc9d4078c7625940a8288c");
        }
        // In step 0 only the old fields matter, and in step 1 only the new ones. The fields of the
        // other step never affect the result.
        if (step == 0) {
            return StringUtils.isNoneBlank(oldPhone, oldSmsCode);
        } else {
            return StringUtils.isNoneBlank(phone, smsCode);
        }
    }

    /**
     * The single writer of the bind button's enabled state. It is called from the combineLatest
     * stream and from showNextStep.
     */
    private void setBindEnabled(Boolean enable) {
        if (PatchProxy.isSupport(new Object[]{enable}, this, patchRedirect, false, "85e203aed651b5829273aa86691df8c3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{enable}, this, patchRedirect, false, "85e203aed651b5829273aa86691df8c3");
            return;
        }
        bindButton.setEnabled(enable);
    }

    /**
     * The body is empty, so business info sent through this callback is not shown on this screen.
     */
    @Override
    public void showBizInfo(BizInfoResult bizInfo) {
    }

    /**
     * params is changed in place: forcebind is set to "1" before it is sent again through
     * bindMobile on confirm. Cancel leaves it untouched.
     */
    @Override
    public void showBizInfoParams(final Map<String, String> params, String displayMobileDesc) {
        if (PatchProxy.isSupport(new Object[]{params, displayMobileDesc}, this, patchRedirect, false, "cf5de2003963f36e9984e46cd9629728", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{params, displayMobileDesc}, this, patchRedirect, false, "cf5de2003963f36e9984e46cd9629728");
            return;
        }
        // A new dialog is created for each call. The description reaches it through its arguments
        // under the key content.
        EPassportAlreadyBindPhoneDialog alreadyBindPhoneDialog = new EPassportAlreadyBindPhoneDialog();
        Bundle bundle = new Bundle();
        bundle.putString("content", displayMobileDesc);
        alreadyBindPhoneDialog.setArguments(bundle);
        // Confirming resends the same params map to bindMobile after the change described above.
        // Cancelling simply closes the dialog with no request.
        alreadyBindPhoneDialog.setDialogListener(new EPassportAlreadyBindPhoneDialog.DialogListener() {
            @Override
            public void onConfirm() {
                params.put("forcebind", "1");
                presenter.bindMobile(params);
            }

            @Override
            public void onCancel() {
            }
        });
        // Attached with the tag alreadyBindPhoneDialog through this fragment's FragmentManager.
        alreadyBindPhoneDialog.show(getFragmentManager(), "alreadyBindPhoneDialog");
    }

    /**
     * Reports success to the host first, then closes the screen.
     */
    @Override
    public void showBindPhoneResult(String interCode, String mobile) {
        if (PatchProxy.isSupport(new Object[]{interCode, mobile}, this, patchRedirect, false, "9b70a0e10c5051a8558225fb6f1150f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{interCode, mobile}, this, patchRedirect, false, "9b70a0e10c5051a8558225fb6f1150f5");
            return;
        }

        // The global callback may be absent. When it is null, only the toast and finish below
        // happen.
        EPassportSDK.IBindPhoneCallback bindPhoneCallback = AccountGlobal.INSTANCE.getBindPhoneCallback();
        if (bindPhoneCallback != null) {
            // The number is passed as interCode and mobile joined with no separator. For example,
            // 86 and 13800000000 become 8613800000000.
            bindPhoneCallback.onBindPhoneSuccess(getFragmentActivity(), AccountGlobal.INSTANCE.getBindPhoneData(), interCode + mobile);
        }
        // The callback above runs even when the activity is finishing. The toast and finish only
        // run while it is still alive.
        if (!ActivityStateUtils.isActivityFinishedOrDestroyed(getActivity())) {
            CallbackRegistry.getInstance().getStateCallback();
            getFragmentActivity();
            ToastUtils2.showSafely(getFragmentActivity(), getString(R.string.epassport_bind_success));
            getFragmentActivity().finish();
        }
    }

    /**
     * Notifies the host callback of the failure first, whatever the activity state, then shows a
     * message only if the activity is alive.
     */
    @Override
    public void onVerifyError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, patchRedirect, false, "5e10f13759f326c418f14c6957c7e599", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, patchRedirect, false, "5e10f13759f326c418f14c6957c7e599");
            return;
        }

        EPassportSDK.IBindPhoneCallback bindPhoneCallback = AccountGlobal.INSTANCE.getBindPhoneCallback();
        if (bindPhoneCallback != null) {
            bindPhoneCallback.onBindPhoneFailure(getFragmentActivity(), throwable);
        }
        // Unlike the other error handlers, this one shows the mapped exception's own message
        // through showToast instead of handing the throwable to RxRequestRewriter.
        if (!ActivityStateUtils.isActivityFinishedOrDestroyed(getActivity())) {
            EpassportException exception = ErrorMapper.getInstance().toEpassportException(throwable);
            CallbackRegistry.getInstance().getStateCallback();
            getFragmentActivity();
            // Nothing is shown when the mapper returns null or marks the exception as not for
            // display.
            if (exception != null && exception.isShow()) {
                showToast(exception.getShowMessage());
            }
        }
    }

    /**
     * Hides the progress shown by showLoading through BaseFragment.showProgress.
     */
    @Override
    public void hideLoading() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f0655a354b86c233e9e5d5b10b3a8a2d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f0655a354b86c233e9e5d5b10b3a8a2d");
            return;
        }
        showProgress(false);
    }

    /**
     * Shows progress through BaseFragment.showProgress until hideLoading is called.
     */
    @Override
    public void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "be958748ef062f870638e67d60dc1557", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "be958748ef062f870638e67d60dc1557");
            return;
        }
        showProgress(true);
    }

    /**
     * The body is empty, so bind errors delivered through this callback produce no message and no
     * host notification.
     */
    @Override
    public void onBindPhoneError(Throwable throwable) {

    }

    /**
     * getActivity returns null while the fragment is detached. Callers such as getIntentPhone,
     * getSourceType and onCloseClick dereference the result directly, so they need the fragment
     * attached.
     */
    @Override
    public FragmentActivity getFragmentActivity() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "50f6af3eca9efe5833834d13977fb4c9", 4611686018427387904L)) {
            return (FragmentActivity) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "50f6af3eca9efe5833834d13977fb4c9");
        }
        return getActivity();
    }

    @Override
    public void onOldSmsCodeSent() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "79572bea05e563757c4de271e0d2f788", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "79572bea05e563757c4de271e0d2f788");
            return;
        }
        // Starts the old-phone countdown only after the presenter confirms the code was sent.
        oldSmsCodeTimer.startTimer();
    }

    /**
     * The mapped exception only decides whether to show anything. RxRequestRewriter.handleError
     * receives the original throwable.
     */
    @Override
    public void onOldSmsCodeError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, patchRedirect, false, "d356d4a1731c7f3661a4673d0eab9045", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, patchRedirect, false, "d356d4a1731c7f3661a4673d0eab9045");
            return;
        }
        // Errors that arrive after the activity is finished or destroyed are dropped without any
        // message.
        if (!ActivityStateUtils.isActivityFinishedOrDestroyed(getActivity())) {
            EpassportException exception = ErrorMapper.getInstance().toEpassportException(throwable);
            CallbackRegistry.getInstance().getStateCallback();
            getFragmentActivity();
            if (exception != null && exception.isShow()) {
                RxRequestRewriter.handleError(this, throwable, 0);
            }
        }
    }

    @Override
    public void onSmsCodeSent() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f0bb41e16b15580dd5d977f3addb5522", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f0bb41e16b15580dd5d977f3addb5522");
            return;
        }
        // Starts the new-phone countdown only after the presenter confirms the code was sent.
        smsCodeTimer.startTimer();
    }

    /**
     * Follows the same alive check, mapping and display gate as onOldSmsCodeError, with the
     * original throwable going to RxRequestRewriter.handleError.
     */
    @Override
    public void onCheckError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, patchRedirect, false, "eba3234d4e4c0af07c17bc644b10788c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, patchRedirect, false, "eba3234d4e4c0af07c17bc644b10788c");
            return;
        }
        if (!ActivityStateUtils.isActivityFinishedOrDestroyed(getActivity())) {
            EpassportException exception = ErrorMapper.getInstance().toEpassportException(throwable);
            CallbackRegistry.getInstance().getStateCallback();
            getFragmentActivity();
            if (exception != null && exception.isShow()) {
                RxRequestRewriter.handleError(this, throwable, 0);
            }
        }
    }

    /**
     * Success callback for the step 0 verification.
     */
    @Override
    public void onOldPhoneVerified() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8e066f48cf2d1396b1e718820ae221f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8e066f48cf2d1396b1e718820ae221f6");
            return;
        }
        ToastUtils2.showSafely(getFragmentActivity(), getString(R.string.epassport_mobile_verify_success));
        // The toast is shown before the page switches, and showNextStep moves step from 0 to 1.
        showNextStep();
    }

    /**
     * Handled the same way as onCheckError: the error is dropped when the activity is gone or the
     * mapped exception is not for display.
     */
    @Override
    public void onUnbindError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, patchRedirect, false, "ba8c4246e6c6b2ccc06074cf5fba637b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, patchRedirect, false, "ba8c4246e6c6b2ccc06074cf5fba637b");
            return;
        }
        if (!ActivityStateUtils.isActivityFinishedOrDestroyed(getActivity())) {
            EpassportException exception = ErrorMapper.getInstance().toEpassportException(throwable);
            CallbackRegistry.getInstance().getStateCallback();
            getFragmentActivity();
            if (exception != null && exception.isShow()) {
                RxRequestRewriter.handleError(this, throwable, 0);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "3df0adde410f172092859f53b2db2558", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "3df0adde410f172092859f53b2db2558");
            return;
        }
        super.onCreate(savedInstanceState);
        // Created here rather than in onCreateView because bindEvents, which runs from
        // onCreateView, needs the presenter and its subscriptions.
        presenter = new BindPhonePresenter(this);
    }

    private int getInterCodeValue() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8fc46f32b90868e63579e1915a89fd30", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8fc46f32b90868e63579e1915a89fd30");
        }
        // Leading and trailing spaces in the label are removed before parsing.
        return PhoneInterCodes.parseInterCode(interCodeText.getText().toString().trim());
    }

    private String getIntentPhone() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ac67f4f17a915f033f6109fc3479871b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ac67f4f17a915f033f6109fc3479871b");
        }
        // Intent.getStringExtra returns null when the extra is absent, so the prefill and both
        // old-phone requests can receive null.
        return getFragmentActivity().getIntent().getStringExtra(PhoneInterCodes.phoneNumKey);
    }

    private String getPhoneText() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f8396037f2b12976a2f417cb86a58908", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f8396037f2b12976a2f417cb86a58908");
        }
        // Trimmed, so a typed value of " 13800000000 " is sent as 13800000000.
        return phoneInput.getText().toString().trim();
    }

    private String getOldSmsCodeText() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9c9f2b06db9bd54fcc724cff99b6af38", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9c9f2b06db9bd54fcc724cff99b6af38");
        }
        // Trimmed before verification, so surrounding spaces never reach verifyLoggedInCode.
        return oldSmsCodeInput.getText().toString().trim();
    }

    private String getSmsCodeText() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e7c4dc9aebddec0f3083c533adc4062c", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e7c4dc9aebddec0f3083c533adc4062c");
        }
        // Trimmed before binding, for example " 1234 " becomes 1234.
        return smsCodeInput.getText().toString().trim();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "eee897079b5d61ccc685daff507f4f74", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "eee897079b5d61ccc685daff507f4f74");
        }

        // Inflated with attachToRoot set to false because the fragment manager adds the returned
        // view to the container itself.
        View rootView = inflater.inflate(R.layout.epassport_fragment_rebind_phone, container, false);
        // Views and subscriptions are set up each time a view is created, using the presenter made
        // in onCreate.
        bindViews(rootView);

        return rootView;
    }

    /**
     * presenter.retry runs after super.onDestroy and releases the subscriptions made in
     * bindEvents.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4d23a425a9b252c185704d1ecd40996b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4d23a425a9b252c185704d1ecd40996b");
            return;
        }
        super.onDestroy();
        presenter.retry();
    }

    /**
     * A static factory that returns a new instance with no arguments. Its PatchProxy check passes
     * a null target and true because there is no instance.
     */
    public static EPassportReBindPhoneFragment initProgressDialog() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "fd2f5d59020c15384afd66015581763d", 4611686018427387904L)) {
            return (EPassportReBindPhoneFragment) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "fd2f5d59020c15384afd66015581763d");
        }
        return new EPassportReBindPhoneFragment();
    }

    /**
     * Entry point for the listener class that stands for this method.
     */
    static Boolean isInputValid(EPassportReBindPhoneFragment self, CharSequence oldPhone, CharSequence oldSmsCode, CharSequence phone, CharSequence smsCode) {
        // Calls the private instance method on the given fragment and returns its result
        // unchanged.
        return self.isInputValid(oldPhone, oldSmsCode, phone, smsCode);
    }

    /**
     * Entry point for the listener class that stands for this method.
     */
    static void onCloseClick(EPassportReBindPhoneFragment self, View v) {
        self.onCloseClick(v);
    }

    /**
     * Entry point for the listener class that stands for this method.
     */
    static void requestSmsCode(EPassportReBindPhoneFragment self, Void v) {
        self.requestSmsCode(v);
    }

    /**
     * Entry point for the listener class that stands for this method.
     */
    static void setBindEnabled(EPassportReBindPhoneFragment self, Boolean enable) {
        self.setBindEnabled(enable);
    }

    /**
     * Entry point for the listener class that stands for this method.
     */
    static void submitBind(EPassportReBindPhoneFragment self, Void aVoid) {
        self.submitBind(aVoid);
    }

    /**
     * Entry point for the listener class that stands for this method.
     */
    static void updateOldSmsButtonState(EPassportReBindPhoneFragment self, CharSequence s) {
        self.updateOldSmsButtonState(s);
    }

    /**
     * Entry point for the listener class that stands for this method.
     */
    static void updateSmsButtonState(EPassportReBindPhoneFragment self, CharSequence s) {
        self.updateSmsButtonState(s);
    }

    /**
     * Entry point for the listener class that stands for this method.
     */
    static void verifyPhone(EPassportReBindPhoneFragment self, Void v) {
        self.verifyPhone(v);
    }
}
