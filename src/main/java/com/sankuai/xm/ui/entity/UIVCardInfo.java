/*
 * UI-side vCard that inherits all of its data fields from VCardEntity and adds only a debug
 * toString and a field-by-field copy. Like the converter, both methods defer to a PatchProxy
 * redirect when one accepts the call.
 */
package com.sankuai.xm.ui.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.vcard.entity.VCardEntity;

public final class UIVCardInfo extends VCardEntity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Prints only avatarUrl, name, status and infoId, leaving out description, infoType,
     * updateTime and extension. status and infoId are wrapped in quotes whatever their type.
     */
    @Override
    public final String toString() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "abe80895520764e3272197d03c7ee0bf", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "abe80895520764e3272197d03c7ee0bf");
        }
        return "VCardInfo{" +
                "avatarUrl='" + avatarUrl + '\'' +
                ", name='" + name + '\'' +
                ", status='" + status + '\'' +
                ", infoId='" + infoId + '\'' +
                '}';
    }

    /**
     * Builds a new instance and assigns each listed field directly, so any mutable objects among
     * them are shared with this instance. Only the assigned fields are carried over to the copy.
     */
    public final UIVCardInfo copy() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f4a9da44444ecad76a09424b9c1a7396", 4611686018427387904L)) {
            return (UIVCardInfo) PatchProxy.accessDispatch(args, this, redirect, false, "f4a9da44444ecad76a09424b9c1a7396");
        }
        UIVCardInfo vCardInfo = new UIVCardInfo();
        vCardInfo.avatarUrl = this.avatarUrl;
        vCardInfo.extension = this.extension;
        vCardInfo.name = this.name;
        vCardInfo.infoId = this.infoId;
        vCardInfo.infoType = this.infoType;
        vCardInfo.status = this.status;
        vCardInfo.description = this.description;
        vCardInfo.updateTime = this.updateTime;

        return vCardInfo;
    }
}
