package com.dianping.monitor.impl;

import android.text.TextUtils;

/**
 * The monitor session a record belongs to; a record without a valid session is not reported.
 */
public final class SessionToken {

    public final String id;

    public SessionToken(String id) {
        this.id = id;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(id);
    }
}
