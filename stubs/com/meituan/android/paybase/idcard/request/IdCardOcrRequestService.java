// Stands in for the payment SDK's ID card OCR service (com.meituan.android.paybase.idcard.request.IdCardOcrRequestService):
// the requests of the ID card flow; NetworkManager creates it, and the answers go to the caller's RequestListener.
package com.meituan.android.paybase.idcard.request;

public interface IdCardOcrRequestService {
    /** Whether the named user has passed real-name authentication (answer: AuthenticationInfo). */
    void getAuthentication(String userName);

    /** Uploads one side of the ID card (Base64 JPEG). */
    void uploadIDImg(String image, String userName);

    /** Uploads the photo of the user holding the card (Base64 JPEG). */
    void uploadHandheldImg(String image, String userName);

    /** Confirms the two uploaded sides for the user. */
    void authenticate(String front, String back, String userName);
}
