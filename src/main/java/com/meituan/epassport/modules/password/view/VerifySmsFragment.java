/*
 * Presents a screen where the user picks an international dialling code, enters a phone number,
 * requests an SMS code and submits it for verification. newInstance stores a launch type in the
 * arguments, and onCreate reads it to build a VerifySmsPresenter and to choose the tracking page
 * and event ids used in onStart and onStop. onViewCreated binds the views first, then builds the
 * code popup and wires the click handlers, because the popup setup uses the bound views. The
 * handlers validate input and call the presenter, which answers through the View2 methods: errors
 * reach handleException, success reaches the ResultCallback, and resetCountdown stops the
 * send-code timer.
 */
package com.meituan.epassport.modules.password.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.epassport.R;
import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.constants.PhoneInterCodes;
import com.meituan.epassport.core.view.CountdownButton;
import com.meituan.epassport.core.view.InputClearText;
import com.meituan.epassport.modules.password.PasswordConstants;
import com.meituan.epassport.modules.password.contract.LoginPasswordContract;
import com.meituan.epassport.modules.password.contract.ResultCallback;
import com.meituan.epassport.modules.password.presenter.VerifySmsPresenter;
import com.meituan.epassport.theme.ThemeHolder;
import com.meituan.epassport.track.StatTracker;
import com.meituan.epassport.utils.ActivityStateUtils;
import com.meituan.epassport.utils.InputValidator;
import com.meituan.epassport.utils.StringUtils;
import com.meituan.epassport.utils.ToastUtils2;
import com.meituan.epassport.widgets.popupListWindow.PopupListAdapter;
import com.meituan.epassport.widgets.popupListWindow.PopupListHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class VerifySmsFragment extends BaseFragment implements LoginPasswordContract.View2 {

    /**
     * Robust hot-patch hook: in each guarded method, a patch reported by PatchProxy is run through
     * accessDispatch and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * View references filled in during view setup. They stay null until then, so any code that
     * reads them, including the two listener classes, must run after onViewCreated.
     */
    private TextView interCodeText;
    private ImageView interCodeArrow;
    private InputClearText phoneInput;
    private InputClearText smsCodeInput;
    private CountdownButton sendCodeButton;
    private Button commitButton;
    private View mobileDivider;

    /**
     * Popup list of international codes. It is created during view setup and reopened by
     * onInterCodeClick.
     */
    private PopupListHelper popupWindow;
    /**
     * Receives onNext when the presenter reports success through proceedToNext. It is set from
     * outside through setResultCallback and may stay null.
     */
    ResultCallback presenter;

    private VerifySmsPresenter verifyPresenter;
    /**
     * Defaults to 1 in the constructor and is overwritten from the "launch_type" argument in
     * onCreate. Together with index 0 it selects the page id and event id used for tracking.
     */
    private int launchType;
    /**
     * Starts as an empty HashMap. onCreate passes the instance held at that moment to the
     * presenter; setParams only swaps this field's reference.
     */
    private Map<String, String> params;

    /**
     * Puts the launch type in the arguments Bundle rather than a field, so onCreate can read it
     * again when Android recreates the fragment from its arguments.
     */
    public static VerifySmsFragment newInstance(final int launchType) {
        if (PatchProxy.isSupport(new Object[]{launchType}, null, changeQuickRedirect, true, "222218b6d6ee0738b01a044857c24616", 4611686018427387904L)) {
            return (VerifySmsFragment) PatchProxy.accessDispatch(new Object[]{launchType}, null, changeQuickRedirect, true, "222218b6d6ee0738b01a044857c24616");
        }
        VerifySmsFragment verifySmsFragment = new VerifySmsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("launch_type", launchType);
        verifySmsFragment.setArguments(bundle);
        return verifySmsFragment;
    }

    /**
     * Sets the defaults used when no arguments are supplied: launch type 1 and an empty parameter
     * map.
     */
    public VerifySmsFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "aa3273837a5a7db21e798ee5ae81e7a8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "aa3273837a5a7db21e798ee5ae81e7a8");
            return;
        }
        launchType = 1;
        params = new HashMap<>();
    }

    // Accessors used by the listener classes
    public static ImageView getInterCodeArrow(VerifySmsFragment fragment) {
        // These static accessors return the view fields as they are, which means null before
        // onViewCreated has bound them.
        return fragment.interCodeArrow;
    }

    public static TextView getInterCodeText(VerifySmsFragment fragment) {
        return fragment.interCodeText;
    }

    public static CountdownButton getSendCodeButton(VerifySmsFragment fragment) {
        return fragment.sendCodeButton;
    }

    /**
     * Falls back to launch type 1 both when there are no arguments and when the key is missing.
     * The presenter is built here, before any click handler can use it. Automatic page-view
     * tracking is turned off for this page id; onStart and onStop report page start and end
     * explicitly for the same id.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "6bae7195df29ee10270314ac505f8c52", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "6bae7195df29ee10270314ac505f8c52");
            return;
        }
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            launchType = getArguments().getInt("launch_type", 1);
        }
        verifyPresenter = new VerifySmsPresenter(this, launchType, params);
        StatTracker.disableAutoPageView(PasswordConstants.getPageId(launchType, 0));
    }

    /**
     * Inflates with attachToRoot false and returns the view, which the fragment manager then adds
     * to the container.
     */
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "c50c2cb03ad9d423d627bc17c3ac6b18", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "c50c2cb03ad9d423d627bc17c3ac6b18");
        }
        return inflater.inflate(R.layout.epassport_v2_fragment_verfiy_sms, container, false);
    }

    /**
     * Each nested PatchProxy check below uses the same key as initViews, initInterCodePopup and
     * initListeners. A patch for one of those methods therefore also replaces the matching step
     * here.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "78753eb9cf2fb87e83a9af6f8ad6bda2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "78753eb9cf2fb87e83a9af6f8ad6bda2");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "54fa03d11e05c649e84afc4cb1833fe0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "54fa03d11e05c649e84afc4cb1833fe0");
        } else {
            interCodeText = view.findViewById(R.id.inter_code_tv);
            interCodeArrow = view.findViewById(R.id.inter_code_arrow_iv);
            phoneInput = view.findViewById(R.id.phone_number_ict);
            smsCodeInput = view.findViewById(R.id.sms_code_ict);
            sendCodeButton = view.findViewById(R.id.send_verify_code_btn);
            // The completion listener re-enables this button when its countdown ends.
            sendCodeButton.setCompletionListener(new CountdownCompletionListener(this));
            commitButton = view.findViewById(R.id.commit_btn);
            // The background comes from ThemeHolder.theme, so a theme must be set before the view
            // is created.
            commitButton.setBackgroundResource(ThemeHolder.theme.buttonBackgroundRes);
            mobileDivider = view.findViewById(R.id.mobile_divider);
        }
        // 初始化控件及监听
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5c73fa2e40fbef4edbccf389df8e0c4b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5c73fa2e40fbef4edbccf389df8e0c4b");
        } else {
            if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "99ca61ab2823f95fd57fae34736fbcc3", 4611686018427387904L)) {
                // The popup is anchored to mobileDivider, so this block must run after the views
                // above are bound. Its items come from PhoneInterCodes.interCodeNames in array
                // order.
                popupWindow = new PopupListHelper<PopupListAdapter.PopupListItem>(getActivity());
                popupWindow.popupListener = new InterCodePopupListener(this);
                popupWindow.showWithLayout(mobileDivider, PopupListAdapter.buildItems(
                        Arrays.asList(PhoneInterCodes.interCodeNames), false), R.layout.epassport_poplist_item);
                // Shows the popup's current selection as the initial code, stripped the same way
                // InterCodePopupListener strips later picks.
                interCodeText.setText(PhoneInterCodes.stripInterCodeLabel(popupWindow.getSelectedValue()));
            } else {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "99ca61ab2823f95fd57fae34736fbcc3");
            }
            // Method references to the private handlers, each of which runs its own patch check
            // first.
            interCodeText.setOnClickListener(this::onInterCodeClick);
            sendCodeButton.setOnClickListener(this::onSendCodeClick);
            commitButton.setOnClickListener(this::onCommitClick);
        }
    }

    /**
     * Starts page tracking with the same page id and event id that onStop uses to end it, so each
     * visible period is reported as one start and one end.
     */
    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e1e29b466ad3797c8c81c0c0cd870108", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e1e29b466ad3797c8c81c0c0cd870108");
            return;
        }
        super.onStart();
        StatTracker.trackPageStart(PasswordConstants.getPageId(launchType, 0),
                PasswordConstants.getEventId(launchType, 0));
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cbc49022f56c1802fb1363d83997ec3e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cbc49022f56c1802fb1363d83997ec3e");
            return;
        }
        super.onStop();
        StatTracker.trackPageEnd(PasswordConstants.getPageId(launchType, 0),
                PasswordConstants.getEventId(launchType, 0));
    }

    /**
     * Unsubscribes the presenter after the base teardown. The null check covers the case where the
     * presenter was never built.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e7729ac6c44417a6ab4040ea01c6b2d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e7729ac6c44417a6ab4040ea01c6b2d0");
            return;
        }
        super.onDestroy();
        if (verifyPresenter != null) {
            verifyPresenter.unsubscribe();
        }
    }

    /**
     * Runs the popup setup before attaching the click handlers, the same order that onViewCreated
     * follows.
     */
    private void initListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5c73fa2e40fbef4edbccf389df8e0c4b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5c73fa2e40fbef4edbccf389df8e0c4b");
            return;
        }
        initInterCodePopup();
        interCodeText.setOnClickListener(this::onInterCodeClick);
        sendCodeButton.setOnClickListener(this::onSendCodeClick);
        commitButton.setOnClickListener(this::onCommitClick);
    }

    /**
     * Relies on popupWindow having been created during view setup.
     */
    private void onInterCodeClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "7ea1107cfbaddd0cef18a849f493d504", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "7ea1107cfbaddd0cef18a849f493d504");
            return;
        }
        popupWindow.showPopup(true);
    }

    /**
     * Validates the phone before asking the presenter to send a code. An empty input shows the
     * phone hint, a value rejected by InputValidator.isValidPhone shows the invalid-phone message,
     * and both cases return without a request. With a code label three characters long, only its
     * last two characters are sent along with the phone.
     */
    private void onSendCodeClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "9bc4d6c8501cddc4eff690f82e093cdd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "9bc4d6c8501cddc4eff690f82e093cdd");
            return;
        }
        String phone = phoneInput.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils2.showSafely(getContext(), getString(R.string.epassport_login_phone_hint));
            return;
        }
        if (!InputValidator.isValidPhone(phone)) {
            ToastUtils2.showSafely(getContext(), StringUtils.getString3(R.string.epassport_validate_phone_input_effective));
            return;
        }
        // the displayed inter code starts with one leading character that is not sent
        verifyPresenter.submitSmsCode(interCodeText.getText().toString().substring(1), phone);
    }

    /**
     * Runs its checks in a fixed order: empty phone, invalid phone, then empty SMS code. Only the
     * first failing check shows a toast; for example, an empty phone with an empty code shows just
     * the phone hint. The SMS code is checked only for emptiness, not format. When all checks
     * pass, the stripped code label, the phone and the SMS code go to requestVerifySmsCode.
     */
    private void onCommitClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "e39d92cde8cd8c9b5a97664f11ea4345", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "e39d92cde8cd8c9b5a97664f11ea4345");
            return;
        }
        String smsCode = smsCodeInput.getText().toString();
        String phone = phoneInput.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils2.showSafely(getContext(), getString(R.string.epassport_login_phone_hint));
            return;
        }
        if (!InputValidator.isValidPhone(phone)) {
            ToastUtils2.showSafely(getContext(), StringUtils.getString3(R.string.epassport_validate_phone_input_effective));
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils2.showSafely(getContext(), getString(R.string.epassport_dialog_captcha_is_null));
            return;
        }
        verifyPresenter.requestVerifySmsCode(interCodeText.getText().toString().substring(1), phone, smsCode);
    }

    /**
     * Builds the popup list and sets the code label's initial text. mobileDivider and
     * interCodeText must be bound first.
     */
    private void initInterCodePopup() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "99ca61ab2823f95fd57fae34736fbcc3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "99ca61ab2823f95fd57fae34736fbcc3");
            return;
        }
        popupWindow = new PopupListHelper<PopupListAdapter.PopupListItem>(getActivity());
        popupWindow.popupListener = new InterCodePopupListener(this);
        popupWindow.showWithLayout(mobileDivider, PopupListAdapter.buildItems(
                Arrays.asList(PhoneInterCodes.interCodeNames), false), R.layout.epassport_poplist_item);
        interCodeText.setText(PhoneInterCodes.stripInterCodeLabel(popupWindow.getSelectedValue()));
    }

    /**
     * Binds every view field from the inflated layout, then attaches the countdown listener and
     * applies the themed button background.
     */
    private void initViews(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "54fa03d11e05c649e84afc4cb1833fe0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "54fa03d11e05c649e84afc4cb1833fe0");
            return;
        }
        interCodeText = view.findViewById(R.id.inter_code_tv);
        interCodeArrow = view.findViewById(R.id.inter_code_arrow_iv);
        phoneInput = view.findViewById(R.id.phone_number_ict);
        smsCodeInput = view.findViewById(R.id.sms_code_ict);
        sendCodeButton = view.findViewById(R.id.send_verify_code_btn);
        sendCodeButton.setCompletionListener(new CountdownCompletionListener(this));
        commitButton = view.findViewById(R.id.commit_btn);
        commitButton.setBackgroundResource(ThemeHolder.theme.buttonBackgroundRes);
        mobileDivider = view.findViewById(R.id.mobile_divider);
    }

    /**
     * Ignores the error once the host activity is finishing or destroyed, so no message appears on
     * a dead screen. Otherwise the inherited handleException processes the throwable.
     */
    @Override
    public final void showError(final Throwable th) {
        if (!PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, false, "cb5e5a281115e6b563909e92c78f8929", 4611686018427387904L)) {
            if (ActivityStateUtils.isActivityFinishedOrDestroyed(getActivity())) {
                return;
            }
            handleException(th);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, false, "cb5e5a281115e6b563909e92c78f8929");
    }

    /**
     * Cancels the send-code timer. The null check covers a call made before the button is bound.
     */
    @Override
    public final void resetCountdown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bd9620164a3e2b2a712e92681e723b9d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bd9620164a3e2b2a712e92681e723b9d");
        } else if (this.sendCodeButton != null) {
            this.sendCodeButton.cancelTimer();
        }
    }

    /**
     * Passes success to the ResultCallback only while the activity is alive and a callback has
     * been set. In any other case the result is dropped silently.
     */
    @Override
    public final void proceedToNext() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "12caf4e7b2f3f1113bfb817b86074559", 4611686018427387904L)) {
            if (ActivityStateUtils.isActivityFinishedOrDestroyed(getActivity())) {
                return;
            }
            if (presenter != null) {
                presenter.onNext();
                return;
            } else {
                return;
            }
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "12caf4e7b2f3f1113bfb817b86074559");
    }

    /**
     * Follows the same path as showError: the throwable is dropped while the activity is finishing
     * or destroyed, and handed to handleException otherwise.
     */
    @Override
    public final void handleFailure(Throwable th) {
        if (!PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, false, "bdd1adff07fac2ed54d9108450c48822", 4611686018427387904L)) {
            if (ActivityStateUtils.isActivityFinishedOrDestroyed(getActivity())) {
                return;
            }
            handleException(th);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, false, "bdd1adff07fac2ed54d9108450c48822");
    }

    /**
     * Returns the fragment's activity, which is null while the fragment is not attached.
     */
    @Override
    public final FragmentActivity getHostActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2a3ddac97ef086ccecdd18fa4afa626f", 4611686018427387904L)) {
            return (FragmentActivity) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2a3ddac97ef086ccecdd18fa4afa626f");
        }
        return getActivity();
    }

    @Override
    public final void setParams(final Map<String, String> params) {
        // Swaps only this field's reference. The presenter keeps the map it was given in onCreate.
        this.params = params;
    }

    @Override
    public final Map<String, String> getParams() {
        return this.params;
    }

    @Override
    public final void setResultCallback(ResultCallback presenter) {
        // Stores the callback that proceedToNext notifies.
        this.presenter = presenter;
    }

    /**
     * Entry point for the listener class that stands for this method.
     */
    static void onCommitClick(VerifySmsFragment self, View view) {
        // Forwards to the private instance handler, so its patch check and input validation still
        // apply.
        self.onCommitClick(view);
    }

    /**
     * Entry point for the listener class that stands for this method.
     */
    static void onInterCodeClick(VerifySmsFragment self, View view) {
        // Forwards to the private handler that reopens the code popup.
        self.onInterCodeClick(view);
    }

    /**
     * Entry point for the listener class that stands for this method.
     */
    static void onSendCodeClick(VerifySmsFragment self, View view) {
        // Forwards to the private handler that validates the phone before requesting a code.
        self.onSendCodeClick(view);
    }
}
