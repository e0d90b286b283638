package com.sankuai.ehcore;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;

import com.sankuai.meituan.android.knb.JsWebView;
import com.sankuai.meituan.android.knb.KnbViewFactory;
import com.sankuai.meituan.android.knb.listener.WebViewClientListener;

/**
 * Fragment that hosts a web container ({@link JsWebView}) and hands its lifecycle on to it. The
 * page named by the "url" argument loads once the activity is created; subclasses set the title
 * bar and the container in onCreate, after super, and hear of the page through the
 * WebViewClientListener methods.
 */
public class EHBaseKNBWebFragment extends Fragment implements WebViewClientListener {

    /** Host kind handed to KnbViewFactory for a fragment. */
    private static final int TYPE_FRAGMENT = 1;

    protected JsWebView jsWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jsWebView = KnbViewFactory.create(TYPE_FRAGMENT);
        jsWebView.onCreate(getActivity(), getArguments());
        jsWebView.setListener(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View content = jsWebView.onCreateView(inflater, container);
        // An enhanced (EH) page gets its content wrapped: skeleton screen, transitions, the eh.* calls.
        return EHCoreManager.wrapContent(getActivity(), content, jsWebView,
            getArguments() == null ? null : getArguments().getString(JsWebView.ARG_URL));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        jsWebView.load(null);
    }

    /** The container the page runs in. */
    public JsWebView getWebContainer() {
        return jsWebView;
    }

    /** The back key: back in the page's history, else the screen closes. */
    public void handleBackPressed() {
        jsWebView.goBack();
    }

    @Override
    public void onStart() {
        super.onStart();
        jsWebView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        jsWebView.onResume();
    }

    @Override
    public void onPause() {
        jsWebView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        jsWebView.onStop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        c();
        super.onDestroyView();
    }

    /** Called when the view goes: releases the container's WebView. */
    public void c() {
        jsWebView.f();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        jsWebView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        jsWebView.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /** False: the WebView loads the url itself. */
    @Override
    public boolean shouldOverrideUrlLoading(String url) {
        return false;
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(String url) {
    }

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
    }

    /** A page with a certificate error is not shown. */
    @Override
    public void onReceivedSslError(SslErrorHandler handler, SslError error) {
        if (handler != null) {
            handler.cancel();
        }
    }
}
