package com.meituan.snare;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

/**
 * One registration with {@link ExceptionHandlerManager}: where its crash reports go, which crashes
 * it takes, and the extra facts sent with them. {@link #strategyInfo} carries the strategy's note
 * on the last decision into the report.
 */
public final class ExceptionHandlerEntry {

    /** Names the entry in reports and keys its crash counters. */
    public final String handlerName;
    public final Context context;
    public final CrashReporter reporter;
    public final CrashStrategy strategy;
    public final ExtraInfoProvider extraInfoProvider;
    public final AtomicReference<String> strategyInfo = new AtomicReference<>("");

    public ExceptionHandlerEntry(String handlerName, Context context, CrashReporter reporter, CrashStrategy strategy,
                                 ExtraInfoProvider extraInfoProvider) {
        this.handlerName = handlerName;
        this.context = context;
        this.reporter = reporter;
        this.strategy = strategy;
        this.extraInfoProvider = extraInfoProvider;
    }
}
