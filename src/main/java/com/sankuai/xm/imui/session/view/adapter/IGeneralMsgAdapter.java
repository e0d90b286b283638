package com.sankuai.xm.imui.session.view.adapter;

import com.sankuai.xm.im.message.bean.GeneralMessage;

import java.util.Set;

/**
 * Content of general (custom) messages, which come in several view types.
 */
public interface IGeneralMsgAdapter extends IExtraAdapter<GeneralMessage> {
    int getViewType(GeneralMessage message);

    Set<Integer> getViewTypes();
}
