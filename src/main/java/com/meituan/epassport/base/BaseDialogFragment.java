/*
 * Base for passport dialog fragments. It applies the configured theme as a frameless style,
 * creates a LoadingDialog once the view exists, and hides it on destroy.
 */
package com.meituan.epassport.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.meituan.epassport.core.error.LoadingDialog;
import com.meituan.epassport.theme.ThemeHolder;

public class BaseDialogFragment extends DialogFragment {

    protected LoadingDialog errorHandler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int themeResId = ThemeHolder.theme.themeResId;
        // -1 means no theme is configured. Passing 0 lets DialogFragment pick its default theme.
        setStyle(STYLE_NO_FRAME, themeResId == -1 ? 0 : themeResId);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        errorHandler = new LoadingDialog(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // errorHandler is still null if no view was ever created.
        if (errorHandler != null) {
            errorHandler.setLoadingShown(false);
        }
    }
}
