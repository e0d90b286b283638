// Stands in for the verification SDK's default launch config (com.meituan.android.yoda.YodaConfigImpl): no callback, request code 0, error code -1.
package com.meituan.android.yoda;

import com.meituan.android.yoda.config.launch.LaunchConfig;
import com.meituan.robust.ChangeQuickRedirect;

public class YodaConfigImpl extends LaunchConfig.DefaultLaunchConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
}
