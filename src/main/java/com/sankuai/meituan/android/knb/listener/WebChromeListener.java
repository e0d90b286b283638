package com.sankuai.meituan.android.knb.listener;

import android.net.Uri;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * Lets the app take over what the page asks of the browser chrome: console lines and file
 * choosers. Each returns whether the app handled it.
 */
public interface WebChromeListener {

    boolean onConsoleMessage(ConsoleMessage consoleMessage);

    boolean openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String mediaCapture);

    boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
}
