/*
 * Shows a dialog that downloads a captcha image for a token and verify event, lets the user type
 * the code and hands the typed text to callers through observeCaptcha. newInstance stores the
 * message, event and token as arguments. onCreateDialog reads them, makes taps on the image or
 * error text reload the image, starts the first load and dismisses the dialog when a non-empty
 * value reaches the shared subject. onShow wires the confirm button once the dialog is showing.
 * Cancelling pushes an empty string into the same subject.
 */
package com.meituan.epassport.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.meituan.epassport.R;
import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.network.ApiSubscriber;
import com.meituan.epassport.network.errorhanding.BizApiException;
import com.meituan.epassport.utils.ToastUtils2;
import com.sankuai.meituan.retrofit2.ResponseBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

@Deprecated
public class CaptchaDialogFragment extends BaseDialogFragment implements DialogInterface.OnShowListener {
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_VERIFY_EVENT = "verify_event";
    private static final String KEY_CAPTCHA_TOKEN = "captcha_token";

    public static final int VERIFY_TYPE_1 = 1;
    public static final int VERIFY_TYPE_2 = 2;
    public static final int VERIFY_TYPE_4 = 4;
    public static final int VERIFY_TYPE_5 = 5;
    public static final int VERIFY_TYPE_6 = 6;
    public static final int VERIFY_TYPE_7 = 7;
    public static final int VERIFY_TYPE_8 = 8;

    private View loadingProgress;
    /**
     * Shared by confirm (non-empty text) and cancel (""); created in the constructor so
     * observeCaptcha works before the dialog is built.
     */
    private PublishSubject<String> captchaSubject;
    private ImageView captchaImage;
    private EditText captchaInput;
    private TextView errorText;

    public CaptchaDialogFragment() {
        captchaSubject = PublishSubject.create();
    }

    public static CaptchaDialogFragment newInstance(@StringRes int message, int verifyEvent, String captchaToken) {
        CaptchaDialogFragment fragment = new CaptchaDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_MESSAGE, message);
        bundle.putInt(KEY_VERIFY_EVENT, verifyEvent);
        bundle.putString(KEY_CAPTCHA_TOKEN, captchaToken);
        fragment.setArguments(bundle);
        return fragment;
    }

    public final Observable<String> observeCaptcha() {
        // Callers get only the first value and then completion, so a cancel followed by a later
        // confirm delivers just "". Being a PublishSubject, a subscriber sees only values emitted
        // after it subscribes.
        return captchaSubject.take(1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.epassport_dialog_entry_image_content);
        // Defaults used when no arguments are set: with a null token no image is requested.
        String captchaToken = null;
        int verifyEvent = 0;
        if (getArguments() != null) {
            builder.setMessage(getArguments().getInt(KEY_MESSAGE));
            captchaToken = getArguments().getString(KEY_CAPTCHA_TOKEN);
            verifyEvent = getArguments().getInt(KEY_VERIFY_EVENT);
        }
        View view = getActivity().getLayoutInflater().inflate(R.layout.epassport_dialog_captcha, null);
        // The positive button gets no listener here; its real handling is attached in onShow,
        // because AlertDialog buttons only exist once the dialog is shown.
        builder.setView(view)
                .setPositiveButton(R.string.epassport_dialog_confirm, null)
                .setNegativeButton(R.string.epassport_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        captchaImage = (ImageView) view.findViewById(R.id.captcha_image);
        loadingProgress = view.findViewById(R.id.biz_captcha_loading_progress);
        errorText = (TextView) view.findViewById(R.id.captcha_error);
        captchaInput = (EditText) view.findViewById(R.id.captcha);
        // With an empty or null token, no request is made and neither the image nor the error text
        // reloads on tap.
        if (!TextUtils.isEmpty(captchaToken)) {
            // Copies are needed because anonymous classes can only capture effectively final
            // locals, and captchaToken and verifyEvent are reassigned above.
            String token = captchaToken;
            int event = verifyEvent;
            // Each tap fetches a fresh image with the same token and event.
            RxView.clicks(captchaImage).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    loadCaptcha(token, event);
                }
            });
            RxView.clicks(errorText).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    loadCaptcha(token, event);
                }
            });
            loadCaptcha(captchaToken, verifyEvent);
        }
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(this);
        //监听枢纽
        captchaSubject.filter(new Func1<String, Boolean>() {
            @Override
            public Boolean call(String input) {
                return !TextUtils.isEmpty(input);
            }
        }).subscribe(new Action1<String>() {
            @Override
            public void call(String result) {
                dismiss();
            }
        });
        return dialog;
    }

    /**
     * Requests on the io scheduler and updates views on the main thread.
     */
    private void loadCaptcha(String captchaToken, int verifyEvent) {
        Observable<ResponseBody> observable = EPassportApiProxy.getInstance()
                .captcha(captchaToken, verifyEvent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new ApiSubscriber<ResponseBody>(getActivity()) {
            @Override
            public void onStart() {
                super.onStart();
                // onStart runs when the subscription begins, before the request, so the spinner
                // replaces any old image or error.
                loadingProgress.setVisibility(View.VISIBLE);
                captchaImage.setVisibility(View.GONE);
                errorText.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(ResponseBody response) {
                loadingProgress.setVisibility(View.GONE);
                captchaImage.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.GONE);
                // The body stream is decoded directly; if decoding yields null the image view
                // shows nothing, with no error text.
                Bitmap bitmap = BitmapFactory.decodeStream(response.source());
                captchaImage.setImageBitmap(bitmap);
            }

            @Override
            public void onFailure(BizApiException e) {
                // The error text becomes visible and, via its click binding, acts as the retry
                // control.
                loadingProgress.setVisibility(View.GONE);
                captchaImage.setVisibility(View.GONE);
                errorText.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // getDialog can be null, for example once the fragment is detached, in which case no
        // buttons are wired.
        final AlertDialog alertDialog = (AlertDialog) getDialog();
        if (alertDialog == null) {
            return;
        }
        // RxView.clicks installs a single OnClickListener on the button, replacing the one that
        // would dismiss the dialog. publish().refCount() lets both subscribers below share that
        // one listener instead of the second one overwriting the first.
        final Observable<Void> confimBtnObservable =
                RxView.clicks(alertDialog.getButton(DialogInterface.BUTTON_POSITIVE))
                        .publish()
                        .refCount();

        //为空时进行提示
        confimBtnObservable.filter(new Func1<Void, Boolean>() {
            @Override
            public Boolean call(Void aVoid) {
                return TextUtils.isEmpty(getCaptchaInput().getText());
            }
        })
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        ToastUtils2.showSafely(getActivity(), getActivity().getString(R.string.epassport_dialog_captcha_is_null));
                    }
                });

        //不为空时，发送结果
        confimBtnObservable.map(new Func1<Void, String>() {
            @Override
            public String call(Void aVoid) {
                return getCaptchaInput().getText().toString();
            }
        }).filter(new Func1<String, Boolean>() {
            @Override
            public Boolean call(String input) {
                return !TextUtils.isEmpty(input);
            }
        }).subscribe(captchaSubject);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // The empty string tells callers the user cancelled; the dismiss filter ignores it.
        captchaSubject.onNext("");
    }

    public final EditText getCaptchaInput() {
        return captchaInput;
    }
}
