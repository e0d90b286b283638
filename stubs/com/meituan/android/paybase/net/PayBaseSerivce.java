// Stands in for the payment SDK's common service (com.meituan.android.paybase.net.PayBaseSerivce): the requests the
// card scanner and fingerprint check send to the payment server.
package com.meituan.android.paybase.net;

import java.util.Map;

public interface PayBaseSerivce {
    /** Uploads the last scanned card picture with the common request parameters. */
    void uploadCardPic(Map<String, String> picture, Map<String, String> requestParams);

    /** Asks whether fingerprint payment may be used with this sensor type on this device. */
    void getFingerprintVerifyStatus(String supportType, String deviceInfo);
}
