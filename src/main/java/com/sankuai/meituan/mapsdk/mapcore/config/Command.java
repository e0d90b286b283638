/*
 * Gson-mapped command with an int intent and a text description; the setters return the same
 * instance so calls chain, as in new Command().setIntent(1).setDesc(text).
 */
package com.sankuai.meituan.mapsdk.mapcore.config;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class Command {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Keep
    private int intent;
    @Keep
    private String desc;

    @Keep
    public int getIntent() {
        return this.intent;
    }

    @Keep
    public Command setIntent(int intent) {
        this.intent = intent;
        return this;
    }

    @Keep
    public String getDesc() {
        return this.desc;
    }

    @Keep
    public Command setDesc(String desc) {
        this.desc = desc;
        return this;
    }
}
