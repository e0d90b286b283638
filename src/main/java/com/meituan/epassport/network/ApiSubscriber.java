/*
 * Serves as the base RxJava subscriber for API calls and splits a stream's outcome into two
 * abstract callbacks. Every onNext value goes to onSuccess. Every error is turned into a
 * BizApiException before reaching onFailure. Completion is ignored, so subclasses implement only
 * the two callbacks. The constructor, onError and onNext each first yield to an active PatchProxy
 * redirect.
 */
package com.meituan.epassport.network;

import android.content.Context;

import com.meituan.epassport.R;
import com.meituan.epassport.network.errorhanding.BizApiException;
import com.meituan.epassport.network.errorhanding.ErrorConverter;
import com.meituan.epassport.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Subscriber;

/**
 * <ol>
 * <li>对用户而言，屏蔽{@link rx.Observer#onError(Throwable)}的实现方式，<font color="red"><strong>子类不需要重写{@link rx.Observer#onError(Throwable)}</strong></font></li>
 * <li>对于未知错误进行统一的处理</li>
 * </ol>
 * <p>
 * Api订阅者，结合{@link ErrorConverter}使用：错误经转换后交给{@link #onFailure(BizApiException)}，结果交给{@link #onSuccess(Object)}。
 */
public abstract class ApiSubscriber<T> extends Subscriber<T> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only when the constructor is not redirected; the redirected path returns before the
     * assignment and leaves it null.
     */
    private Context mContext;

    public ApiSubscriber(Context mContext) {
        if (PatchProxy.isSupport(new Object[]{mContext}, this, changeQuickRedirect, false, "42acb36028f7f5ac25547cc5b967c7df",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mContext}, this, changeQuickRedirect, false, "42acb36028f7f5ac25547cc5b967c7df");
            return;
        }
        this.mContext = mContext;
    }

    /**
     * Nothing to do here, since results and failures already arrive through onNext and onError.
     */
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "3e16443e9ce1d48a10bb11fbdf40184e",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "3e16443e9ce1d48a10bb11fbdf40184e");
            return;
        }
        // ErrorConverter.convert picks the code and message. If convert or the first onFailure
        // throws, the catch wraps the original error with code 1000 and a system-error message. In
        // that case onFailure may run a second time.
        try {
            onFailure(ErrorConverter.convert(e));
        } catch (final Throwable tw) { //正常情况下不会执行到这里，作为兜底保护
            BizApiException bizException = new BizApiException(e, 1000);
            bizException.setShowMessage(StringUtils.getString3(R.string.epassport_system_error));
            onFailure(bizException);
        }
    }

    @Override
    public void onNext(T t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, "eb042fe02eea713ee1da549e1aeeac90",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, "eb042fe02eea713ee1da549e1aeeac90");
            return;
        }
        // Each item is passed through as is, so a stream emitting several values calls onSuccess
        // once per value.
        onSuccess(t);
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(BizApiException exception);


}
