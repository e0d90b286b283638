package com.meituan.epassport.core.business.sms;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.epassport.EpassportException;
import com.meituan.epassport.core.basis.PostView;
import com.meituan.epassport.modules.login.model.SendSmsResult;

/**
 * Forwards the post-view calls to the host and starts the countdown
 * once the code has been sent successfully.
 */
public final class SmsCodePresenter implements SendSmsView {

    /**
     * Set to null by unsubscribe, after which every forwarding method throws NullPointerException.
     */
    private PostView<?> view;
    private AbsSendSmsView smsCodeView;

    public SmsCodePresenter(PostView host,
                            ViewGroup view) {
        this.view = host;
        // Passes itself as the host, so send results come back to this presenter instead of going
        // straight to the outer view.
        this.smsCodeView = new SmsCodeView(this, view);
    }

    @Override
    public void onPostSuccess(SendSmsResult result) {
        // Failures are ignored, so the countdown only starts on success.
        handleSendResult(result);
    }

    @Override
    public void onPostFailure(EpassportException e) {

    }

    @Override
    public FragmentActivity getActivity() {
        return view.getActivity();
    }

    @Override
    public FragmentManager getOwnerFragmentManager() {
        return view.getOwnerFragmentManager();
    }

    @Override
    public void showLoading() {
        view.showLoading();
    }

    @Override
    public void dismissLoading() {
        view.dismissLoading();
    }

    @Override
    public int mode() {
        return view.mode();
    }

    @Override
    public void addControllerView(View view) {

    }

    @Override
    public void initViews() {
        smsCodeView.loadData();
        // Loading is dismissed right after loadData is called, so it does not wait for any request
        // loadData might start.
        dismissLoading();
    }

    @Override
    public void unsubscribe() {
        view = null;
        smsCodeView.bindEvents();
    }

    public void handleSendResult(SendSmsResult sendSmsResult) {
        // A null result is ignored.
        if (sendSmsResult == null) {
            return;
        }

        // Only a result code of 1 starts the countdown; any other value leaves the button as it is.
        if (sendSmsResult.getResult() == 1) {
            smsCodeView.cancelCountdown();
        }
    }
}
