/*
 * Shows an image captcha in a dialog, takes the typed answer, and forwards the verification
 * outcome to the caller's VerifyCallback. newInstance stores the callback and event listener and
 * puts the request code in the arguments. onViewCreated binds the views and then wires the
 * listeners, which reads the request codes and loads the first captcha. loadCaptcha fetches the
 * image and title through YodaNetwork and shows a loading view in place of the image while it
 * waits. Confirm sends the answer through CaptchaVerifyCallback, which reports back to this
 * fragment; success dismisses and passes the result on, while errors either refresh the captcha,
 * stay on the dialog with a message, or dismiss and pass on.
 */
package com.meituan.android.yoda.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.callbacks.CaptchaVerifyCallback;
import com.meituan.android.yoda.config.ErrorCodes;
import com.meituan.android.yoda.config.ui.UiConfigManager;
import com.meituan.android.yoda.interfaces.EventListener;
import com.meituan.android.yoda.interfaces.ResultCallback;
import com.meituan.android.yoda.interfaces.VerifyCallback;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.yoda.network.YodaNetwork;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.YodaUtils;
import com.meituan.android.yoda.util.ActivityUtils2;
import com.meituan.android.yoda.widget.view.BaseEditText;
import com.meituan.android.yoda.widget.view.BaseImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Serves as the VerifyCallback for its own answer check, and relays only some of the outcomes on
 * to verifyCallback.
 */
