/*
 * Abstraction of popup content: its View, a normal status text, or an abnormal state.
 */
package com.meituan.qcs.r.android.module.floatwindow.qcs;

import android.view.View;

public interface PopView {
    View getView();

    void setNormal(String str);

    void showUnnormal();
}
