/*
 * View side of an async request: loading toggles, a success value or EpassportException, plus its
 * activity, fragment manager, mode and controller-view slot.
 */
package com.meituan.epassport.core.basis;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.meituan.epassport.EpassportException;

/**
 * 异步请求的view
 */
public interface PostView<T> {

    void showLoading();

    void dismissLoading();

    void onPostSuccess(T t);

    void onPostFailure(EpassportException e);

    FragmentActivity getActivity();

    FragmentManager getOwnerFragmentManager();

    int mode();

    void addControllerView(View view);
}
