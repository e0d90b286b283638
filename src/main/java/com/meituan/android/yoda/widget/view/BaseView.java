/*
 * A plain View that also acts as a PageInfoBuilder by holding one DefaultParams and forwarding
 * every page-info getter and setter to it. Each constructor calls the matching View constructor
 * and then creates that params object, so all accessors share the one instance. Most setters write
 * a field on params and return params itself rather than this view, so further chained setters act
 * on the DefaultParams object. setPageDuration instead goes through params.setPageDuration and
 * returns whatever it returns. Every constructor and method first asks PatchProxy whether to
 * dispatch elsewhere; when it does, that result is used and the body is skipped.
 */
package com.meituan.android.yoda.widget.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.android.yoda.model.EventRecorder.DefaultParams;
import com.meituan.android.yoda.model.EventRecorder.PageInfoBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 页面信息的读写都委托给内部的DefaultParams
 */
public class BaseView extends View implements PageInfoBuilder {
    /**
     * Shared by all instances and passed to every PatchProxy check in this class, together with
     * the method's own arguments boxed into an Object array.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The only state this view adds to View. It is assigned only in the constructors, after the
     * PatchProxy check, so a constructor that takes the dispatch branch returns before setting it.
     */
    private DefaultParams params;

    /**
     * params is still null while View's own constructor runs, because it is assigned only after
     * super returns.
     */
    public BaseView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "8541eea6f4086c1ae73f8d481ee671fc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "8541eea6f4086c1ae73f8d481ee671fc");
            return;
        }
        params = new DefaultParams();
    }

    public BaseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "44d0f7171d4db502623985b47dec4adb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "44d0f7171d4db502623985b47dec4adb");
            return;
        }
        params = new DefaultParams();
    }

    public BaseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "8ff5d1e0caf3fb25425becadee3e8492", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "8ff5d1e0caf3fb25425becadee3e8492");
            return;
        }
        params = new DefaultParams();
    }

    /**
     * Usable only on API 21 and above, matching the four-argument View constructor it calls.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BaseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, changeQuickRedirect, false, "9622e3f4c8c4b89cfe5aa4b8814bb590", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, changeQuickRedirect, false, "9622e3f4c8c4b89cfe5aa4b8814bb590");
            return;
        }
        params = new DefaultParams();
    }

    /**
     * Stores the value straight into the params field and returns params, not this, so a following
     * chained call runs on DefaultParams. final keeps subclasses from bypassing the delegate on
     * the write side.
     */
    @Override
    public final PageInfoBuilder setBid(String bid) {
        if (PatchProxy.isSupport(new Object[]{bid}, this, changeQuickRedirect, false, "e84a70fc22c92e65bb84793bf5aaed65", 4611686018427387904L)) {
            return (PageInfoBuilder) PatchProxy.accessDispatch(new Object[]{bid}, this, changeQuickRedirect, false, "e84a70fc22c92e65bb84793bf5aaed65");
        }
        params.bid = bid;
        return params;
    }

    /**
     * Reads through params.getBid() rather than the raw field, so any logic in that getter
     * applies. Unlike the setter it is not final, so a subclass may override the read side.
     */
    @Override
    public String getBid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ef6897753e46eaea653b09b48f210aae", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ef6897753e46eaea653b09b48f210aae");
        }
        return params.getBid();
    }

    /**
     * Same direct-field write as setBid; the int is stored as given with no range check here.
     */
    @Override
    public final PageInfoBuilder setConfirmType(int confirmType) {
        if (PatchProxy.isSupport(new Object[]{confirmType}, this, changeQuickRedirect, false, "38e0503954fc5ec32faa4210d43d7162", 4611686018427387904L)) {
            return (PageInfoBuilder) PatchProxy.accessDispatch(new Object[]{confirmType}, this, changeQuickRedirect, false, "38e0503954fc5ec32faa4210d43d7162");
        }
        params.confirmType = confirmType;
        return params;
    }

    @Override
    public int getConfirmType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a0bc03f8fd8590c6f75c8b920f72d601", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a0bc03f8fd8590c6f75c8b920f72d601");
        }
        return params.getConfirmType();
    }

    /**
     * A null requestCode is stored as is; nothing here checks it before the write.
     */
    @Override
    public final PageInfoBuilder setRequestCode(String requestCode) {
        if (PatchProxy.isSupport(new Object[]{requestCode}, this, changeQuickRedirect, false, "f660e27e0fc28a27d9e9352f89228124", 4611686018427387904L)) {
            return (PageInfoBuilder) PatchProxy.accessDispatch(new Object[]{requestCode}, this, changeQuickRedirect, false, "f660e27e0fc28a27d9e9352f89228124");
        }
        params.requestCode = requestCode;
        return params;
    }

    @Override
    public String getRequestCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4b068c52d942644b1170c555b7f4f543", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4b068c52d942644b1170c555b7f4f543");
        }
        return params.getRequestCode();
    }

    /**
     * The duration is boxed as a Long for the PatchProxy check. The normal path hands the value to
     * params.setPageDuration, so any handling of it, and which builder is returned, is decided
     * there.
     */
    @Override
    public final PageInfoBuilder setPageDuration(long pageDuration) {
        if (PatchProxy.isSupport(new Object[]{new Long(pageDuration)}, this, changeQuickRedirect, false, "becadd1d661b281ad9cbe76f1632c157", 4611686018427387904L)) {
            return (PageInfoBuilder) PatchProxy.accessDispatch(new Object[]{new Long(pageDuration)}, this, changeQuickRedirect, false, "becadd1d661b281ad9cbe76f1632c157");
        }
        return this.params.setPageDuration(pageDuration);
    }

    @Override
    public long getPageDuration() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7c3302c9712b0bf0a97d7613261daf1c", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7c3302c9712b0bf0a97d7613261daf1c");
        }
        return this.params.getPageDuration();
    }

    /**
     * Plain field write on params; the returned builder is params, not this view.
     */
    @Override
    public final PageInfoBuilder setAction(String action) {
        if (PatchProxy.isSupport(new Object[]{action}, this, changeQuickRedirect, false, "e395d459dac992e68a3e311102041018", 4611686018427387904L)) {
            return (PageInfoBuilder) PatchProxy.accessDispatch(new Object[]{action}, this, changeQuickRedirect, false, "e395d459dac992e68a3e311102041018");
        }
        params.action = action;
        return params;
    }

    @Override
    public String getAction() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "88703da1efaca104ca290065b9eec0fd", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "88703da1efaca104ca290065b9eec0fd");
        }
        return params.getAction();
    }

    /**
     * Plain field write on params like setBid; null and empty strings are stored unchanged.
     */
    @Override
    public final PageInfoBuilder setPageCid(String pageCid) {
        if (PatchProxy.isSupport(new Object[]{pageCid}, this, changeQuickRedirect, false, "28a12f2beb8a6a261a13f754a12657de", 4611686018427387904L)) {
            return (PageInfoBuilder) PatchProxy.accessDispatch(new Object[]{pageCid}, this, changeQuickRedirect, false, "28a12f2beb8a6a261a13f754a12657de");
        }
        params.pageCid = pageCid;
        return params;
    }

    @Override
    public String getPageCid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dda43403eca39e35751e6c5f677495d3", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dda43403eca39e35751e6c5f677495d3");
        }
        return params.getPageCid();
    }

    /**
     * Same pattern: the key is written to params and params is returned for chaining.
     */
    @Override
    public final PageInfoBuilder setPageInfoKey(String pageInfoKey) {
        if (PatchProxy.isSupport(new Object[]{pageInfoKey}, this, changeQuickRedirect, false, "335f6c643cb88e12aa5ec336958d9613", 4611686018427387904L)) {
            return (PageInfoBuilder) PatchProxy.accessDispatch(new Object[]{pageInfoKey}, this, changeQuickRedirect, false, "335f6c643cb88e12aa5ec336958d9613");
        }
        params.pageInfoKey = pageInfoKey;
        return params;
    }

    /**
     * Reads via params.getPageInfoKey(), so the value is whatever the last setter on this view, or
     * any other writer to the same params object, left there.
     */
    @Override
    public String getPageInfoKey() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0eeb11d4becb31523f249a76a6fe6b2e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0eeb11d4becb31523f249a76a6fe6b2e");
        }
        return params.getPageInfoKey();
    }
}
