/*
 * Screen for binding a phone number to the account: the user enters an area code, a phone number
 * and an SMS code, and the BindPhonePresenter created in onCreate does the request work.
 * onCreateView inflates the layout, initViews caches the views, and bindEvents subscribes
 * RxBinding streams whose subscriptions are stored in the presenter, so the presenter must exist
 * before onCreateView runs. The presenter reports back through the ReBindPhoneView callbacks. A
 * sent code starts the countdown, several error callbacks hand the error to
 * RxRequestRewriter.handleError, and an already-bound number opens a dialog that can resend the
 * request with forcebind set. Success notifies any registered bind callback, shows a toast and
 * closes the activity. Most methods first ask PatchProxy whether a replacement is registered on
 * patchRedirect and, if so, dispatch to it and skip their own body.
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

public class EPassportBindPhoneFragment extends BaseFragment implements ReBindPhoneView {
    /**
     * Static redirect handle passed to the PatchProxy check in this class's methods; the anonymous
     * dialog listener below keeps its own separate handle.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set in onCreate and dereferenced by bindEvents, which adds every view subscription to its
     * subscriptions collection; Android runs onCreate before onCreateView, so it is non-null by
     * then.
     */
    private BindPhonePresenter bindPresenter;

    private SimpleActionBar actionBar;

    /**
     * Its displayed text is trimmed and parsed by PhoneInterCodes in getAreaCode each time a
     * request is built.
     */
    private TextView interCodeView;

    private EditText phoneEdit;

    /**
     * Enabled only while the phone text passes InputValidator.isValidPhone; its countdown starts
     * in onSmsCodeSent.
     */
    private TimerTextView smsCodeTimer;

    private EditText smsCodeEdit;

    /**
     * Enabled only while both the phone and SMS code fields are non-blank, driven by the combined
     * stream in bindEvents.
     */
    private Button bindButton;

    /**
     * Android re-creates fragments reflectively after process death or configuration change, which
     * needs this public no-argument constructor.
     */
    public EPassportBindPhoneFragment() {
    }

    public static EPassportBindPhoneFragment newInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When PatchProxy reports a registered replacement, its result is cast and returned in
        // place of a new fragment.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "486c2d5d0e52196c612fea4be566951b", 4611686018427387904L) ?
                (EPassportBindPhoneFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "486c2d5d0e52196c612fea4be566951b")
                : new EPassportBindPhoneFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6fb9e66c44371169cd0dc24819a5a2ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6fb9e66c44371169cd0dc24819a5a2ac");
            return;
        }
        super.onCreate(savedInstanceState);
        // The fragment passes itself as the view, so every presenter result comes back through the
        // ReBindPhoneView methods below.
        bindPresenter = new BindPhonePresenter(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Object[] objArr = {inflater, container, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1ff56eab7e566e8c2f21bcdb09750940", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1ff56eab7e566e8c2f21bcdb09750940");
        }
        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // attaching here would add it twice.
        View inflate = inflater.inflate(R.layout.epassport_fragment_bind_phone, container, false);
        // Must finish before the view is returned, since the event wiring reads the cached view
        // fields.
        initViews(inflate);
        return inflate;
    }

    private void initViews(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d699634ac56d5284533c9248bc1b8630", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d699634ac56d5284533c9248bc1b8630");
            return;
        }
        this.interCodeView = view.findViewById(R.id.interCodeTv);
        this.actionBar = view.findViewById(R.id.action_bar);
        this.phoneEdit = view.findViewById(R.id.phoneEt);
        this.smsCodeTimer = view.findViewById(R.id.smsCodeTtv);
        this.smsCodeEdit = view.findViewById(R.id.smsCodeEt);
        this.bindButton = view.findViewById(R.id.bindBut);
        // Runs only after every findViewById above, because each subscription dereferences one of
        // these fields.
        bindEvents();
    }

    private void bindEvents() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f6fa60c95f6f0adcbbd8678d035f6c23", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f6fa60c95f6f0adcbbd8678d035f6c23");
            return;
        }
        // The back image in the action bar gets a listener built around this fragment.
        this.actionBar.setLeftImage(BindPhoneClickListener.create(this));
        // RxTextView.textChanges emits the current text on subscribe, so the SMS button's enabled
        // state is set at once and then on every edit.
        this.bindPresenter.subscriptions.add(RxTextView.textChanges(this.phoneEdit).subscribe(BindPhoneTextAction.create(this)));
        // throttleFirst passes the first click and drops others for one second; taps at 0 ms, 400
        // ms and 1200 ms let the first and third through.
        this.bindPresenter.subscriptions.add(RxView.clicks(this.bindButton).throttleFirst(1L, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(BindPhoneVoidAction.create(this)));
        // Same one-second throttle on the SMS timer view, so rapid taps cannot fire several code
        // requests.
        this.bindPresenter.subscriptions.add(RxView.clicks(this.smsCodeTimer).throttleFirst(1L, TimeUnit.SECONDS).subscribe(BindPhoneCompleteAction.create(this)));
        // combineLatest emits once both fields have emitted (immediately, since textChanges emits
        // the initial text), then re-emits with the other field's latest text whenever either
        // changes.
        this.bindPresenter.subscriptions.add(Observable.combineLatest(RxTextView.textChanges(this.phoneEdit), RxTextView.textChanges(this.smsCodeEdit), BindPhoneTextPairFunc.getInstance()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(BindPhoneBooleanAction.create(this)));
    }

    /**
     * Back closes the whole host activity rather than popping this fragment.
     */
    private void onBackClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "efe58b13035045790a23e50cee830405", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "efe58b13035045790a23e50cee830405");
        } else {
            getFragmentActivity().finish();
        }
    }

    private void updateSmsEnabled(CharSequence charSequence) {
        Object[] objArr = {charSequence};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "841790e8c7dd7c66d93ab213ccb01615", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "841790e8c7dd7c66d93ab213ccb01615");
        } else {
            // Re-evaluated on every phone edit, so deleting a digit can disable the SMS button
            // again.
            this.smsCodeTimer.setEnabled(InputValidator.isValidPhone(charSequence.toString()));
        }
    }

    private void requestSmsCode(Void unused) {
        Object[] objArr = {unused};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "818ee550ee65ab93ff6c4bfe0f008780", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "818ee550ee65ab93ff6c4bfe0f008780");
        } else {
            // Field values are read at click time, so text changed after the click does not affect
            // the request already made.
            this.bindPresenter.verifyAndBind(getAreaCode(), getPhone(), "", 1);
        }
    }

    private void submitBind(Void unused) {
        Object[] objArr = {unused};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bfa983540a8b7bce06e569d5a5620988", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bfa983540a8b7bce06e569d5a5620988");
        } else {
            // Area code and phone are read fresh from the views on each click, like the SMS
            // request above.
            this.bindPresenter.requestNewPhoneCode(getAreaCode(), getPhone());
        }
    }

    /**
     * Result comes straight from StringUtils.isNoneBlank over both texts; it matches
     * validateInputs below under the same patch key.
     */
    private static Boolean areInputsValid(CharSequence charSequence, CharSequence charSequence2) {
        Object[] objArr = {charSequence, charSequence2};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ae3db0aaaa50f833236182fc44195856", 4611686018427387904L) ?
                (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ae3db0aaaa50f833236182fc44195856")
                : StringUtils.isNoneBlank(charSequence, charSequence2);
    }

    private void updateBindEnabled(Boolean bool) {
        Object[] objArr = {bool};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "28bdfcd0f2106ca1af48641fe7407c07", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "28bdfcd0f2106ca1af48641fe7407c07");
        } else {
            // Unboxing a null Boolean here would throw a NullPointerException, so the combining
            // function must always return a value.
            this.bindButton.setEnabled(bool.booleanValue());
        }
    }

    /**
     * No action here; this screen does not react to this presenter event, and the interface
     * requires the method.
     */
    @Override
    public final void onOldSmsCodeSent() {
    }

    @Override
    public final void onSmsCodeSent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "44107c242e87c26dd1907df23726700d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "44107c242e87c26dd1907df23726700d");
        } else {
            // The countdown starts only after the presenter reports a sent code, so a failed send
            // leaves the button usable.
            this.smsCodeTimer.startTimer();
        }
    }

    @Override
    public final void onOldSmsCodeError(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bcbad5c351e119a3cc82a5626fac04d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bcbad5c351e119a3cc82a5626fac04d4");
        } else {
            // The error is passed to RxRequestRewriter.handleError with this fragment and 0, the
            // same call the other error paths use.
            RxRequestRewriter.handleError(this, th, 0);
        }
    }

    /**
     * map holds the bind request parameters and str the message shown to the user in the
     * confirmation dialog.
     */
    @Override
    public final void showBizInfoParams(Map<String, String> map, String str) {
        Object[] objArr = {map, str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "438ba84c443651fc7ebb4294610d3a00", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "438ba84c443651fc7ebb4294610d3a00");
            return;
        }
        EPassportAlreadyBindPhoneDialog ePassportAlreadyBindPhoneDialog = new EPassportAlreadyBindPhoneDialog();
        Bundle bundle = new Bundle();
        // The message travels to the dialog as a fragment argument under the key "content", so it
        // survives dialog re-creation.
        bundle.putString("content", str);
        ePassportAlreadyBindPhoneDialog.setArguments(bundle);
        ePassportAlreadyBindPhoneDialog.setDialogListener(new EPassportAlreadyBindPhoneDialog.DialogListener() {
            // Separate static redirect for this anonymous class, unrelated to the outer
            // patchRedirect.
            public static ChangeQuickRedirect changeQuickRedirect;

            // Cancelling does nothing, so the bind stays undone and the user remains on this
            // screen.
            @Override
            public final void onCancel() {
            }

            // Retries the bind with the force flag set.
            @Override
            public final void onConfirm() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "73805a16fbc2037a7d327a1f24ffcadf", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "73805a16fbc2037a7d327a1f24ffcadf");
                    return;
                }
                // The captured map is changed in place, so the resent request carries every
                // original parameter plus forcebind=1.
                map.put("forcebind", "1");
                // The outer fragment's presenter is reached through the static accessor rather
                // than the private field.
                EPassportBindPhoneFragment.getPresenter(EPassportBindPhoneFragment.this).bindMobile(map);
            }
        });
        // The tag lets the fragment manager find this dialog again by name.
        ePassportAlreadyBindPhoneDialog.show(getFragmentManager(), "alreadyBindPhoneDialog");
    }

    @Override
    public final void onCheckError(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "62c33a8066e3af1db59875e1cd4e79b6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "62c33a8066e3af1db59875e1cd4e79b6");
            return;
        }
        // Nothing is shown once the host activity is finishing or destroyed, so no UI is touched
        // on a dead screen.
        if (!ActivityStateUtils.isActivityFinishedOrDestroyed(getActivity())) {
            EpassportException ePassportException = ErrorMapper.getInstance().toEpassportException(th);
            CallbackRegistry.getInstance().getStateCallback();
            getFragmentActivity();
            // The error reaches the UI only when ErrorMapper yields an exception and that
            // exception's isShow is true; otherwise it is dropped silently.
            if (ePassportException != null && ePassportException.isShow()) {
                RxRequestRewriter.handleError(this, th, 0);
            }
        }
    }

    @Override
    public final void onVerifyError(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8c3ce1095d2706cf388c1f3cddffda59", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8c3ce1095d2706cf388c1f3cddffda59");
            return;
        }
        // When a bind callback is registered, the error is handled and reported to the host first.
        // The activity-state block below runs only when no bind callback is registered.
        EPassportSDK.IBindPhoneCallback bindPhoneCallback = AccountGlobal.INSTANCE.getBindPhoneCallback();
        if (bindPhoneCallback != null) {
            RxRequestRewriter.handleError(this, th, 0);
            // The host's failure callback receives the activity and the raw throwable after the UI
            // handling above.
            bindPhoneCallback.onBindPhoneFailure(getFragmentActivity(), th);
        }
        if (bindPhoneCallback == null && !ActivityStateUtils.isActivityFinishedOrDestroyed(getActivity())) {
            // Same mapping and isShow gate as onCheckError, applied only when the host registered
            // no callback.
            EpassportException ePassportException = ErrorMapper.getInstance().toEpassportException(th);
            CallbackRegistry.getInstance().getStateCallback();
            getFragmentActivity();
            if (ePassportException != null && ePassportException.isShow()) {
                RxRequestRewriter.handleError(this, th, 0);
            }
        }
    }

    /**
     * No action for an unbind error on this screen.
     */
    @Override
    public final void onUnbindError(Throwable th) {
    }

    /**
     * No action here; this screen has no old-phone verification step.
     */
    @Override
    public final void onOldPhoneVerified() {
    }

    /**
     * Bind failures are not handled here; errors this screen acts on come through onVerifyError
     * and onCheckError.
     */
    @Override
    public final void onBindPhoneError(Throwable th) {
    }

    /**
     * Business info is not displayed on this screen.
     */
    @Override
    public final void showBizInfo(BizInfoResult bizInfoResult) {
    }

    @Override
    public final void showBindPhoneResult(String interCode, String mobile) {
        Object[] objArr = {interCode, mobile};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e740ec5fc4ec13a82ea069e46087011f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e740ec5fc4ec13a82ea069e46087011f");
            return;
        }
        EPassportSDK.IBindPhoneCallback bindPhoneCallback = AccountGlobal.INSTANCE.getBindPhoneCallback();
        if (bindPhoneCallback != null) {
            // The third argument joins the two strings with no separator: interCode "86" and
            // mobile "12345" give "8612345".
            bindPhoneCallback.onBindPhoneSuccess(getFragmentActivity(), AccountGlobal.INSTANCE.getBindPhoneData(), interCode + mobile);
        }
        // The host callback above fires even when the activity is gone, but the toast and finish
        // below only run while it is alive.
        if (ActivityStateUtils.isActivityFinishedOrDestroyed(getActivity())) {
            return;
        }
        CallbackRegistry.getInstance().getStateCallback();
        getFragmentActivity();
        // showSafely is given the activity and the localized bind-success text before the activity
        // closes.
        ToastUtils2.showSafely(getFragmentActivity(), getString(R.string.epassport_bind_success));
        // Finishing the activity ends the bind flow and removes this fragment with it.
        getFragmentActivity().finish();
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Returns getActivity(), which is null while the fragment is detached, so callers reached
        // after detachment can receive null.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5618cb4f2a50bb8591377c78f64a4433", 4611686018427387904L) ?
                (FragmentActivity) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5618cb4f2a50bb8591377c78f64a4433")
                : getActivity();
    }

    @Override
    public void showLoading() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "40aab637371bfe41ec69f9de16efb8ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "40aab637371bfe41ec69f9de16efb8ce");
        } else {
            // The progress indicator is drawn by BaseFragment.showProgress; hideLoading passes
            // false to the same method.
            showProgress(true);
        }
    }

    @Override
    public void hideLoading() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4a8634ccc9a3a52851733558c788048a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4a8634ccc9a3a52851733558c788048a");
        } else {
            showProgress(false);
        }
    }

    private int getAreaCode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The area code text is trimmed before PhoneInterCodes parses it, so surrounding spaces
        // never reach the parser.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a10519e1b693c81935cc7ae45e5e7c7c", 4611686018427387904L) ?
                ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a10519e1b693c81935cc7ae45e5e7c7c")).intValue()
                : PhoneInterCodes.parseInterCode(this.interCodeView.getText().toString().trim());
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7c9e6dc371f0601c616c259bae47d3c6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7c9e6dc371f0601c616c259bae47d3c6");
            return;
        }
        // super.onDestroy runs first, then the presenter's retry is called on each destroy.
        super.onDestroy();
        this.bindPresenter.retry();
    }

    private String getPhone() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Trimmed, so "  12345 " becomes "12345" before it is sent with the area code.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ceb62e47f90fb7463076ab1bc92c271c", 4611686018427387904L) ?
                (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ceb62e47f90fb7463076ab1bc92c271c")
                : this.phoneEdit.getText().toString().trim();
    }

    private String getSmsCode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Trimmed SMS code text, read the same way as the phone number.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a37dd6d35f897c2b1a0efbf8f4a38bb0", 4611686018427387904L) ?
                (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a37dd6d35f897c2b1a0efbf8f4a38bb0")
                : this.smsCodeEdit.getText().toString().trim();
    }

    /**
     * Static accessor with no patch check; the dialog listener uses it to reach this fragment's
     * presenter.
     */
    public static BindPhonePresenter getPresenter(EPassportBindPhoneFragment ePassportBindPhoneFragment) {
        return ePassportBindPhoneFragment.bindPresenter;
    }

    /**
     * Same body and patch key as onBackClick, taking the fragment as a parameter so other classes
     * can run the back logic on it.
     */
    public static void handleBackClick(EPassportBindPhoneFragment ePassportBindPhoneFragment, View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, ePassportBindPhoneFragment, changeQuickRedirect, false, "efe58b13035045790a23e50cee830405", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, ePassportBindPhoneFragment, changeQuickRedirect, false, "efe58b13035045790a23e50cee830405");
        } else {
            ePassportBindPhoneFragment.getFragmentActivity().finish();
        }
    }

    /**
     * Static twin of updateSmsEnabled with the same patch key, so one registered replacement
     * covers both entry points.
     */
    public static void handleSmsEnabled(EPassportBindPhoneFragment ePassportBindPhoneFragment, CharSequence charSequence) {
        Object[] objArr = {charSequence};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, ePassportBindPhoneFragment, changeQuickRedirect, false, "841790e8c7dd7c66d93ab213ccb01615", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, ePassportBindPhoneFragment, changeQuickRedirect, false, "841790e8c7dd7c66d93ab213ccb01615");
        } else {
            ePassportBindPhoneFragment.smsCodeTimer.setEnabled(InputValidator.isValidPhone(charSequence.toString()));
        }
    }

    /**
     * Static twin of requestSmsCode, calling verifyAndBind with the fragment's current area code
     * and phone.
     */
    public static void handleSmsRequest(EPassportBindPhoneFragment ePassportBindPhoneFragment, Void unused) {
        Object[] objArr = {unused};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, ePassportBindPhoneFragment, changeQuickRedirect, false, "818ee550ee65ab93ff6c4bfe0f008780", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, ePassportBindPhoneFragment, changeQuickRedirect, false, "818ee550ee65ab93ff6c4bfe0f008780");
        } else {
            ePassportBindPhoneFragment.bindPresenter.verifyAndBind(ePassportBindPhoneFragment.getAreaCode(), ePassportBindPhoneFragment.getPhone(), "", 1);
        }
    }

    /**
     * Static twin of submitBind, calling requestNewPhoneCode with the fragment's current area code
     * and phone.
     */
    public static void handleBindSubmit(EPassportBindPhoneFragment ePassportBindPhoneFragment, Void unused) {
        Object[] objArr = {unused};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, ePassportBindPhoneFragment, changeQuickRedirect, false, "bfa983540a8b7bce06e569d5a5620988", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, ePassportBindPhoneFragment, changeQuickRedirect, false, "bfa983540a8b7bce06e569d5a5620988");
        } else {
            ePassportBindPhoneFragment.bindPresenter.requestNewPhoneCode(ePassportBindPhoneFragment.getAreaCode(), ePassportBindPhoneFragment.getPhone());
        }
    }

    /**
     * Static public copy of areInputsValid with the same patch key, so it can be referenced from
     * other classes.
     */
    public static Boolean validateInputs(CharSequence charSequence, CharSequence charSequence2) {
        Object[] objArr = {charSequence, charSequence2};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ae3db0aaaa50f833236182fc44195856", 4611686018427387904L) ?
                (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ae3db0aaaa50f833236182fc44195856")
                : StringUtils.isNoneBlank(charSequence, charSequence2);
    }

    /**
     * Static twin of updateBindEnabled; a null Boolean throws on unboxing here as well.
     */
    public static void handleBindEnabled(EPassportBindPhoneFragment ePassportBindPhoneFragment, Boolean bool) {
        Object[] objArr = {bool};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, ePassportBindPhoneFragment, changeQuickRedirect, false, "28bdfcd0f2106ca1af48641fe7407c07", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, ePassportBindPhoneFragment, changeQuickRedirect, false, "28bdfcd0f2106ca1af48641fe7407c07");
        } else {
            ePassportBindPhoneFragment.bindButton.setEnabled(bool.booleanValue());
        }
    }
}
