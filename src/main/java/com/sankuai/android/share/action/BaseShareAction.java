/*
 * Base for share actions: it stores the Context that subclasses use for resources, system services
 * and launching intents, and leaves share itself to each subclass.
 */
package com.sankuai.android.share.action;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.android.share.interfaces.IShareBase;

public abstract class BaseShareAction implements IShareBase {
    public static ChangeQuickRedirect patchRedirect;
    public Context context;

    public BaseShareAction(final Context context) {
        this.context = context;
    }
}
