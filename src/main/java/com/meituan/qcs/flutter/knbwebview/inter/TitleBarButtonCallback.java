package com.meituan.qcs.flutter.knbwebview.inter;

import android.support.annotation.NonNull;

import com.meituan.qcs.flutter.knbwebview.titlebar.TitleBarButton;

/** Told of each title bar button the embedded page adds or removes, to draw it on the Dart side. */
public interface TitleBarButtonCallback {

    void addKnbButton(@NonNull TitleBarButton button);

    void removeKnbButton(@NonNull TitleBarButton button);
}
