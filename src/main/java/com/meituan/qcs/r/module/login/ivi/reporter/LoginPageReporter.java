/*
 * Sends login-page statistics events through PageStatistics, each tagged with the inherited
 * page-info key and the fixed cid from getPageCid. One shared instance is built when the class
 * loads, and getInstance hands it out. Each report method first asks PatchProxy whether it
 * supports the call. If it does, the call is dispatched there and the method's own body is
 * skipped.
 */
package com.meituan.qcs.r.module.login.ivi.reporter;

import com.meituan.qcs.r.module.toolkit.statics.BasePageStatistics;
import com.meituan.qcs.r.module.toolkit.statics.PageStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 登录页面统计
 */
public final class LoginPageReporter extends BasePageStatistics {

    public static ChangeQuickRedirect quickRedirect;
    /**
     * Created eagerly in the static block, so getInstance never returns null and needs no locking.
     */
    private static LoginPageReporter instance;

    private static final String pageCidValue = "c_3lznors3";

    static {
        instance = new LoginPageReporter();
    }

    /**
     * 点击
     */
    public void reportView() {

        if (PatchProxy.isSupport(new Object[]{}, this, quickRedirect, false, "cd9b80962b1ffad54a71ff5b65369324", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, quickRedirect, false, "cd9b80962b1ffad54a71ff5b65369324");
            return;
        }
        // Reports a model click, not a view, under its own event id.
        PageStatistics.sendModelClick(mPageInfoKey, "b_6vd67gt0", getPageCid());
    }

    /**
     * 点击
     */
    public void reportTap() {

        if (PatchProxy.isSupport(new Object[]{}, this, quickRedirect, false, "08acf0a281ff064ebd2a348cc7d55b00", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, quickRedirect, false, "08acf0a281ff064ebd2a348cc7d55b00");
            return;
        }
        PageStatistics.sendModelClick(mPageInfoKey, "b_j37nx0fy", getPageCid());
    }

    /**
     * 曝光
     */
    public void reportExit() {
        if (PatchProxy.isSupport(new Object[]{}, this, quickRedirect, false, "73f83407fec6d58d9ce6b8a0985fc606", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, quickRedirect, false, "73f83407fec6d58d9ce6b8a0985fc606");
            return;
        }
        // Unlike the two methods above, this one reports a model view rather than a click.
        PageStatistics.sendModelView(mPageInfoKey, "b_qcs_b8d0e2vd_mv", getPageCid());
    }

    @Override
    public String getPageCid() {
        return pageCidValue;
    }

    public static LoginPageReporter getInstance() {
        return instance;
    }
}
