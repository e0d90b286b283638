/*
 * Base class of the login parameter beans, holding the login type, the chosen LVS server and a
 * sequence number. Each subclass passes its TYPE_ constant to the only constructor, since there is
 * no no-argument one.
 */
package com.sankuai.xm.login.beans;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.login.manager.lvs.LvsAddress;

public class LoginBean {
    public static ChangeQuickRedirect changeRedirect;
    public static final int TYPE_ACCOUNT = 0;
    public static final int TYPE_TOKEN = 1;
    public static final int TYPE_THIRD_PARTY = 2;

    /**
     * Initialised to TYPE_ACCOUNT before the constructor body runs. If a patch handles the
     * constructor and returns early, type stays 0 unless the patch sets it. sequence starts at 0
     * and lvsServer at null until their setters run.
     */
    public int type = TYPE_ACCOUNT;
    public LvsAddress lvsServer;
    public int sequence;

    public LoginBean(int type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeRedirect, false, "81fba83a6325b66123ae6b7ba3eb016b", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{type}, this, changeRedirect, false, "81fba83a6325b66123ae6b7ba3eb016b");
            return;
        }
        this.type = type;
    }

    public final int getType() {
        return type;
    }

    public final LvsAddress getLvsServer() {
        return lvsServer;
    }

    public final void setLvsServer(LvsAddress lvsServer) {
        this.lvsServer = lvsServer;
    }

    public final int getSequence() {
        return sequence;
    }

    public final void setSequence(int sequence) {
        this.sequence = sequence;
    }

}
