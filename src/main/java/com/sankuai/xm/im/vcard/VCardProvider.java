/*
 * Contract for vcard lookup: asynchronous fetch by VCard2 or by message, each returning a boolean,
 * plus a synchronous getter.
 */
package com.sankuai.xm.im.vcard;

import com.sankuai.xm.im.Callback;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.im.vcard.entity.VCardEntity;

public interface VCardProvider {
    boolean fetchVCardAsync(VCard2 vCard, Callback<VCardEntity> callback);

    boolean fetchVCardForMessage(BaseMessage message, Callback<VCardEntity> callback);

    VCardEntity getVCard(VCard2 vCard);
}
