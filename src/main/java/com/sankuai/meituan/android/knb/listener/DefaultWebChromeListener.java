/*
 * Abstract base for WebChromeListener. Its console-message and both file-chooser callbacks return
 * false and are declared final, so subclasses inherit these three results and cannot override
 * them.
 */
package com.sankuai.meituan.android.knb.listener;

import android.net.Uri;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class DefaultWebChromeListener implements WebChromeListener {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }

    @Override
    public final boolean openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String mediaCapture) {
        return false;
    }

    /**
     * This is the file-chooser variant that takes a Uri array callback; like openFileChooser, it
     * never invokes the callback it receives.
     */
    @Override
    public final boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        return false;
    }
}
