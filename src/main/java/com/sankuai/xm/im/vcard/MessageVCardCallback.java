package com.sankuai.xm.im.vcard;

import com.sankuai.xm.im.Callback;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.im.vcard.entity.VCardEntity;

/**
 * Hands a card a channel's provider fetched for a message on to the caller, keeping it in the
 * manager's cache under the message sender's card.
 */
public final class MessageVCardCallback implements Callback<VCardEntity> {
    public final VCardManager manager;
    public final Callback<VCardEntity> callback;
    public final BaseMessage message;

    public MessageVCardCallback(VCardManager manager, Callback<VCardEntity> callback, BaseMessage message) {
        this.manager = manager;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void onSuccess(VCardEntity vCard) {
        if (vCard != null) {
            manager.cache(new VCard2(message.getFromUid(), VCardManager.getVCardType(message)), vCard);
        }
        if (callback != null) {
            callback.onSuccess(vCard);
        }
    }

    @Override
    public void onFailure(int code, String message) {
        if (callback != null) {
            callback.onFailure(code, message);
        }
    }
}
