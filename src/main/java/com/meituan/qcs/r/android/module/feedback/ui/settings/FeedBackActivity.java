/*
 * A feedback screen where the user types text and sends it, together with device details, to the
 * server through ISettingService. initView wires up a text watcher that enables the submit button
 * only while the field has text, and a click handler that runs check and then submit. submit keeps
 * its Rx subscription in mSubscription so that onDestroy can cancel it. On success a toast is
 * shown and the screen closes; on an API error a message is shown and the screen stays open.
 */
package com.meituan.qcs.r.android.module.feedback.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.meituan.qcs.r.android.module.feedback.R;
import com.meituan.qcs.rider.module.base.BaseActivity;
import com.meituan.qcs.rider.module.base.ViewOptions;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.uicomponents.widgets.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscription;

public class FeedBackActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private EditText mFeedbackEt;
    private Button mSubmitBtn;
    /**
     * Holds the pending feedback request; it is replaced on each submit and cancelled in
     * onDestroy.
     */
    private Subscription mSubscription;

    public static void showActivity(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "647580eaf93fd1889449535b09eeb65c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "647580eaf93fd1889449535b09eeb65c");
        } else {
            // No new-task flag is added, so callers are expected to pass an Activity context.
            context.startActivity(new Intent(context, FeedBackActivity.class));
        }
    }

    @Override
    public void initToolBar(ViewOptions viewOptions) {
        if (PatchProxy.isSupport(new Object[]{viewOptions}, this, changeQuickRedirect, false, "22751153d3bd58e53c0abed2ae53d8a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{viewOptions}, this, changeQuickRedirect, false, "22751153d3bd58e53c0abed2ae53d8a4");
        } else {
            viewOptions.setVisible(true).setMarginStart(R.string.feedback_title);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "3bbe689a12d53e81b315a649969a0552", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "3bbe689a12d53e81b315a649969a0552");
            return;
        }
        super.onCreate(bundle);
        // The layout must be set before initView, because initView looks up its views by id.
        setContentView(R.layout.activity_feedback);
        initView();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8395e646e6ed7ade13a3226ce610cd7c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8395e646e6ed7ade13a3226ce610cd7c");
            return;
        }
        // Unsubscribing stops the network callback from later showing toasts on, or finishing, an
        // activity that is already destroyed; the field is null if submit never ran.
        if (this.mSubscription != null) {
            this.mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "06d69877617392544946bc9f785f18bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "06d69877617392544946bc9f785f18bb");
            return;
        }
        this.mFeedbackEt = (EditText) findViewById(R.id.et_feedback);
        this.mSubmitBtn = (Button) findViewById(R.id.btn_submit);
        // The button stays disabled until the watcher below sees text.
        this.mSubmitBtn.setEnabled(false);
        this.mFeedbackEt.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public final void afterTextChanged(Editable editable) {
                if (PatchProxy.isSupport(new Object[]{editable}, this, changeQuickRedirect, false, "a56ff8156f72da9926c65f141768cec3", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{editable}, this, changeQuickRedirect, false, "a56ff8156f72da9926c65f141768cec3");
                } else if (!TextUtils.isEmpty(editable)) {
                    FeedBackActivity.this.mSubmitBtn.setEnabled(true);
                } else {
                    FeedBackActivity.this.mSubmitBtn.setEnabled(false);
                }
            }
        });
        this.mSubmitBtn.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "b5a8cead795a84ed632f315901ee2176", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "b5a8cead795a84ed632f315901ee2176");
                } else if (FeedBackActivity.this.check()) {
                    FeedBackActivity.this.submit();
                }
            }
        });
    }

    private boolean check() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "612f51e8b68469c0eef920ead52a6956", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "612f51e8b68469c0eef920ead52a6956")).booleanValue();
        }
        // The text is trimmed so that blank input produces a warning toast instead of a request.
        if (TextUtils.isEmpty(this.mFeedbackEt.getText().toString().trim())) {
            ToastUtils2.showWarning(this, R.string.feedback_input_invalid);
            return false;
        }
        return true;
    }

    private void submit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f2012a8b92617e60537a7c90d44be0ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f2012a8b92617e60537a7c90d44be0ee");
            return;
        }
        // The same trimmed text that check validated is sent.
        String trim = this.mFeedbackEt.getText().toString().trim();
        // Device info is built as BRAND,MODEL,RELEASE; for example, brand X, model Y and release
        // 10 give "X,Y,10".
        StringBuffer stringBuffer = new StringBuffer(Build.BRAND).append(",").append(Build.MODEL).append(",").append(Build.VERSION.RELEASE);
        // The request sends a constant phoneType and a fixed appVersion string, and observeOn
        // moves the callbacks to the main thread so they can show toasts and finish the activity.
        Observable<Object> observable = NetworkServiceImpl.getInstance().create(ISettingService.class).submitFeedback(trim, 1, "2.3.50.4", stringBuffer.toString()).observeOn(AndroidSchedulers.mainThread());
        this.mSubscription = observable.subscribe(new ApiCallback<Object>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(Object obj) {
                if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "f26d5f3c902ad5c7ab7f75c11d1dbaa3", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "f26d5f3c902ad5c7ab7f75c11d1dbaa3");
                    return;
                }
                // After a successful submit the user sees a confirmation and the screen closes.
                ToastUtils2.showSuccess(FeedBackActivity.this, R.string.feedback_submit);
                FeedBackActivity.this.finish();
            }

            @Override
            public final void onApiError(ApiException apiException) {
                if (PatchProxy.isSupport(new Object[]{apiException}, this, changeQuickRedirect, false, "506f0cb115501f9fb13a06896e3fe920", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{apiException}, this, changeQuickRedirect, false, "506f0cb115501f9fb13a06896e3fe920");
                    return;
                }
                // Shows the server's message when there is one, otherwise the generic
                // network-failure string; the screen stays open so the user can try again.
                String string = TextUtils.isEmpty(apiException.msg) ? FeedBackActivity.this.getString(R.string.net_request_failed) : apiException.msg;
                ToastUtils2.showError(FeedBackActivity.this, string);
            }
        });
    }
}
