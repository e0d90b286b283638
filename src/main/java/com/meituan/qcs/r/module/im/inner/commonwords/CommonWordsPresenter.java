/*
 * Shows a list of quick-reply phrases and sends the one the user picks as a text message in the
 * chat. loadWords reads the session config from the CommonWordsManager singleton, stores it in the
 * config field and passes its quickReplies to the view. onWordSelected later reads that stored
 * config, so it does nothing until loadWords has found one. A picked phrase is reported to
 * ChatPageStats before it is sent through IMUIManager.
 */
package com.meituan.qcs.r.module.im.inner.commonwords;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.r.module.im.inner.ChatPageStats;
import com.meituan.qcs.r.module.im.inner.model.ChatTip;
import com.meituan.qcs.r.module.im.inner.model.ImSessionInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.imui.IMUIManager;
import com.sankuai.xm.imui.common.util.MessageUtils;

public final class CommonWordsPresenter implements CommonWordsContract.Presenter {
    /**
     * Patch hook shared by every instance. When PatchProxy.isSupport reports a patch for a method,
     * the call goes to PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by loadWords and null until then.
     */
    private ImSessionInfo config;
    @Nullable
    private CommonWordsContract.View2 view;

    public CommonWordsPresenter(@Nullable CommonWordsContract.View2 view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "05a8fac3fbd0bd9c86f546d4c48f799c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "05a8fac3fbd0bd9c86f546d4c48f799c");
        } else {
            this.view = view;
        }
    }

    @Override
    public final void loadWords() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1ee05c77aa4e926de137bf42ed176a8d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1ee05c77aa4e926de137bf42ed176a8d");
            return;
        }
        // Fetched again on each call, so a reload picks up the manager's current config. A null
        // result still replaces the old value.
        this.config = CommonWordsManager.getInstance().getConfig();
        // With no config, no reply list or no view there is nothing to show, and the view is left
        // as it was.
        if (this.config == null || this.config.quickReplies == null || this.view == null) {
            return;
        }
        this.view.showWords(this.config.quickReplies);
    }

    @Override
    public final void onWordSelected(Context context, int position) {
        Object[] objArr = {context, new Integer(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "56265cc43a5d37a9e0a2c5ffb9dbeae2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "56265cc43a5d37a9e0a2c5ffb9dbeae2");
            return;
        }
        // Also skips an empty list. The position indexes quickReplies in the same order loadWords
        // passed them to the view.
        if (this.config != null && this.config.quickReplies != null && this.config.quickReplies.size() > 0) {
            ChatTip chatTip = this.config.quickReplies.get(position);
            // A null entry or empty text is dropped with no report and no message.
            if (chatTip != null && !TextUtils.isEmpty(chatTip.content)) {
                ChatPageStats.getInstance().reportCommonWords(chatTip.content);
                IMUIManager.getInstance().sendMessage(MessageUtils.createTextMessage(chatTip.content), false);
            }
        }
    }

    @Override
    public final void onAttachView(BaseView baseView) {
    }

    @Override
    public final void onDetachView(BaseView baseView) {
    }

    public final void removeView(CommonWordsContract.View2 view2) {
    }

    public final void setView(CommonWordsContract.View2 view2) {
    }
}
