package com.meituan.qcs.r.module.xvoice;

import com.meituan.android.common.sniffer.GlobalSniffer;
import com.meituan.crtmp.XVoiceListener;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.ultrasonic.receiver.ReceiverProxy2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

// 录制过程的回调
public final class RecordCallback implements XVoiceListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "XVoicePresenter";

    private final VoicePresenter presenter;

    public RecordCallback(VoicePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onStart2() {

    }

    @Override
    public final void onStop() {

    }

    @Override
    public final void onStop2() {

    }

    @Override
    public final void onError(final int code) {

    }

    @Override
    public final void onStatusChange(final int code, final String msg) {
        if (PatchProxy.isSupport(new Object[]{code, msg}, this, changeQuickRedirect, false, "f6106529a6a10d684a1aac5af8f91a5a",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{code, msg}, this, changeQuickRedirect,
                    false, "f6106529a6a10d684a1aac5af8f91a5a");
            return;
        }
        if (code == -4006) {
            downgradeSonic(code, msg);
        }
    }

    private void downgradeSonic(final int code, final String msg) {
        if (PatchProxy.isSupport(new Object[]{code, msg}, this, changeQuickRedirect, false, "f1533cdbd3b756980d5f15d6d1bfd7aa",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{code, msg}, this, changeQuickRedirect,
                    false, "f1533cdbd3b756980d5f15d6d1bfd7aa");
            return;
        }
        ReceiverProxy2.getInstance().startRecording();

        // stop record
        XVoiceManager.getInstance().stopCurrentRecord();
        // start Record
        XVoiceManager.getInstance().restart();

        Logger.error(TAG, "downgradeSonic");
        GlobalSniffer.getInstance().reportDetail("xvoice", "module_sonic", "downgrade",
            "code:" + code + ",msg:" + msg, "");
    }

    @Override
    public final void onRecordPermissionDeny(final String s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, "1358f75ab18c27a1f681668b00b1451a",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false,
                    "1358f75ab18c27a1f681668b00b1451a");
            return;
        }
        Logger.trace(TAG, "onRecordPermissionDeny");
        presenter.setOrderId(presenter.orderId);

        if (presenter.view != null) {
            presenter.view.showContent();
        }
    }

    @Override
    public final void onRtmpBegin(final String s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, "0cdcb7c9529b2b3244c946721ef7b537",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false,
                    "0cdcb7c9529b2b3244c946721ef7b537");
            return;
        }
        Logger.trace(TAG, "xvoice onRtmpBegin:" + s);
    }

    @Override
    public final void onConnectSuccess() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "3fe4defa74f64ddc52d975dbcd7fdc0b",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false,
                    "3fe4defa74f64ddc52d975dbcd7fdc0b");
            return;
        }
        Logger.trace(TAG, "xvoice onConnectSuccess");
    }

    @Override
    public final void onConnectFailed(final int code, final String message) {
        if (PatchProxy.isSupport(new Object[]{code, message}, this, changeQuickRedirect, false, "b3fefe84ce8f29371cd8f94130872e51",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{code, message}, this, changeQuickRedirect, false,
                    "b3fefe84ce8f29371cd8f94130872e51");
            return;
        }
        Logger.trace(TAG, "code:" + code + " onConnectfailed:" + message);
    }
}
