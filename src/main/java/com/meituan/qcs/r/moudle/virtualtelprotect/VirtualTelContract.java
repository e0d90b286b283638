/*
 * Contract binding the virtual phone screen's presenter, repository and view. The presenter sends
 * an event report or resolves a number through the repository, and answers by asking the view to
 * dial or show an error code.
 */
package com.meituan.qcs.r.moudle.virtualtelprotect;

import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.r.moudle.virtualtelprotect.model.VirtualTelInfo;

import rx.Observable;

public interface VirtualTelContract {

    public interface VirtualTelPresenterContract extends Presenter<VirtualTelView> {
        void preloadVirtualTel();

        void requestVirtualTel(String virtualPhone);
    }

    public interface VirtualTelRepository {
        Observable<VirtualTelInfo> getVirtualTelNo(String orderId, String telNo);

        Observable<Object> reportChatEvent(String orderId, int orderStatus);
    }

    public interface VirtualTelView extends BaseView {
        void dialPhone(String phone);

        void showMessage(int code);
    }
}
