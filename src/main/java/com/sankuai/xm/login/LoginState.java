package com.sankuai.xm.login;

import com.sankuai.xm.base.lifecycle.ActivityLifecycleHolder;

/**
 * The app state (unknown, foreground, background) the login side last saw, readable by anyone
 * through getState (reports carry it as "appstate").
 */
public abstract class LoginState {
    private static volatile int state = ActivityLifecycleHolder.STATE_UNKNOWN;

    public static int getState() {
        return state;
    }

    protected final void updateState(int newState) {
        state = newState;
    }
}
