/*
 * Base loader callbacks for a Retrofit call that pass the launching activity to the superclass but
 * keep only its application context for later use.
 */
package com.meituan.android.yoda.callbacks;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.meituan.retrofit2.androidadapter.CallLoaderCallbacks;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class BaseCallLoaderCallbacks<T> extends CallLoaderCallbacks<T> {

    public static ChangeQuickRedirect quickRedirect;

    private Context context;

    public BaseCallLoaderCallbacks(FragmentActivity context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "699a23a23e1eb02afd60b81d0b12be01", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "699a23a23e1eb02afd60b81d0b12be01");
            return;
        }

        // A null activity leaves context null, so callers of getContext must handle null.
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }

    /**
     * Returns the application context captured at construction, never the activity itself.
     */
    public final Context getContext() {
        return this.context;
    }

}
