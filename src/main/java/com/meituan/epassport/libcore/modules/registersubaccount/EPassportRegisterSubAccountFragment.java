/*
 * Collects a login, password and confirmation, mobile number with country code, and nickname for a
 * new sub-account, then hands the sign-up to RegisterSubAccountPresenter. The presenter reports
 * back through showLoading, hideLoading, showSubAccount and showError. onCreate builds the
 * presenter before any view exists. onViewCreated then finds the views, sets the starting country
 * code from the popup helper, wires throttled clicks and ties the register button's enabled state
 * to the five fields. countryCode is shared state: the popup writes it and the submit path reads
 * it. A successful sign-up finishes the hosting activity.
 */
package com.meituan.epassport.libcore.modules.registersubaccount;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.meituan.epassport.EpassportException;
import com.meituan.epassport.R;
import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.constants.PhoneInterCodes;
import com.meituan.epassport.core.error.ErrorMapper;
import com.meituan.epassport.core.view.ViewUtils;
import com.meituan.epassport.core.view.business.SimpleActionBar;
import com.meituan.epassport.libcore.network.bean.SubAccountBean;
import com.meituan.epassport.plugins.callbacks.CallbackRegistry;
import com.meituan.epassport.utils.ActivityStateUtils;
import com.meituan.epassport.utils.InputValidator;
import com.meituan.epassport.utils.Logger;
import com.meituan.epassport.utils.StringUtils;
import com.meituan.epassport.widgets.popupListWindow.PopupListAdapter;
import com.meituan.epassport.widgets.popupListWindow.PopupListHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 注册子账号界面
 */
public class EPassportRegisterSubAccountFragment extends BaseFragment implements SubAccountRegisterResultView {

    private EditText loginEditText;
    private EditText passwordEditText;
    private EditText confirmPasswordEditText;
    private EditText mobileEditText;
    private EditText nicknameEditText;
    private Button registerButton;

    private ImageView arrowImage;
    private TextView internationalCodeText;
    /**
     * Starts as the current international code. showCountryCodePopup overwrites it when the view
     * is built, and again each time the user picks a popup item.
     */
    private int countryCode = PhoneInterCodes.getCurrentInterCode();
    private RegisterSubAccountPresenter presenter;
    /**
     * Created lazily, once, in showCountryCodePopup. It stays null if the activity was already
     * finishing at view creation, so showPopup then does nothing.
     */
    private PopupListHelper<Integer> popupWindow;
    private SimpleActionBar actionBar;

    public EPassportRegisterSubAccountFragment() {
    }

    public static EPassportRegisterSubAccountFragment newInstance() {
        return new EPassportRegisterSubAccountFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here, not in onViewCreated, so it exists before any click can reach
        // validateAndSubmit. onPause and onDestroy forward to it.
        presenter = new RegisterSubAccountPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.epassport_fragment_register_sub_account, container, false /*attach to root*/);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loginEditText = (EditText) view.findViewById(R.id.login_et);
        passwordEditText = (EditText) view.findViewById(R.id.password_et);
        confirmPasswordEditText = (EditText) view.findViewById(R.id.confirm_password_et);
        mobileEditText = (EditText) view.findViewById(R.id.mobile_et);
        nicknameEditText = (EditText) view.findViewById(R.id.nickname_et);
        registerButton = (Button) view.findViewById(R.id.register_btn);
        arrowImage = (ImageView) view.findViewById(R.id.international_code_arrow);
        internationalCodeText = (TextView) view.findViewById(R.id.international_code_tv);
        View mobileContainer = view.findViewById(R.id.mobile_container);

        // Must run after arrowImage and internationalCodeText are found, because both its listener
        // and its label update use them.
        showCountryCodePopup(mobileContainer);

