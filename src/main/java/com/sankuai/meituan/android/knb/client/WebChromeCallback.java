/*
 * Declares hooks matching WebChromeClient callbacks for file choosers, console messages and
 * JavaScript prompts, so an implementer can receive them.
 */
package com.sankuai.meituan.android.knb.client;

import android.net.Uri;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public interface WebChromeCallback {


    /**
     * Takes a callback for a single Uri, whereas onShowFileChooser below takes a callback for an
     * array of Uris.
     */
    void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture);


    boolean onShowFileChooser(
            ValueCallback<Uri[]> filePathCallback,
            WebChromeClient.FileChooserParams fileChooserParams);


    boolean onConsoleMessage(ConsoleMessage consoleMessage);


    boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result);

}
