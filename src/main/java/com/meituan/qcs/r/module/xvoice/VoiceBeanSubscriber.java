/*
 * Receives the response of the upload-URL request that VoicePresenter.checkOrder subscribes. A
 * non-null response has its voice id and stream URL copied into the presenter, and recording is
 * started. A null response or a request error is reported to the sniffer with the order id, and
 * completion does nothing.
 */
package com.meituan.qcs.r.module.xvoice;

import com.meituan.android.common.sniffer.GlobalSniffer;
import com.meituan.qcs.r.module.xvoice.model.VoiceTapeResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Subscriber;

/**
 * This is a raw Subscriber: onNext casts each item to VoiceTapeResponse, so an item of any other
 * type throws ClassCastException.
 */
public final class VoiceBeanSubscriber extends Subscriber {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final VoicePresenter presenter;
    private final String orderId;

    public VoiceBeanSubscriber(VoicePresenter presenter, final String orderId) {
        super();
        this.presenter = presenter;
        this.orderId = orderId;
    }

    @Override
    public final void onCompleted() {

    }

    @Override
    public final void onError(final Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false,
                "353346b91a38b69d2e97456146efbcd7",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect,
                    false, "353346b91a38b69d2e97456146efbcd7");
            return;
        }
        // Reached once retryWhen in checkOrder stops retrying, so recording is not started from
        // this subscriber for this order.
        GlobalSniffer.getInstance()
            .reportDetail("xvoice", "module_init_voiceId", "type_error_network",
                "orderId:" + orderId, "");
    }

    @Override
    public final void onNext(final Object o) {
        handleVoiceBean((VoiceTapeResponse) o);
    }

    public final void handleVoiceBean(final VoiceTapeResponse voiceBean) {
        if (PatchProxy.isSupport(new Object[]{voiceBean}, this, changeQuickRedirect, false, "167bef0500cf052be2b30bd7681363a7",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{voiceBean}, this, changeQuickRedirect,
                    false, "167bef0500cf052be2b30bd7681363a7");
            return;
        }
        if (voiceBean == null) {
            GlobalSniffer.getInstance()
                .reportDetail("xvoice", "module_init_voiceId", "type_error_voicebean",
                    "orderId:" + orderId, "");
            return;
        }
        // These fields are written even when empty, while startRecord stores them only when both
        // are non-empty. An empty value here therefore still replaces the presenter's earlier one.
        presenter.voiceId = voiceBean.voiceId;
        presenter.streamUrl = voiceBean.voiceStreamUrl;
        // 启动录音
        presenter.startRecord(orderId,voiceBean.voiceId, voiceBean.voiceStreamUrl);
    }
}
