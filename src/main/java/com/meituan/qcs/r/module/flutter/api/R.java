package com.meituan.qcs.r.module.flutter.api;

public final class R {

    private R() {
    }
}
