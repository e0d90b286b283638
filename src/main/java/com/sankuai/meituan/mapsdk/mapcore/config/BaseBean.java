/*
 * Generic response envelope: Gson fills status, msg and source and deserializes result as T, which
 * callers fix at the call site, as CommonManager does with BaseBean<Config>.
 */
package com.sankuai.meituan.mapsdk.mapcore.config;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class BaseBean<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Keep
    private int status;
    @Keep
    private String msg;
    /**
     * Holds the payload; it has no initializer, so it stays null when the response carries no
     * result field and callers check it before use.
     */
    @Keep
    private T result;
    @Keep
    private String source;

    @Keep
    public int getStatus() {
        return status;
    }

    @Keep
    public void setStatus(int status) {
        this.status = status;
    }

    @Keep
    public String getMsg() {
        return msg;
    }

    @Keep
    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Keep
    public T getResult() {
        return result;
    }

    @Keep
    public void setResult(T result) {
        this.result = result;
    }

    @Keep
    public String getSource() {
        return source;
    }

    @Keep
    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "78995ddcf2813182198c609e0f74ff4e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "78995ddcf2813182198c609e0f74ff4e");
        }
        // result is printed through its own toString, so this text is only as detailed as T's
        // implementation; a null field prints as null.
        return "BaseBean{status=" + this.status + ", msg='" + this.msg + "',source='" + this.source + "', result=" + this.result + '}';
    }
}
