/*
 * Declares the routing contract for opening an order's page from a Context and an order ID. Four
 * entry points (open, start, launch, open in a new task) each pair with a builder that returns a
 * non-null Intent, and implementations decide how they differ.
 */
package com.meituan.qcs.onroad.api;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * 路由
 */
public interface IOnRoadRouter {
    void openPage(@NonNull Context context, @NonNull String orderId);

    /**
     * checkBoxStatus is nullable, so callers may pass it as null.
     */
    void openPageWithArgs(@NonNull Context context, @NonNull String orderId, @Nullable String checkBoxStatus);

    /**
     * Adds a navigation-success flag to openPageWithArgs; unlike the other methods, its parameters
     * carry no nullness annotations.
     */
    void openPageWithOptions(Context context, String orderId, String checkBoxStatus, boolean naviSuccess);

    @NonNull
    Intent buildPageIntent(@NonNull Context context, @NonNull String orderId);

    void startPage(@NonNull Context context, @NonNull String orderId);

    @NonNull
    Intent buildStartIntent(@NonNull Context context, @NonNull String orderId);

    void launchPage(@NonNull Context context, @NonNull String orderId);

    @NonNull
    Intent buildLaunchIntent(@NonNull Context context, @NonNull String orderId);

    void openPageInNewTask(@NonNull Context context, @NonNull String orderId);

    @NonNull
    Intent buildNewTaskIntent(@NonNull Context context, @NonNull String orderId);
}
