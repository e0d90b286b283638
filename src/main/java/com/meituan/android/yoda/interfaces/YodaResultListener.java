/*
 * Adds success and failure callbacks carrying the request code, an int action and an optional
 * Bundle of results.
 */
package com.meituan.android.yoda.interfaces;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.meituan.android.yoda.YodaResponseListener;

public interface YodaResultListener extends YodaResponseListener {

    void onSuccess(String reqCode, int action, @Nullable Bundle result);

    void onFailure(String reqCode, int action, @Nullable Bundle result);
}
