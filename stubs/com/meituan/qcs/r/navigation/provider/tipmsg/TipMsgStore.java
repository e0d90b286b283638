// Stands in for the navigation module's tip message store (holds the current tip and tells observers of each change).
package com.meituan.qcs.r.navigation.provider.tipmsg;

import rx.Observable;

public interface TipMsgStore {

    Observable<TipMessage> observeTipMsg();

    TipMessage getTipMsg();

    void setTipMsg(TipMessage tipMessage);
}
