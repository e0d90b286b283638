package com.tencent.map.search;

import android.content.Context;

/** Base of the route searchers: the context their requests are built and signed with. */
public abstract class SearchBase {
    protected final Context mContext;

    protected SearchBase(Context context) {
        this.mContext = context;
    }
}
