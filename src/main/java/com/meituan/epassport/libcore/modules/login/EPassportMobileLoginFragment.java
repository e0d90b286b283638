/*
 * Runs a phone-number login screen with a phone field, an SMS-code field, a countdown button for
 * requesting a code, and an international-code selector. onViewCreated connects the views: a click
 * on the button reports the current country code and phone number to a TitleChangeListener, and
 * the button's completion listener re-enables it. While the hosting activity is alive, it also
 * builds a popup list of international codes on the mobile container. The popup's listener flips
 * the arrow icon and stores the chosen code. countryCode starts from
 * PhoneInterCodes.getCurrentInterCode() and is then replaced by the popup's selected value.
 */
package com.meituan.epassport.libcore.modules.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.epassport.R;
import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.constants.PhoneInterCodes;
import com.meituan.epassport.core.view.CountdownButton;
import com.meituan.epassport.core.view.ViewUtils;
import com.meituan.epassport.utils.ActivityStateUtils;
import com.meituan.epassport.widgets.popupListWindow.PopupListAdapter;
import com.meituan.epassport.widgets.popupListWindow.PopupListHelper;

import java.util.Locale;

public class EPassportMobileLoginFragment extends BaseFragment {

    /**
     * Assigned only in onViewCreated, so it is null before the view exists; stopCountdown checks
     * for that.
     */
    CountdownButton countdownButton;
    /**
     * Set through setCallback and may stay null, in which case a click on the code button reports
     * nothing.
     */
    TitleChangeListener callback;
    /**
     * Numeric dialing code with no plus sign; for example, choosing an item whose extra is 86
     * stores 86 here and shows "+86" in the label.
     */
    int countryCode;
    private EditText phoneEdit;
    private EditText smsCodeEdit;
    private View interCodeContainer;
    private TextView internationalCodeView;
    private ImageView interCodeArrow;
    /**
     * Created only when null, so a later onViewCreated on the same instance reuses the existing
     * helper.
     */
    private PopupListHelper<Integer> countryPopup;

    public EPassportMobileLoginFragment() {
        this.countryCode = PhoneInterCodes.getCurrentInterCode();
    }

    public static EPassportMobileLoginFragment initProgressDialog() {
        return new EPassportMobileLoginFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.epassport_fragment_mobile_login, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        phoneEdit = (EditText) view.findViewById(R.id.phone_number);
        smsCodeEdit = (EditText) view.findViewById(R.id.sms_code);

        countdownButton = (CountdownButton) view.findViewById(R.id.button_getCode);
        // The button's click forwards to onGetCodeClick, which hands the code and number to the
        // callback.
        countdownButton.setOnClickListener(this::onGetCodeClick);
        countdownButton.setCompletionListener(this::startCountdown);

        interCodeContainer = view.findViewById(R.id.inter_code_container);
        // A tap on the code container goes through onCountryPopupDismiss to showPopup(true) on the
        // helper.
        interCodeContainer.setOnClickListener(this::onCountryPopupDismiss);
        interCodeArrow = (ImageView) view.findViewById(R.id.inter_code_arrow);
        internationalCodeView = (TextView) view.findViewById(R.id.international_code);

        View container = view.findViewById(R.id.mobile_container);

        // With a finished or destroyed activity no popup is built, so countryCode keeps the
        // constructor's value and the label is left as the layout set it.
        if (!ActivityStateUtils.isActivityFinishedOrDestroyed(getActivity())) {
            if (countryPopup == null) {
                countryPopup = new PopupListHelper<>(getActivity());
            }

            // Each call replaces the listener, so only the latest anonymous listener receives
            // events.
            countryPopup.popupListener = new PopupListHelper.PopupListener<Integer>() {
                @Override
                public final void onShow() {
                    interCodeArrow.setImageResource(R.drawable.epassport_ic_arrow_up);
                }

                @Override
                public final void onItemSelected(PopupListAdapter.PopupListItem<Integer> item) {
                    // A null item or missing extra is ignored, leaving the previous code and label
                    // unchanged.
                    if (item != null && item.extra != null) {
                        internationalCodeView.setText(String.format(Locale.getDefault(), "+%d", item.extra));
                        countryCode = item.extra;
                    }
                }

                @Override
                public final void onDismiss() {
                    interCodeArrow.setImageResource(R.drawable.epassport_ic_arrow_down);
                }
            };

            countryPopup.showWithLayout(container, PhoneInterCodes.interCodeItems, R.layout.epassport_poplist_item);
            // Label and code both derive from the same selected value, which keeps the displayed
            // text and countryCode in step.
            internationalCodeView.setText(PhoneInterCodes.stripInterCodeLabel(countryPopup.getSelectedValue()));
            countryCode = PhoneInterCodes.parseInterCode(countryPopup.getSelectedValue());
        }
    }

    private void onGetCodeClick(View v) {
        // Copying to a local makes the null check and the call use the same reference.
        final TitleChangeListener callback = this.callback;
        if (callback != null) {
            // Sends the stored country code with the current phone text, e.g. 86 and the digits
            // typed.
            callback.onTitleChanged(countryCode, getPhoneNumber());
        }
    }

    private void startCountdown() {
        // Runs as the countdown's completion listener, making the button usable again.
        countdownButton.enableButton();
    }

    private void onCountryPopupDismiss(View view) {
        dismissCountryPopup();
    }

    private void showCountryPopup(View container) {
        if (ActivityStateUtils.isActivityFinishedOrDestroyed(getActivity())) {
            return;
        }

        if (countryPopup == null) {
            countryPopup = new PopupListHelper<>(getActivity());
        }

        countryPopup.popupListener = new PopupListHelper.PopupListener<Integer>() {
            @Override
            public final void onShow() {
                interCodeArrow.setImageResource(R.drawable.epassport_ic_arrow_up);
            }

            @Override
            public final void onItemSelected(PopupListAdapter.PopupListItem<Integer> item) {
                if (item != null && item.extra != null) {
                    internationalCodeView.setText(String.format(Locale.getDefault(), "+%d", item.extra));
                    countryCode = item.extra;
                }
            }

            @Override
            public final void onDismiss() {
                interCodeArrow.setImageResource(R.drawable.epassport_ic_arrow_down);
            }
        };

        countryPopup.showWithLayout(container, PhoneInterCodes.interCodeItems, R.layout.epassport_poplist_item);
        internationalCodeView.setText(PhoneInterCodes.stripInterCodeLabel(countryPopup.getSelectedValue()));
        countryCode = PhoneInterCodes.parseInterCode(countryPopup.getSelectedValue());
    }

    private void dismissCountryPopup() {
        if (countryPopup != null) {
            countryPopup.showPopup(true);
        }
    }

    /**
     * Before onViewCreated, or when the activity was finished then, this is the constructor's
     * value.
     */
    public final int getCountryCode() {
        return countryCode;
    }

    public final void setCallback(TitleChangeListener callback) {
        this.callback = callback;
    }

    public final String getPhoneNumber() {
        return ViewUtils.getTextString(this.phoneEdit);
    }

    public final String getSmsCode() {
        return ViewUtils.getTextString(this.smsCodeEdit);
    }

    /**
     * Safe to call before the view is created because of the null check; it only cancels the
     * running timer.
     */
    public final void stopCountdown() {
        if (countdownButton != null) {
            countdownButton.cancelTimer();
        }
    }
}
