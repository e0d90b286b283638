/*
 * Entry points that open the work-setting screen, either for a result from a Fragment or as an
 * Intent.
 */
package com.meituan.qcs.r.module.worksetting.api;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

public interface IWorkSettingRouter {
    void startForResult(Fragment fragment, int i);
    Intent createIntent(Context context);
}
