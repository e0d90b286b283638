package com.meituan.android.yoda.fragment;

import android.support.v4.app.DialogFragment;

import com.meituan.android.yoda.interfaces.EventListener;
import com.meituan.android.yoda.interfaces.YodaResultListener;

/**
 * Base of the yoda verification dialogs (slider, nine-point, captcha, image selection): the request
 * code being verified, the listener its result goes to, and the listener told of dialog events.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    protected String requestCode;
    public YodaResultListener resultListener;
    public EventListener<Integer> eventListener;
}
