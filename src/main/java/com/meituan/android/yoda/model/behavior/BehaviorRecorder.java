package com.meituan.android.yoda.model.behavior;

import android.view.View;

import com.meituan.android.yoda.model.behavior.collection.BehaviorCollector;

/**
 * Hands what the user types on a verification screen to the behaviour collector, one record a
 * change, marked with the input (view id) it was typed in.
 */
public final class BehaviorRecorder {
    private BehaviorRecorder() {
    }

    public static void record(View input, String text) {
        BehaviorCollector.getInstance().recordText(text, input == null ? View.NO_ID : input.getId());
    }
}
