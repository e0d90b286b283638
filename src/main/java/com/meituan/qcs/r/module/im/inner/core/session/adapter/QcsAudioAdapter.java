/*
 * Audio message adapter that chooses the voice animation drawables by message direction. Direction
 * 1 gets the left-hand resources and any other value gets the right-hand ones. Both overrides
 * first call the superclass method, ignore its result, and return only the direction-based choice.
 */
package com.meituan.qcs.r.module.im.inner.core.session.adapter;

import com.meituan.qcs.r.module.im.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.message.bean.AudioMessage;
import com.sankuai.xm.imui.session.entity.MessageEntity;
import com.sankuai.xm.imui.session.view.adapter.impl.AudioMsgAdapter;

public class QcsAudioAdapter extends AudioMsgAdapter {

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public int getPlayingAnimationResource(MessageEntity<AudioMessage> messageEntity) {
        if (PatchProxy.isSupport(new Object[]{messageEntity}, this, patchRedirect, false, "1e2d423764d3577a044e98c3956eee91", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{messageEntity}, this, patchRedirect, false, "1e2d423764d3577a044e98c3956eee91")).intValue();
        }
        super.getPlayingAnimationResource(messageEntity);
        return messageEntity.direction == 1 ?
                R.drawable.im_selector_chat_voice_anim_left : R.drawable.im_selector_chat_voice_anim_right;
    }

    @Override
    public int getPlayableAnimationResource(MessageEntity<AudioMessage> messageEntity) {
        if (PatchProxy.isSupport(new Object[]{messageEntity}, this, patchRedirect, false, "3e815c1cbf6ac3934cc4312ea53d9954", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{messageEntity}, this, patchRedirect, false, "3e815c1cbf6ac3934cc4312ea53d9954")).intValue();
        }
        super.getPlayableAnimationResource(messageEntity);
        // Uses the same direction split as the playing animation, so a message stays on one side
        // in both states.
        return messageEntity.direction == 1 ?
                R.drawable.im_voice_playing_left_f3 : R.drawable.im_voice_playing_right_f3;
    }

}
