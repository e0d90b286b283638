/*
 * Interface exposing app name, version, channel and Android Context.
 */
package com.sankuai.titans;

import android.content.Context;

public interface AppInfoProvider {
    String getAppName();

    String getAppVersion();

    String getChannel();

    Context getContext();
}
