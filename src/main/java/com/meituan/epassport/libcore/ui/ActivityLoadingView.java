/*
 * Contract for views that toggle loading and expose their FragmentActivity.
 */
package com.meituan.epassport.libcore.ui;

import android.support.v4.app.FragmentActivity;

public interface ActivityLoadingView {

    void showLoading();

    void hideLoading();

    FragmentActivity getFragmentActivity();
}
