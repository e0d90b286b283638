/*
 * Shows an alert dialog that asks the user to type the text from a picture captcha, loads that
 * picture through EPassportApiProxy, and passes the typed text to a caller-supplied callback.
 * newInstance stores the message resource, verify event and captcha token as fragment arguments.
 * onCreateDialog reads them, builds the views, starts the first image load when a token is
 * present, and makes taps on the image or on the error text reload it. Once the dialog is visible,
 * onShow attaches two pipelines to the positive button: empty input shows a toast, and non-empty
 * text goes into subject, whose subscriber calls callback and dismisses. loadCaptcha switches
 * between the loading, image and error views as its request starts, succeeds or fails.
 */
package com.meituan.epassport.core.error;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.meituan.epassport.R;
import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.network.ApiSubscriber;
import com.meituan.epassport.network.errorhanding.BizApiException;
import com.meituan.epassport.utils.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.ResponseBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PicCaptchaDialogFragment extends DialogFragment implements DialogInterface.OnShowListener {
    /**
     * Passed to every PatchProxy.isSupport check in this class; when a check returns true, the
     * call goes to PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int VERIFY_EVENT_1 = 1;
    public static final int VERIFY_EVENT_2 = 2;
    public static final int VERIFY_EVENT_4 = 4;
    public static final int VERIFY_EVENT_5 = 5;
    public static final int VERIFY_EVENT_6 = 6;
    public static final int VERIFY_EVENT_7 = 7;
    public static final int VERIFY_EVENT_8 = 8;
    /**
     * Gets the confirmed captcha text. When it is null, confirming only dismisses the dialog.
     * onDestroy sets it back to null.
     */
    public Func1<String, Void> callback;
    /**
     * Bundle keys shared by newInstance, which writes the arguments, and onCreateDialog, which
     * reads them back.
     */
    private static final String MESSAGE_KEY = "message";
    private static final String VERIFY_EVENT_KEY = "verify_event";
    private static final String CAPTCHA_TOKEN_KEY = "captcha_token";
    /**
     * These four views are looked up in onCreateDialog and stay null until then; the loadCaptcha
     * callbacks and onShow depend on that having run.
     */
    private TextView errorView;
    private ImageView imageView;
    private EditText captchaInput;
    private View loadingView;
    // Receives the non-empty captcha text entered when the positive button is pressed
    private rx.subjects.PublishSubject<String> subject;

    public PicCaptchaDialogFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8206d4ee61c36a2d323996660e325bab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8206d4ee61c36a2d323996660e325bab");
            return;
        }
        // Created here rather than in onCreateDialog, so the pipeline built in onShow always has a
        // subject to push into.
        subject = rx.subjects.PublishSubject.create();
    }

    /**
     * Returns null until onCreateDialog has inflated the layout.
     */
    public final EditText getCaptchaInput() {
        return captchaInput;
    }

    /**
     * messageId is a string resource shown as the dialog message. A null or empty captchaToken
     * means no image is ever requested and taps on the image or error text do nothing.
     */
    public static PicCaptchaDialogFragment newInstance(int messageId, int verifyEvent, String captchaToken) {
        if (PatchProxy.isSupport(new Object[]{messageId, verifyEvent, captchaToken}, null, changeQuickRedirect, true, "cc1c178d780b9965a6398cc6a41dc953", 4611686018427387904L)) {
            return (PicCaptchaDialogFragment) PatchProxy.accessDispatch(new Object[]{messageId, verifyEvent, captchaToken}, null, changeQuickRedirect, true, "cc1c178d780b9965a6398cc6a41dc953");
        }
        PicCaptchaDialogFragment picCaptchaDialogFragment = new PicCaptchaDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(MESSAGE_KEY, messageId);
        bundle.putInt(VERIFY_EVENT_KEY, verifyEvent);
        bundle.putString(CAPTCHA_TOKEN_KEY, captchaToken);
        picCaptchaDialogFragment.setArguments(bundle);
        return picCaptchaDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "ac11734489b0bbf4a21582bbc2346e4c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "ac11734489b0bbf4a21582bbc2346e4c");
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "3afbfdb1bcb9b7957e305530b00115a0", 4611686018427387904L)) {
            return (Dialog) PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "3afbfdb1bcb9b7957e305530b00115a0");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.epassport_dialog_entry_image_content);
        // Defaults used when no arguments were set: no message, a null token and therefore no
        // image request.
        String captchaToken = null;
        int verifyEvent = 0;
        if (getArguments() != null) {
            builder.setMessage(getArguments().getInt(MESSAGE_KEY));
            captchaToken = getArguments().getString(CAPTCHA_TOKEN_KEY);
            verifyEvent = getArguments().getInt(VERIFY_EVENT_KEY);
        }
        // Inflated with no parent because AlertDialog.Builder.setView attaches the view itself.
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.epassport_dialog_captcha, null);
        // The null listeners are intentional. onShow later replaces the positive button's click
        // listener through RxView.clicks, so pressing it with empty input leaves the dialog open,
        // and only subject's subscriber closes it.
        builder.setView(rootView)
                .setPositiveButton(R.string.epassport_dialog_confirm, null)
                .setNegativeButton(R.string.epassport_dialog_cancel, null);
        imageView = ((ImageView) rootView.findViewById(R.id.captcha_image));
        loadingView = rootView.findViewById(R.id.biz_captcha_loading_progress);
        errorView = (TextView) rootView.findViewById(R.id.captcha_error);
        captchaInput = (EditText) rootView.findViewById(R.id.captcha);

        if (!TextUtils.isEmpty(captchaToken)) {
            // Final copies are needed because captchaToken and verifyEvent are reassigned above,
            // and the anonymous listeners can only capture final locals.
            final String token = captchaToken;
            final int event = verifyEvent;
            // Tapping the image asks for a fresh picture with the same token and event.
            RxView.clicks(imageView).subscribe(new Action1<Void>() {
                @Override
                public void call(Void v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "b2471e1c4deb57fbe4de7f6b50c4fc05", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "b2471e1c4deb57fbe4de7f6b50c4fc05");
                        return;
                    }
                    loadCaptcha(token, event);
                }
            });
            // The error text appears only after a failed load, so tapping it works as a retry.
            RxView.clicks(errorView).subscribe(new Action1<Void>() {
                @Override
                public void call(Void v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "738f4d35be83d13c8c45c853574dca1a", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "738f4d35be83d13c8c45c853574dca1a");
                        return;
                    }
                    loadCaptcha(token, event);
                }
            });
            // Starts the first load while the dialog is still being built; the subscriber's
            // onStart shows the progress view straight away.
            loadCaptcha(captchaToken, verifyEvent);
        }

        final AlertDialog dialog = builder.create();
        // The buttons are wired in onShow because AlertDialog creates them only when the dialog is
        // shown, and getButton returns null before that.
        dialog.setOnShowListener(this);
        subject.filter(new Func1<String, Boolean>() {
            @Override
            public Boolean call(String s) {
                if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, "e09da1d015e40c9e6c988eae506780f6", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, "e09da1d015e40c9e6c988eae506780f6");
                }
                return !TextUtils.isEmpty(s);
            }
        }).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, "d2465e29c30fbcaa471c81202eb37dee", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, "d2465e29c30fbcaa471c81202eb37dee");
                    return;
                }
                // The dialog dismisses whether or not a callback was set. The value that callback
                // returns is ignored.
                if (callback != null) {
                    callback.call(s);
                }
                dismiss();
            }
        });
        return dialog;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "608e92f05798f624dcfafb764a024ef7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "608e92f05798f624dcfafb764a024ef7");
            return;
        }
        super.onDestroy();
        // Drops the reference so the fragment no longer holds the caller's callback once it is
        // destroyed.
        callback = null;
    }

    /**
     * Each call sends a new captcha request. The request runs on the io scheduler, and the results
     * come back on the main thread, where the view changes below are allowed.
     */
    private void loadCaptcha(String captchaToken, int verifyEvent) {
        if (PatchProxy.isSupport(new Object[]{captchaToken, verifyEvent}, this, changeQuickRedirect, false, "41386a3f6763fc2ca449d8e5514733c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{captchaToken, verifyEvent}, this, changeQuickRedirect, false, "41386a3f6763fc2ca449d8e5514733c2");
            return;
        }
        final Observable captcha = EPassportApiProxy.getInstance().captcha(captchaToken, verifyEvent).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        captcha.subscribe(new ApiSubscriber<ResponseBody>(getActivity()) {
            @Override
            public void onSuccess(ResponseBody value) {
                if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, "b3e9f61db7af6e9d80916a84dce6d46d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, "b3e9f61db7af6e9d80916a84dce6d46d");
                    return;
                }
                loadingView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);

                // If the body is not a decodable image, decodeStream returns null, and the image
                // view stays visible but shows nothing.
                Bitmap bitmap = BitmapFactory.decodeStream(value.source());
                imageView.setImageBitmap(bitmap);
            }

            @Override
            public void onStart() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "add6b3b99cfa2fb6ac1b578c6453b605", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "add6b3b99cfa2fb6ac1b578c6453b605");
                    return;
                }
                // Runs when the request is subscribed, before any response, so only the progress
                // view shows while it is loading.
                super.onStart();
                loadingView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(BizApiException throwable) {
                if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "dbac7fac51832d5f1d9c3cd53b585d0d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "dbac7fac51832d5f1d9c3cd53b585d0d");
                    return;
                }
                // Shows only the error text, which onCreateDialog made tappable to retry.
                loadingView.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "e130516791e10a54e6e0d837113a0247", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "e130516791e10a54e6e0d837113a0247");
            return;
        }
        // Guards against the fragment having no dialog by the time the show callback arrives.
        AlertDialog alertDialog = ((AlertDialog) getDialog());
        if (alertDialog == null) {
            return;
        }
        Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // RxView.clicks keeps a single click listener per view, so a second direct subscription
        // would replace the first. publish().refCount() shares one listener between both pipelines
        // below and connects when the first of them subscribes.
        rx.observables.ConnectableObservable<Void> v = RxView.clicks(positiveButton).publish();
        final Observable<Void> clickDebounce = v.refCount();
        // Empty-input branch: it shows a toast and leaves the dialog open.
        clickDebounce.filter(new Func1<Void, Boolean>() {
            @Override
            public Boolean call(Void aVoid) {
                if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, false, "d234a403484db10a98db1591c113fe37", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, false, "d234a403484db10a98db1591c113fe37");
                }
                return TextUtils.isEmpty(getCaptchaInput().getText());
            }
        }).subscribe(new Action1<Void>() {
            @Override
            public void call(Void v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "c67a3bcd1ba7aa2b9ad62e50964ee03e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "c67a3bcd1ba7aa2b9ad62e50964ee03e");
                    return;
                }
                ToastUtils2.showSafely(getActivity(), getActivity().getString(R.string.epassport_dialog_captcha_is_null));
            }
        });
        // Non-empty branch. For example, input "ab12" maps to "ab12", passes the filter and
        // reaches subject, which calls callback with "ab12" and then dismisses. Input "" is
        // dropped here and handled by the toast branch above.
        clickDebounce.map(new Func1<Void, String>() {
            @Override
            public String call(Void aVoid) {
                if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, false, "054f057ce7490f00474d7085106b9eda", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, false, "054f057ce7490f00474d7085106b9eda");
                }
                return getCaptchaInput().getText().toString();
            }
        }).filter(new Func1<String, Boolean>() {
            @Override
            public Boolean call(String s) {
                if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, "19a0b6ab1018bab2ed428e06136263ab", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, "19a0b6ab1018bab2ed428e06136263ab");
                }
                return !TextUtils.isEmpty(s);
            }
        }).subscribe(subject);
    }

    /**
     * Returns this so it can be chained after newInstance. The callback is not stored in the
     * arguments, so a fragment recreated from its arguments starts with callback null.
     */
    public final PicCaptchaDialogFragment setCallback(Func1<String, Void> callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Only adds the PatchProxy check; cancelling otherwise behaves as in DialogFragment.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "121f9e38a0d3b4df06edd3c685bcbb92", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "121f9e38a0d3b4df06edd3c685bcbb92");
            return;
        }
        super.onCancel(dialog);
    }

}
