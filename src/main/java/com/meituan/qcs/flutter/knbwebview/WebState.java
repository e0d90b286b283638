package com.meituan.qcs.flutter.knbwebview;

/** Where an embedded web view is in its life: built, on screen, hidden, released. */
enum WebState {
    INIT, ONSHOW, ONHIDE, ONDESTROY
}
