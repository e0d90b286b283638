// Stand-in for the QQ connect SDK interface com.tencent.tauth.IUiListener (not served by any registry).
package com.tencent.tauth;

/** Told how a QQ share or login request ended. */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
