/*
 * Base model class whose toString() renders the object as JSON with Gson, so subclasses print
 * their field values without overriding it. toString delegates to buildString; if serialization
 * throws, the error message is logged through LogUtils2 and Object's default class-name-and-hash
 * string is returned instead.
 */
package com.meituan.banma.base.common.model;

import com.google.gson.Gson;
import com.meituan.banma.base.common.NoProguard;
import com.meituan.banma.base.common.log.LogUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class BaseBean implements NoProguard, Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = "BaseBean";

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "befe80dc8196fc9fa11f0d246c0a5a2d", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "befe80dc8196fc9fa11f0d246c0a5a2d");
        }
        return buildString();
    }

    private String buildString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "695498d2ec69bbc0bba8d38c28f26cdc", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "695498d2ec69bbc0bba8d38c28f26cdc");
        }
        String str;
        try {
            Gson gson = new Gson();
            // A new Gson is built per call and serializes the runtime subclass's fields, e.g. a
            // subclass holding int id = 3 yields {"id":3}.
            str = gson.toJson(this);
        } catch (Exception e) {
            LogUtils2.error(TAG, "buildString error,msg:" + e.getMessage());
            str = super.toString();
        }
        return str;
    }
}
