// Stands in for the IM SDK's preference file (com.sankuai.xm.base.sp.XmSharedPreferences): a named
// SharedPreferences of the app.
package com.sankuai.xm.base.sp;

import android.content.Context;

import com.sankuai.xm.base.PreferencesWrapper;

public class XmSharedPreferences extends PreferencesWrapper {
    private final String name;
    private final int mode;

    public XmSharedPreferences(Context context, String name, int mode) {
        this.name = name;
        this.mode = mode;
        init(context);
    }

    @Override
    public void init(Context context) {
        delegate = context.getSharedPreferences(name, mode);
    }
}
