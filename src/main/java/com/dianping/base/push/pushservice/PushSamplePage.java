/*
 * An empty Activity that only declares the patch hook field.
 */
package com.dianping.base.push.pushservice;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;

public class PushSamplePage extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;
}
