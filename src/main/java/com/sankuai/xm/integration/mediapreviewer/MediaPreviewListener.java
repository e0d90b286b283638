package com.sankuai.xm.integration.mediapreviewer;

/**
 * Listener handed to a media previewer with what it previews.
 */
public interface MediaPreviewListener {
}
