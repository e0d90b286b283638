package com.sankuai.xm.ui;

import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.ui.entity.UIVCardInfo;

/**
 * Holder of the IM UI's card source type.
 */
public interface VCardSourceHolder {
    /** Where the app's cards of IM users come from (UiVCardProvider asks it). */
    interface ChainOrderView {
        /** The card already known for the id and type, or null. */
        UIVCardInfo getVCardInfo(long id, int type);

        void requestVCardInfo(long id, int type, IMClient.LoadCallback<UIVCardInfo> callback);

        /** The card of the sender of the message. */
        void requestVCardInfo(BaseMessage message, IMClient.LoadCallback<UIVCardInfo> callback);
    }
}
