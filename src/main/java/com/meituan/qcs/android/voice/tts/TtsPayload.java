/*
 * TtsPayload carries the text to speak: three strings in the fields inherited from
 * PlayerTextParams, plus an optional detail string.
 */
package com.meituan.qcs.android.voice.tts;

import com.meituan.qcs.android.voice.base.player.PlayerTextParams;
import com.meituan.robust.ChangeQuickRedirect;

public final class TtsPayload extends PlayerTextParams {
    public static ChangeQuickRedirect patchRedirect;
    public String detail;

    /**
     * detail is not set here, so it stays null.
     */
    public TtsPayload(final String primaryText, final String secondaryText, final String tertiaryText) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }

    public TtsPayload(final String primaryText, final String secondaryText, final String tertiaryText, final String detail) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.detail = detail;
    }
}
