/*
 * Deprecated contract for vcard lookup by id and type or for a message, reporting through an
 * IMClient operation callback, plus a synchronous getter.
 */
package com.sankuai.xm.im.vcard;

import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.im.vcard.entity.VCardEntity;

@Deprecated
public interface LegacyVCardService {
    void fetchVCard(long id, int type, IMClient.OperationCallback<VCardEntity> callback);

    void fetchVCardForMessage(BaseMessage message, IMClient.OperationCallback<VCardEntity> callback);

    VCardEntity getVCard(long id, int type);
}
