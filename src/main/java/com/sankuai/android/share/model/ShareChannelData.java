/*
 * Holds a key, a display name and a package name, exposed only through getters. @Keep stops code
 * shrinkers from removing or renaming it.
 */
package com.sankuai.android.share.model;

import android.support.annotation.Keep;

@Keep
public class ShareChannelData {
    private String key;
    private String displayname;
    private String packagename;

    public String getKey() {
        return key;
    }

    public String getDisplayname() {
        return displayname;
    }

    public String getPackagename() {
        return packagename;
    }
}
