/*
 * Supplies the quick-reply phrase configuration for the IM chat screen through a single shared
 * instance. getConfig takes the session config from the chat service held by ImManager and uses an
 * empty ImSessionInfo when there is none. When the quickReplies list is absent or empty, getConfig
 * fills it from two string-array resources via loadDefaultWords. The result is also kept in the
 * package-visible config field, which each getConfig call overwrites.
 */
package com.meituan.qcs.r.module.im.inner.commonwords;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;

import com.meituan.qcs.r.module.im.R;
import com.meituan.qcs.r.module.im.inner.impl.ImManager;
import com.meituan.qcs.r.module.im.inner.model.ChatTip;
import com.meituan.qcs.r.module.im.inner.model.ImSessionInfo;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class CommonWordsManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    ImSessionInfo config;

    private CommonWordsManager() {
    }

    public static CommonWordsManager getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When the patch proxy reports support for this method, the call goes to accessDispatch
        // and the normal body is skipped; getConfig and loadDefaultWords open with the same guard.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "4c721edda056a61de7b2cd64fe425f53", 4611686018427387904L)) {
            return (CommonWordsManager) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "4c721edda056a61de7b2cd64fe425f53");
        }
        return InstanceHolder.getInstance();
    }

    @NonNull
    public final ImSessionInfo getConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6163a0198faa7e121363f74fb9dd2eb1", 4611686018427387904L)) {
            return (ImSessionInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6163a0198faa7e121363f74fb9dd2eb1");
        }
        this.config = ImManager.getInstance().chatService.getConfig();
        // A null config from the chat service is replaced so the @NonNull contract holds and the
        // quickReplies check below cannot dereference null.
        if (this.config == null) {
            this.config = new ImSessionInfo();
        }
        // fall back to the bundled default phrases when none are configured
        if (this.config.quickReplies == null || this.config.quickReplies.isEmpty()) {
            this.config.quickReplies = loadDefaultWords();
        }
        return this.config;
    }

    /**
     * Builds a new list with one ChatTip per entry of the title array, pairing title i with
     * content i; with three titles the list holds three tips in resource order.
     */
    final List<ChatTip> loadDefaultWords() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c01bbe30d93dbe5fa168913bcbf07438", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c01bbe30d93dbe5fa168913bcbf07438");
        }
        Context context = AppContextHolder.appContext;
        ArrayList arrayList = new ArrayList();
        String[] strArr;
        String[] strArr2;
        try {
            strArr = context.getResources().getStringArray(R.array.default_common_words_title);
            strArr2 = context.getResources().getStringArray(R.array.default_common_words_content);
        } catch (Resources.NotFoundException e) {
            strArr = new String[0];
            strArr2 = new String[0];
        }
        for (int i = 0; i < strArr.length; i++) {
            ChatTip chatTip = new ChatTip();
            chatTip.title = strArr[i];
            chatTip.content = strArr2[i];
            arrayList.add(chatTip);
        }
        return arrayList;
    }

    /**
     * Holder idiom: instance is created when this class is first initialized, on the first
     * getInstance call, and JVM class initialization runs that creation once.
     */
    static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final CommonWordsManager instance = new CommonWordsManager();

        public InstanceHolder() {
        }

        public static CommonWordsManager getInstance() {
            return instance;
        }
    }
}
