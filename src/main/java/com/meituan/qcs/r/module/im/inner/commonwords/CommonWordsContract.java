package com.meituan.qcs.r.module.im.inner.commonwords;

import android.content.Context;

import com.meituan.qcs.r.module.im.inner.model.ChatTip;
import com.meituan.qcs.rider.module.base.BaseView;

import java.util.List;

/**
 * The chat's common phrases panel and its presenter.
 */
public interface CommonWordsContract {
    interface View2 extends BaseView {
        void showWords(List<ChatTip> words);
    }

    interface Presenter extends com.meituan.qcs.rider.module.base.Presenter<BaseView> {
        /** Shows the phrases of the chat's configuration. */
        void loadWords();

        /** Sends the phrase at the index in the current session. */
        void onWordSelected(Context context, int index);
    }
}
