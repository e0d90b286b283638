/*
 * Shows a dialog fragment where the user enters a phone number and a code delivered by voice call,
 * then submits them as a mobile login and hands the outcome to a PostView callback. show adds a
 * single tagged instance to the callback's fragment manager. onCreateView inflates the layout and
 * wires the view fields, a VoiceSmsResultHandler that requests the code, and a
 * MobileVoicePresenter that runs the login. The login flags from mode() decide both whether the
 * country-code field is visible and where buildLoginInfo takes the country code and part type
 * from. Results come back through onPostSuccess and onPostFailure, which pass them on only while
 * isAbandoned says the fragment can still deliver.
 */
package com.meituan.epassport.component.voice;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.epassport.AppContext;
import com.meituan.epassport.EpassportException;
import com.meituan.epassport.R;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.constants.PhoneInterCodes;
import com.meituan.epassport.core.basis.PostView;
import com.meituan.epassport.core.basis.SimpleDialogFragment;
import com.meituan.epassport.core.controller.extra.LoginFlags;
import com.meituan.epassport.core.view.TickerInputText;
import com.meituan.epassport.core.view.ViewUtils;
import com.meituan.epassport.core.view.business.SimpleActionBar;
import com.meituan.epassport.modules.login.model.MobileLoginInfo;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.utils.StringUtils;
import com.meituan.epassport.utils.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class YodaVoiceFragment extends SimpleDialogFragment {
    // Patch redirect checked by PatchProxy at the start of each method
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onPostSuccess(Object result) {
        // The cast runs before the redirect check, so a caller passing anything other than a
        // BizApiResponse gets a ClassCastException.
        BizApiResponse response = (BizApiResponse) result;
        Object[] objArr = {response};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "c0b5af88bffb67c81af75a748c6eb910", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "c0b5af88bffb67c81af75a748c6eb910");
        } else if (!isAbandoned()) {
            this.callback.onPostSuccess(response);
        }
    }

    @Override
    public void onPostFailure(EpassportException exception) {
        Object[] objArr = {exception};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "8b2a13a1ef73dbe5336c573433c8ed0e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "8b2a13a1ef73dbe5336c573433c8ed0e");
        } else if (!isAbandoned()) {
            this.callback.onPostFailure(exception);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Object[] objArr = {inflater, container, savedInstanceState};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "99667657bdbbd77a91ed0c6dee17c6c1", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, redirect, false, "99667657bdbbd77a91ed0c6dee17c6c1");
        }
        // Inflated with attachToRoot false because the fragment machinery attaches the returned
        // view itself.
        View result = inflater.inflate(R.layout.epassport_v2_login_voice, container, false);
        // Must run here, before any click can arrive, because loginTask, presenter and all view
        // fields are assigned only through this call.
        initViews(result);
        ViewUtils.applyThemeBackground((ViewGroup) result.findViewById(R.id.root));
        return result;
    }

    /**
     * Receives the final login result. show sets it before the fragment is added, and while it is
     * null isAbandoned drops results.
     */
    private PostView<BizApiResponse<User>> callback;
    private MobileVoicePresenter loginTask;
    private SimpleActionBar actionBar;
    private TickerInputText phoneContainer;
    protected TextView internationalCodeView;
    protected Button mobileControllerButton;
    protected EditText phoneNumberInput;
    protected EditText smsCodeInput;
    /**
     * Requests the voice code for the phone number; created in initViews and released in
     * onDestroy.
     */
    private VoiceSmsResultHandler presenter;

    /**
     * Static form of submitLogin that takes the fragment explicitly; loginTask is null before
     * onCreateView, so calling it earlier throws NullPointerException.
     */
    public static void submitLoginFor(YodaVoiceFragment fragment, View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, fragment, redirect, false, "97b68c40d88973d52fee6bb6c8ded44a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, fragment, redirect, false, "97b68c40d88973d52fee6bb6c8ded44a");
        } else {
            fragment.loginTask.execute(fragment.buildLoginInfo());
        }
    }

    /**
     * Dismisses only while attached to an activity; dismissAllowingStateLoss avoids failing when
     * the activity's state has already been saved.
     */
    public static void onCloseClickFor(YodaVoiceFragment fragment, View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, fragment, redirect, false, "5683bd32d6adaf62d7908076157b5538", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, fragment, redirect, false, "5683bd32d6adaf62d7908076157b5538");
        } else if (fragment.getActivity() != null) {
            fragment.dismissAllowingStateLoss();
        }
    }

    public final void setCallback(PostView<BizApiResponse<User>> callback) {
        this.callback = callback;
    }

    public static boolean show(PostView<BizApiResponse<User>> callback, @Nullable Bundle extras) throws EpassportException {
        Object[] objArr = {callback, null};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "dd15ad197d66742afb93c0c3288fd21d", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, redirect, true, "dd15ad197d66742afb93c0c3288fd21d")).booleanValue();
        }
        // The callback decides which fragment manager hosts the dialog; if that manager is
        // destroyed, show returns false without adding anything.
        FragmentManager manager = callback.getOwnerFragmentManager();
        if (manager.isDestroyed()) {
            return false;
        }
        try {
            // Flushing pending transactions first lets findFragmentByTag see an instance added by
            // an earlier show that has not committed yet, so two quick calls still leave one
            // dialog.
            manager.executePendingTransactions();
            // The tag is the class's simple name, which every instance shares, so at most one
            // earlier instance is found and removed.
            YodaVoiceFragment prev = (YodaVoiceFragment) manager.findFragmentByTag(YodaVoiceFragment.class.getSimpleName());
            if (prev != null) {
                manager.beginTransaction().remove(prev).commitAllowingStateLoss();
            }
            // Created by reflection; setCallback comes before the add so that results arriving
            // after creation have a receiver.
            YodaVoiceFragment fragment = YodaVoiceFragment.class.newInstance();
            fragment.setArguments(null);
            fragment.setCallback(callback);
            manager.beginTransaction().add(fragment, YodaVoiceFragment.class.getSimpleName()).commitAllowingStateLoss();
            return true;
        } catch (Throwable e) {
            throw new EpassportException("cannot show SMS verification fragment");
        }
    }

    private void initViews(View root) {
        Object[] objArr = {root};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "b29270805a7653d1a59dd9c97c6e6bcd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "b29270805a7653d1a59dd9c97c6e6bcd");
            return;
        }
        this.presenter = new VoiceSmsResultHandler(this, root);
        this.loginTask = new MobileVoicePresenter(this);
        // bindViews must come before initActionBar, because actionBar is assigned only in
        // bindViews.
        bindViews(root);
        initActionBar();
    }

    private void initActionBar() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "90bb9b142b147fa71d8f20c615c46468", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "90bb9b142b147fa71d8f20c615c46468");
        } else {
            // Registers a listener built around this fragment as the handler for the action bar's
            // left image.
            this.actionBar.setLeftImage(VoiceFragmentClickListener.create(this));
        }
    }

    private void onCloseClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "5683bd32d6adaf62d7908076157b5538", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "5683bd32d6adaf62d7908076157b5538");
        } else if (getActivity() == null) {
        } else {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "8d474f0a7216ad826eb9df46735a6432", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "8d474f0a7216ad826eb9df46735a6432");
            return;
        }
        super.onPause();
        // presenter is null if the view was never created, so the check keeps onPause from
        // throwing when onCreateView has not run.
        if (this.presenter != null) {
            this.presenter.initViews();
        }
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "29aa1f68443e7541a7a59e8e44ec3fa0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "29aa1f68443e7541a7a59e8e44ec3fa0");
            return;
        }
        super.onDestroy();
        if (this.presenter != null) {
            // Releases the handler's subscriptions once the fragment is destroyed; skipped when
            // onCreateView never ran.
            this.presenter.unsubscribe();
        }
    }

    private void bindViews(View root) {
        int i;
        Object[] objArr = {root};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "9c4f0006dd21ecc7e5c2166079d4c954", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "9c4f0006dd21ecc7e5c2166079d4c954");
            return;
        }
        this.mobileControllerButton = (Button) root.findViewById(R.id.mobile_controller_btn);
        this.internationalCodeView = (TextView) root.findViewById(R.id.international_code);
        this.smsCodeInput = (EditText) root.findViewById(R.id.sms_code);
        this.phoneNumberInput = (EditText) root.findViewById(R.id.phone_number);
        this.phoneContainer = (TickerInputText) root.findViewById(R.id.container_phone);
        this.phoneContainer.setCountDownButtonText(R.string.epassport_retrieve_voice_code);
        this.actionBar = (SimpleActionBar) root.findViewById(R.id.weak_action_bar);
        // With bit 4 set the country-code field is VISIBLE (0), otherwise GONE (8); buildLoginInfo
        // reads the same bit, so it parses this field only when the user can see it.
        boolean booleanStyle = LoginFlags.hasBit4(mode());
        TextView textView = this.internationalCodeView;
        if (booleanStyle) {
            i = 0;
        } else {
            i = 8;
        }
        textView.setVisibility(i);
        // The controller button gets a listener built around this fragment.
        this.mobileControllerButton.setOnClickListener(VoiceFragmentAltClickListener.create(this));
    }

    private void submitLogin(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "97b68c40d88973d52fee6bb6c8ded44a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "97b68c40d88973d52fee6bb6c8ded44a");
        } else {
            this.loginTask.execute(buildLoginInfo());
        }
    }

    public final MobileLoginInfo buildLoginInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "258c6f265e86a805ffcb4b500e970570", 4611686018427387904L)) {
            return (MobileLoginInfo) PatchProxy.accessDispatch(objArr, this, redirect, false, "258c6f265e86a805ffcb4b500e970570");
        }
        MobileLoginInfo info = new MobileLoginInfo();
        // Defaults to 0 and is replaced by the account's part type only when isNotBit400 returns
        // false for the current mode.
        int partType = 0;
        if (!LoginFlags.isNotBit400(mode())) {
            partType = AccountGlobal.INSTANCE.getAccountParams().partType;
        }
        // Example: with bit 4 set and the visible field holding the user's prefix, that parsed
        // prefix is sent; without bit 4 the current inter code from PhoneInterCodes is used and
        // the hidden field is ignored.
        if (LoginFlags.hasBit4(mode())) {
            info.setInterCode(PhoneInterCodes.parseInterCode(this.internationalCodeView.getText().toString()));
        } else {
            info.setInterCode(PhoneInterCodes.getCurrentInterCode());
        }
        // Fields are copied as typed, with no trimming or validation here, so an empty input
        // becomes an empty string.
        info.setSmsCode(this.smsCodeInput.getText().toString());
        info.setMobile(this.phoneNumberInput.getText().toString());
        info.setPartType(partType);
        return info;
    }

    /**
     * Typed counterpart of onPostSuccess, with the same abandonment check before forwarding.
     */
    public final void handleSuccess(BizApiResponse<User> response) {
        Object[] objArr = {response};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "c0b5af88bffb67c81af75a748c6eb910", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "c0b5af88bffb67c81af75a748c6eb910");
        } else if (isAbandoned()) {
        } else {
            this.callback.onPostSuccess(response);
        }
    }

    // True when the result can no longer be delivered; shows a retry toast in that case
    private boolean isAbandoned() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "c4c1aac6de4e4401268ccd0b673b27c3", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, false, "c4c1aac6de4e4401268ccd0b673b27c3")).booleanValue();
        } else if (getActivity() == null || getActivity().isFinishing()) {
            ToastUtils2.showSafely(AppContext.context, StringUtils.getString3(R.string.epassport_login_failed_retry));
            return true;
        } else if (this.callback != null || getActivity().isFinishing()) {
            return false;
        } else {
            // With no callback the dialog is closed as well as toasted, since nothing could
            // receive a result.
            dismissAllowingStateLoss();
            ToastUtils2.showSafely(AppContext.context, StringUtils.getString3(R.string.epassport_login_failed_retry));
            return true;
        }
    }

    @Override
    public int mode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "a012068e7f67d4b5715a9e3dad3e2ec0", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, redirect, false, "a012068e7f67d4b5715a9e3dad3e2ec0")).intValue();
        }
        // Flags are rebuilt on every call, so bindViews and buildLoginInfo each read the value
        // current at the time of their own call.
        return LoginFlags.buildFlags();
    }

    /**
     * Entry point for the listener class that stands for this method.
     */
    static void onCloseClick(YodaVoiceFragment self, View view) {
        // Package-level bridge that lets code outside this class reach the private instance
        // handler with an explicit fragment.
        self.onCloseClick(view);
    }
}