public final class CaptchaDialogFragment extends BaseDialogFragment implements VerifyCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView titleView;
    private BaseImageView imageView;
    private View loadingView;
    private TextView leftButton;
    private TextView rightButton;
    private BaseEditText inputView;
    /** Where the captcha's outcome goes (newInstance sets it; released with the views). */
    private VerifyCallback verifyCallback;
    /** Extra fields sent with the captcha request; none are set on this screen. */
    private HashMap<String, String> extraParams;

    public static CaptchaDialogFragment newInstance(String requestCode, VerifyCallback callback, EventListener<Integer> eventListener) {
        if (PatchProxy.isSupport(new Object[]{requestCode, callback, eventListener}, null, changeQuickRedirect, true, "f6c26abfcacc4aadc234969a51d8816c", 4611686018427387904L)) {
            return (CaptchaDialogFragment) PatchProxy.accessDispatch(new Object[]{requestCode, callback, eventListener}, null, changeQuickRedirect, true, "f6c26abfcacc4aadc234969a51d8816c");
        }
        // Callback and listener are set as fields rather than in the Bundle, so only the request
        // code is kept in the arguments.
        CaptchaDialogFragment captchaFragment = new CaptchaDialogFragment();
        captchaFragment.verifyCallback = callback;
        captchaFragment.eventListener = eventListener;
        Bundle args = new Bundle();
        args.putString("request_code", requestCode);
        captchaFragment.setArguments(args);
        return captchaFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "3715e709cbbeab83a756b0817c467dde", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "3715e709cbbeab83a756b0817c467dde");
            return;
        }
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is built, which is why it is called in onCreate
        // and not in onViewCreated.
        setStyle(STYLE_NORMAL, R.style.YodaAlertDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "20aa90e97b2ed4255987da974c8d3437", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "20aa90e97b2ed4255987da974c8d3437");
        }
        // The base result is ignored, and the captcha layout is inflated without being attached to
        // the container.
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.yoda_fragment_captcha, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "74b53c66d82aa46393f1271c6a240273", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "74b53c66d82aa46393f1271c6a240273");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // bindViews must run first, because setupListeners and loadCaptcha use the fields it
        // fills.
        bindViews(view);
        setupListeners();
    }

    private void bindViews(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "548730d0050417f16e5fcad1a62d00c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "548730d0050417f16e5fcad1a62d00c1");
            return;
        }
        titleView = (TextView) view.findViewById(R.id.yoda_captcha_title);
        imageView = (BaseImageView) view.findViewById(R.id.yoda_captcha_image);
        loadingView = view.findViewById(R.id.yoda_captcha_loading_progress);
        inputView = (BaseEditText) view.findViewById(R.id.yoda_captcha_input);

        //设置dialog的按钮相应的颜色
        int padding = (int) YodaUtils.dp2px(10.0F);
        leftButton = (TextView) view.findViewById(R.id.yoda_captcha_left_btn);
        leftButton.setText(getResources().getString(R.string.yoda_captcha_dialog_negative_button));
        leftButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        leftButton.setPadding(padding, padding, padding, padding);
        leftButton.setTextColor(UiConfigManager.getThemeConfig().getButtonTextColor());

        rightButton = (TextView) view.findViewById(R.id.yoda_captcha_right_btn);
        rightButton.setText(getResources().getString(R.string.yoda_captcha_dialog_confirm_button));
        rightButton.setPadding(padding, padding, padding, padding);
        rightButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightButton.setTextColor(UiConfigManager.getThemeConfig().getButtonTextColor());
    }

    private void setupListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bafc0086dc1866dcf63ce006a397563e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bafc0086dc1866dcf63ce006a397563e");
            return;
        }
        // Both codes are read from the arguments here and later passed to
        // CaptchaVerifyCallback.verify by the confirm handler.
        requestCode = getArguments().getString("request_code");
        preRequestCode = getArguments().getString("pre_request_code");

        bindBid(imageView, "b_luhnbo0a");
        bindBid(inputView, "b_ns7kwk2a");

        // Tapping the image fetches a new captcha; the first one is loaded at the end of this
        // method.
        imageView.setOnClickListener(this::onRefreshClick);
        leftButton.setOnClickListener(this::onCancelClick);
        rightButton.setOnClickListener(this::onConfirmClick);
        loadCaptcha();
    }

    private void onRefreshClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "09b08422ce2ca65f80c7f47c89dc8ac6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "09b08422ce2ca65f80c7f47c89dc8ac6");
            return;
        }
        loadCaptcha();
    }

    private void onCancelClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "ca1c586419c5c74422653d402adf9eb6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "ca1c586419c5c74422653d402adf9eb6");
            return;
        }
        cancelVerify();
    }

    private void onConfirmClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "010e48a47c54270c2a64c4e64e3c1db3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "010e48a47c54270c2a64c4e64e3c1db3");
            return;
        }
        // Records the confirm tap on the techportal channel before the answer is checked, so empty
        // answers are counted as well.
        Statistics.getChannel("techportal").writeModelClick(AppUtil.generatePageInfoKey(this), "b_08apldau", null, getPageCid());
        // Only an empty answer is rejected here; the answer is trimmed before this check, so an
        // answer of only spaces is rejected too.
        String response = inputView == null ? "" : inputView.getText().toString().trim();
        if (TextUtils.isEmpty(response)) {
            YodaUtils.showMessage(rightButton, R.string.yoda_captcha_is_null);
        } else {
            // Confirm stays disabled until onVerifySuccess or onVerifyError enables it again, so a
            // second tap cannot send another answer while one is pending.
            setConfirmEnabled(false);
            new CaptchaVerifyCallback(getActivity(), this, response.trim(), extraParams).verify(preRequestCode, requestCode);
        }
    }

    private void loadCaptcha() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a0a18bb417c3b3e5dabc7a05ed125b53", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a0a18bb417c3b3e5dabc7a05ed125b53");
            return;
        }
        setLoading(true);
        // No fetch is started once the host activity is finishing.
        if (!isActivityFinishing()) {
            YodaNetwork.getInstance().fetchCaptcha(requestCode, extraParams, new ResultCallback<YodaNetwork.CaptchaResult>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResult(String requestCode, @NonNull YodaNetwork.CaptchaResult result) {
                    if (PatchProxy.isSupport(new Object[]{requestCode, result}, this, changeQuickRedirect, false, "9d00eb8036eaf35bad02603640601c81", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{requestCode, result}, this, changeQuickRedirect, false, "9d00eb8036eaf35bad02603640601c81");
                        return;
                    }
                    // These null checks cover views that releaseViews has cleared before the
                    // response arrives.
                    if (imageView != null) {
                        imageView.setImageBitmap(result.bitmap);
                    }

                    if (inputView != null) {
                        // The old answer is cleared, and focusing is posted to the input so that
                        // it runs after the current message, opening the soft keyboard on the new
                        // captcha.
                        inputView.setText("");
                        inputView.post(this::focusInput);
                    }
                    if (titleView != null) {
                        titleView.setText(result.title);
                    }
                    setLoading(false);
                }

                private void focusInput() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3506c45d871af378df477306cd1baf2a", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3506c45d871af378df477306cd1baf2a");
                        return;
                    }
                    ActivityUtils2.showSoftInput(inputView);
                }

                @Override
                public void onFailure(String requestCode, @NonNull Error error) {
                    if (PatchProxy.isSupport(new Object[]{requestCode, error}, this, changeQuickRedirect, false, "12e49c03ea4d922a5c7bc640860b5dc4", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{requestCode, error}, this, changeQuickRedirect, false, "12e49c03ea4d922a5c7bc640860b5dc4");
                        return;
                    }
                    // A failed fetch only hides the loading view; the previous image stays
                    // visible, and tapping it asks for a new captcha.
                    setLoading(false);
                }
            });
        }
    }

    private void setLoading(boolean isLoading) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isLoading ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "80e1f0b942411e894bd976a533a59a05", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isLoading ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "80e1f0b942411e894bd976a533a59a05");
            return;
        }
        // The two views swap places: while loading, the progress view shows and the image is gone,
        // and after loading the reverse holds; releaseViews does not clear loadingView, so it is
        // still set here.
        loadingView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        if (imageView != null) {
            imageView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onVerifySuccess(String requestCode, String responseCode) {
        if (PatchProxy.isSupport(new Object[]{requestCode, responseCode}, this, changeQuickRedirect, false, "f74a4cb7874f350606defa9bf8361260", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, responseCode}, this, changeQuickRedirect, false, "f74a4cb7874f350606defa9bf8361260");
            return;
        }
        // The dialog is dismissed and confirm enabled again before the result is passed on; once
        // onDestroy has cleared the callback, the result goes nowhere.
        dismissDialog();
        setConfirmEnabled(true);
        if (verifyCallback != null) {
            verifyCallback.onVerifySuccess(requestCode, responseCode);
        }
    }

    @Override
    public void onVerifyError(String requestCode, Error error) {
        if (PatchProxy.isSupport(new Object[]{requestCode, error}, this, changeQuickRedirect, false, "7696490c2d6ff6d516968b007fd5b584", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, error}, this, changeQuickRedirect, false, "7696490c2d6ff6d516968b007fd5b584");
            return;
        }
        setConfirmEnabled(true);
        // The order of checks matters: this one code shows its message and loads a fresh captcha
        // with the dialog left open, only exit codes close the dialog and reach verifyCallback,
        // and network errors and all the rest stay on the dialog with a message.
        if (error.code == 121020) {
            YodaUtils.showMessage(rightButton, error.message);
            loadCaptcha();
        } else if (ErrorCodes.isExitCode(error.code)) {
            dismissDialog();
            YodaUtils.showToast(getActivity(), error.message);
            if (verifyCallback != null) {
                verifyCallback.onVerifyError(requestCode, error);
            }
        } else if (ErrorCodes.isNetworkError(error)) {
            // Network failures show a fixed string rather than error.message.
            YodaUtils.showMessage(rightButton, R.string.yoda_error_net);
        } else {
            YodaUtils.showMessage(rightButton, error.message);
        }
    }

    private void setConfirmEnabled(boolean enable) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "8b4bb16037b3d4c683ecf5694513241c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "8b4bb16037b3d4c683ecf5694513241c");
            return;
        }
        // The check covers calls that arrive before bindViews has found the button.
        if (rightButton != null) {
            rightButton.setEnabled(enable);
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5d6a163bee2e15b5755b9af175527e5c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5d6a163bee2e15b5755b9af175527e5c");
            return;
        }
        // Hides the keyboard that focusInput opened before the dialog goes away.
        ActivityUtils2.hideSoftInput(inputView);
        super.dismissAllowingStateLoss();
    }

    /**
     * Drops the image, input and title views and the image's click listener; the buttons and
     * loadingView stay set, and later fetch results skip the cleared views through their null
     * checks.
     */
    public void releaseViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c520ee84e808e28ab94fc20173f7ca78", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c520ee84e808e28ab94fc20173f7ca78");
            return;
        }
        if (imageView != null) {
            imageView.setOnClickListener(null);
            imageView = null;
        }
        if (inputView != null) {
            inputView = null;
        }
        if (titleView != null) {
            titleView = null;
        }
    }

    public int getDialogType() {
        return 1;
    }

    /**
     * Page id sent along with the click event written in onConfirmClick.
     */
    public String getPageCid() {
        return "c_dg0f08gv";
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d64da43dbabbb3d3f4d219ba1fad57bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d64da43dbabbb3d3f4d219ba1fad57bb");
            return;
        }
        // Cleared before the base onDestroy so no outcome reaches the caller after destruction;
        // the verify methods check it for null.
        verifyCallback = null;
        super.onDestroy();
    }

    /** Entry of the click listeners: the clicked view decides (image: new captcha, left: cancel, right: confirm). */
    static void handleClickOf(CaptchaDialogFragment fragment, View view) {
        if (view == fragment.imageView) {
            fragment.onRefreshClick(view);
        } else if (view == fragment.leftButton) {
            fragment.onCancelClick(view);
        } else if (view == fragment.rightButton) {
            fragment.onConfirmClick(view);
        }
    }
}
