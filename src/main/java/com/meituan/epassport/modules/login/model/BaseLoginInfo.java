/*
 * Abstract base for login info objects, holding the captcha and part type that subclasses such as
 * AccountLoginInfo share. It is Serializable, so subclass instances are serialized together with
 * these two fields.
 */
package com.meituan.epassport.modules.login.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

/**
 * 登录封装基础类
 */
public abstract class BaseLoginInfo implements Serializable {
    /**
     * Static, so it is never part of the serialized form.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String captcha;
    private int partType;

    /**
     * Leaves captcha null and partType 0. Subclasses that use this constructor must call
     * setPartType to post a real part type.
     */
    public BaseLoginInfo(){}

    public BaseLoginInfo(String captcha, int partType) {
        if (PatchProxy.isSupport(new Object[]{captcha, new Integer(partType)}, this, changeQuickRedirect, false, "d220cb72740ca266598115700fcc17a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{captcha, new Integer(partType)}, this, changeQuickRedirect, false, "d220cb72740ca266598115700fcc17a5");
            return;
        }
        this.captcha = captcha;
        this.partType = partType;
    }

    public int getPartType() {
        return partType;
    }

    public void setPartType(int partType) {
        this.partType = partType;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
