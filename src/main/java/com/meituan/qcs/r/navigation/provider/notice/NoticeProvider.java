/*
 * Contract for a notice store: a nullable current notice and text, setters for both, and a
 * non-null stream of notice updates.
 */
package com.meituan.qcs.r.navigation.provider.notice;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import rx.Observable;

public interface NoticeProvider {
    @Nullable
    NoticeInfo getNoticeInfo();

    @Nullable
    CharSequence getNoticeText();

    @NonNull
    Observable<NoticeInfo> observeNotice();

    void setNoticeInfo(@Nullable NoticeInfo noticeInfo);

    void setNoticeText(@Nullable CharSequence charSequence);
}
