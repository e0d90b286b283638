package com.meituan.android.yoda.fragment;

import android.support.v4.app.Fragment;

import com.meituan.android.yoda.interfaces.EventListener;
import com.meituan.android.yoda.interfaces.YodaResultListener;

/**
 * Base of the yoda verification screens: the request code a screen verifies, the listener its
 * verify result goes to, and the listener told of screen events; newInstance sets the listeners.
 */
public abstract class BaseFragment extends Fragment {
    protected String requestCode;
    public YodaResultListener resultListener;
    public EventListener<Integer> eventListener;
}