        // throttleFirst keeps the first tap and drops further taps within one second. A fast
        // double tap therefore opens the popup once and sends one sign-up request.
        com.jakewharton.rxbinding.view.RxView.clicks(view.findViewById(R.id.international_code_container))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> showPopup());
        com.jakewharton.rxbinding.view.RxView.clicks(registerButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> validateAndSubmit());

        actionBar = (SimpleActionBar) view.findViewById(R.id.action_bar);
        actionBar.setLeftImage(this::onBackClick);

        // Runs after every EditText is found, since each one is wrapped in a text-change stream.
        bindInputs();
    }

    // The register button is enabled only while every input field has text.
    private void bindInputs() {
        List<rx.Observable<CharSequence>> list = new ArrayList<>();
        list.add(RxTextView.textChanges(loginEditText));
        list.add(RxTextView.textChanges(passwordEditText));
        list.add(RxTextView.textChanges(confirmPasswordEditText));
        list.add(RxTextView.textChanges(mobileEditText));
        list.add(RxTextView.textChanges(nicknameEditText));
        // combineLatest emits only once all five streams have emitted, then again on any change.
        // RxTextView.textChanges emits the current text on subscription, so the button state is
        // set at once. For example, with four fields filled the button stays disabled, and the
        // first character typed into the nickname enables it.
        rx.Observable.combineLatest(list, EPassportRegisterSubAccountFragment::areAllNonEmpty)
                .subscribe(this::setSubmitEnabled);
    }

    private void validateAndSubmit() {
        if (validateInput()) {
            // The country code sent is whatever the popup last selected, or the one set when the
            // view was built.
            presenter.sendSignUpRequest(getLogin(), getPassword(), getCountryCode(), getMobile(), getNickname());
        }
    }

    private void showCountryCodePopup(View mobileContainer) {
        if (ActivityStateUtils.isActivityFinishedOrDestroyed(getActivity())) {
            return;
        }
        if (popupWindow == null) {
            popupWindow = new PopupListHelper<>(getActivity());
        }
        // The listener is replaced on every call and swaps the arrow icon between up and down
        // while the list is open.
        popupWindow.popupListener = new PopupListHelper.PopupListener<Integer>() {
            @Override
            public void onShow() {
                arrowImage.setImageResource(R.drawable.epassport_ic_arrow_up);
            }

            @Override
            public void onItemSelected(PopupListAdapter.PopupListItem<Integer> item) {
                // A null item or null extra is ignored, keeping the previous label and code. An
                // extra of 86 shows "+86" and sets countryCode to 86.
                if (item != null && item.extra != null) {
                    internationalCodeText.setText(String.format(Locale.getDefault(), "+%d", item.extra));
                    countryCode = item.extra;
                }
            }

            @Override
            public void onDismiss() {
                arrowImage.setImageResource(R.drawable.epassport_ic_arrow_down);
            }
        };
        popupWindow.showWithLayout(mobileContainer, PhoneInterCodes.interCodeItems, R.layout.epassport_poplist_item);
        // The label and the numeric code are both derived from the helper's selected value, so
        // they start out consistent.
        internationalCodeText.setText(PhoneInterCodes.stripInterCodeLabel(popupWindow.getSelectedValue()));
        countryCode = PhoneInterCodes.parseInterCode(popupWindow.getSelectedValue());
    }

    private void showPopup() {
        if (popupWindow != null) {
            popupWindow.showPopup(true);
        }
    }

    /**
     * Returns Boolean to fit combineLatest's combiner. Any entry that is not a CharSequence, or is
     * empty, yields false.
     */
    private static Boolean areAllNonEmpty(Object[] args) {
        for (Object arg : args) {
            if (!(arg instanceof CharSequence) || TextUtils.isEmpty((CharSequence) arg)) {
                return false;
            }
        }
        return true;
    }


    /**
     * Checks run in a fixed order and stop at the first failure, so the user sees one toast at a
     * time. Confirmation is compared only after the password passes its rule. The nickname gets no
     * check here; the button binding only requires it to be non-empty.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(getLogin())) {
            showToast(R.string.epassport_login_can_not_be_null);
            return false;
        }
        if (!InputValidator.isValidUsername(getLogin())) {
            showToast(R.string.epassport_username_rule);
            return false;
        }
        if (!InputValidator.isValidPassword(getPassword())) {
            showToast(R.string.epassport_password_rule);
            return false;
        }
        if (!TextUtils.equals(getPassword(), getConfirmPassword())) {
            showToast(R.string.epassport_confirm_password_not_same);
            return false;
        }
        if (!InputValidator.isValidPhone(getMobile())) {
            showToast(R.string.epassport_mobile_illegle);
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Forwarded after super so the presenter can release its own resources when the fragment
        // goes away.
        presenter.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public void showLoading() {
        showProgress(true);
    }

    @Override
    public void hideLoading() {
        showProgress(false);
    }

    @Override
    public final void showSubAccount(SubAccountBean subAccountBean) {
        // Skips the toast and finish when the activity is already going away.
        if (ActivityStateUtils.isActivityFinishedOrDestroyed(getActivity())) {
            return;
        }
        CallbackRegistry.getInstance().getCaptchaCallback();
        getFragmentActivity();
        showToast(StringUtils.getString3(R.string.epassport_sub_account_register_success));

        // Closes the registration screen once the success toast is shown.
        getActivity().finish();
    }

    @Override
    public final void showError(Throwable throwable) {
        if (ActivityStateUtils.isActivityFinishedOrDestroyed(getActivity())) {
            return;
        }

        // The throwable is mapped first. A toast appears only when the mapped exception is
        // non-null and flagged to be shown, otherwise the error produces no message.
        EpassportException epassportException = ErrorMapper.getInstance().toEpassportException(throwable);

        CallbackRegistry.getInstance().getCaptchaCallback();
        getActivity();

        if (epassportException != null) {
            if (epassportException.isShow()) {
                showToast(epassportException.getShowMessage());
            }
        }
    }

    private String getLogin() {
        return ViewUtils.getTextString(loginEditText);
    }

    private String getPassword() {
        return ViewUtils.getTextString(passwordEditText);
    }

    private String getConfirmPassword() {
        return ViewUtils.getTextString(confirmPasswordEditText);
    }

    private String getMobile() {
        return ViewUtils.getTextString(mobileEditText);
    }

    private String getNickname() {
        return ViewUtils.getTextString(nicknameEditText);
    }

    private int getCountryCode() {
        return countryCode;
    }

    private void setSubmitEnabled(Boolean enable) {
        // Logs every enabled-state change emitted by the input binding.
        Logger.logInfo("enable", "is enable:" + enable);
        registerButton.setEnabled(enable);
    }

    private void onBackClick(View view) {
        // Finishes only when the activity is not already finishing or destroyed.
        if (!ActivityStateUtils.isActivityFinishedOrDestroyed(getActivity())) {
            getActivity().finish();
        }
    }
}
