/*
 * Sets up the phone-number form of the SMS code widget. initView looks up the views and attaches
 * the countdown, send-code and country-label listeners, and setupCountryPopup fills the
 * country-code popup when there is a host. The label holds the chosen country code.
 * onSendCodeClick reads it back as a number and passes it, with the typed phone number, to the
 * base class's sendSmsCode.
 */
package com.meituan.epassport.core.business.sms;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.epassport.R;
import com.meituan.epassport.constants.PhoneInterCodes;
import com.meituan.epassport.core.basis.PostView;
import com.meituan.epassport.core.presenter.LoginPresenterFactory;
import com.meituan.epassport.core.view.CountdownButton;
import com.meituan.epassport.core.view.InputClearText;
import com.meituan.epassport.modules.login.model.SendSmsResult;
import com.meituan.epassport.widgets.popupListWindow.PopupListAdapter;
import com.meituan.epassport.widgets.popupListWindow.PopupListHelper;

import java.util.Arrays;
import java.util.List;

public final class SmsCodeView extends AbsSendSmsView {
    TextView countryCodeText;
    InputClearText phoneInput;
    CountdownButton countdownButton;
    ImageView arrowImage;
    /**
     * Stays null when setupCountryPopup returns early for a missing host, which is why
     * CountryArrowClickListener checks it before showing the popup.
     */
    PopupListHelper countryPopup;
    private View phoneLine;

    public static SmsCodeView create(PostView<SendSmsResult> host, View view) {
        return new SmsCodeView(host, view);
    }

    public SmsCodeView(PostView<SendSmsResult> host, View view) {
        super(host, view);
    }

    @Override
    public final void initPresenter() {
        presenter = LoginPresenterFactory.produceSendSMSPresenter(host);
    }

    @Override
    public final void cancelCountdown() {
        // The guard covers calls that arrive before initView has assigned the button.
        if (countdownButton != null) {
            countdownButton.cancelTimer();
        }
    }

    @Override
    public final void initView() {
        countryCodeText = (TextView) view.findViewById(R.id.international_code_tv);
        phoneInput = (InputClearText) view.findViewById(R.id.phone_number);
        phoneLine = view.findViewById(R.id.phone_line);
        arrowImage = (ImageView) view.findViewById(R.id.international_code_arrow);
        countdownButton = (CountdownButton) view.findViewById(R.id.button_getCode);
        countdownButton.setEnabled(true);
        countdownButton.setCompletionListener(CountdownFinishListener.createFinishListener(this));
        countdownButton.setOnClickListener(SendCodeClickListener.createSendCodeListener(this));
        // The popup is built only after phoneLine and countryCodeText are assigned above, because
        // setupCountryPopup uses both.
        setupCountryPopup();
        countryCodeText.setOnClickListener(CountryArrowClickListener.createCountryArrowListener(this));
    }

    private void setupCountryPopup() {
        // Without a host there is no activity for the popup, so countryPopup stays null and a
        // later label click does nothing.
        if (host == null) {
            return;
        }
        countryPopup = new PopupListHelper<>(host.getActivity());
        List<PopupListAdapter.PopupListItem> list =
                PopupListAdapter.buildItems(Arrays.asList(PhoneInterCodes.interCodeNames), false);
        countryPopup.popupListener = new CountryPopupListener(this);
        // The list is anchored to the phone line view. The label then shows the popup's current
        // selection with stripInterCodeLabel applied, so the two start out matching.
        countryPopup.showWithLayout(phoneLine, list, R.layout.epassport_poplist_item);
        countryCodeText.setText(PhoneInterCodes.stripInterCodeLabel(countryPopup.getSelectedValue()));
    }

    private void startCountdown() {
        countdownButton.enableButton();
    }

    private void onSendCodeClick(View v) {
        // substring(1) drops the label's first character before parsing, so "+86" gives 86; any
        // non-digit left after it makes parseInt throw NumberFormatException.
        sendSmsCode(Integer.parseInt(countryCodeText.getText().toString()
                .substring(1)), phoneInput.getText().toString());
    }

    private void onCountryArrowClick(View v) {
        countryPopup.showPopup(true);
    }

}
