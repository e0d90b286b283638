package com.meituan.qcs.r.navigation.componentview.view;

import android.support.annotation.Nullable;
import android.widget.TextView;

/**
 * Text strip shared by the bottom panel and icon views. Text goes to the TextViews supplied
 * through setTextViews, and either of them may be null.
 */
public interface InfoBarView {
    /**
     * 设置上下文提示消息显示标题
     */
    void setTitleRes(int titleRes);
    
    /**
     * 设置提示消息显示大小
     *
     * @param height 显示高度 单位px
     */
    void setSize(int width, int height);
    
    /**
     * 提供的显示消息的TextView(实际显示提示消息文案)
     */
    void setTextViews(@Nullable TextView processor, @Nullable TextView liveMile);

    /**
     * 设置单个文本（可能为弹窗提示的文本）
     *
     * @param str 消息
     */
    void setText(CharSequence text);

    /**
     * 控制显示隐藏
     *
     * @param visible true为显示；false为隐藏
     */
    void setVisible(boolean visible);
}
