/*
 * Holds the current notice and republishes each change through an RxJava BehaviorSubject.
 * setNoticeInfo updates the stored field, pushes the same value to the subject and logs it, so
 * getNoticeInfo and observeNotice agree after the first set. The NoticeInfo passed to the
 * constructor is stored but not emitted, so observers see nothing until setNoticeInfo is first
 * called. Notice text is a separate plain field with no stream.
 */
package com.meituan.qcs.r.navigation.provider;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.navigation.provider.notice.NoticeInfo;
import com.meituan.qcs.r.navigation.provider.notice.NoticeProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.Observable;

public final class NoticeInfoProviderImpl implements NoticeProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String logTag = "NoticeInfoProvider";
    private CharSequence noticeText;
    /**
     * A BehaviorSubject replays its latest emitted value to each new subscriber, so a late
     * observer still gets the last notice that was set.
     */
    private rx.subjects.BehaviorSubject<NoticeInfo> noticeSubject;
    @Nullable
    private NoticeInfo noticeInfo;

    public NoticeInfoProviderImpl(@Nullable NoticeInfo noticeInfo) {
        Object[] objArr = {noticeInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9c89959db71b561ec8315c7924f0cd23", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9c89959db71b561ec8315c7924f0cd23");
            return;
        }
        this.noticeSubject = rx.subjects.BehaviorSubject.create();
        this.noticeInfo = noticeInfo;
    }

    @Override // com.meituan.qcs.r.navigation.provider.notice.NoticeProvider
    @NonNull
    public final Observable<NoticeInfo> observeNotice() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "98e7bb12a72089b36b90035772760e81", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "98e7bb12a72089b36b90035772760e81");
        }
        // asObservable hides the subject, so callers can subscribe but cannot push values
        // themselves.
        return this.noticeSubject.asObservable();
    }

    @Override // com.meituan.qcs.r.navigation.provider.notice.NoticeProvider
    @Nullable
    public final NoticeInfo getNoticeInfo() {
        return this.noticeInfo;
    }

    @Override // com.meituan.qcs.r.navigation.provider.notice.NoticeProvider
    public final void setNoticeInfo(NoticeInfo noticeInfo) {
        Object[] objArr = {noticeInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "24e4aa1c1b0360ef52e879e79f676781", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "24e4aa1c1b0360ef52e879e79f676781");
            return;
        }
        this.noticeInfo = noticeInfo;
        // The field is assigned before the emit, so a subscriber that calls getNoticeInfo inside
        // onNext sees the new value. A null notice is emitted as it is.
        this.noticeSubject.onNext(noticeInfo);
        // String.valueOf turns a null notice into the text "null" instead of throwing inside
        // concat.
        Logger.debug(logTag, "updateNoticeInfo :".concat(String.valueOf(noticeInfo)));
    }

    @Override // com.meituan.qcs.r.navigation.provider.notice.NoticeProvider
    public final void setNoticeText(CharSequence charSequence) {
        // Only stored: a text change reaches no observer and is kept apart from the text inside
        // noticeInfo.
        this.noticeText = charSequence;
    }

    @Override // com.meituan.qcs.r.navigation.provider.notice.NoticeProvider
    public final CharSequence getNoticeText() {
        return this.noticeText;
    }
}
