/*
 * Holds a text to announce together with its source: the source name is stored in secondaryText,
 * the source id in tertiaryText, and the text in its own field.
 */
package com.meituan.qcs.android.voice.mt;

import com.meituan.qcs.android.voice.base.player.PlayerTextParams;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 文本播报选项
 */
public final class MtSoundSource extends PlayerTextParams {
    public static ChangeQuickRedirect patchRedirect;
    public String text;

    public MtSoundSource(String sourceName, String sourceId, String text) {
        this.secondaryText = sourceName;
        this.tertiaryText = sourceId;
        this.text = text;
    }

}
