/*
 * The base holding three text strings; PlayerConfig carries it to setTextParams.
 */
package com.meituan.qcs.android.voice.base.player;

/**
 * 文字参数
 */
public abstract class PlayerTextParams {
    public String primaryText;
    public String secondaryText;
    public String tertiaryText;
}
