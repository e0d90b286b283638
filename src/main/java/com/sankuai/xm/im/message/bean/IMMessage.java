package com.sankuai.xm.im.message.bean;

import com.sankuai.xm.im.IMClient;

/**
 * A message as the IM client hands it to the app (as opposed to its stored row).
 */
public class IMMessage extends BaseMessage {
    /** A media message's file: where it is on the server, and its copies (normal, original, thumbnail). */
    public String url;
    public String normalUrl;
    public String originUrl;
    public String thumbnailUrl;
    /** Where the file and its thumbnail are on this device. */
    public String path;
    public String thumbnailPath;

    /** Where the normal-size copy of the image is (or will be, once downloaded) on this device. */
    public String getNormalPath() {
        return normalUrl == null ? null : IMClient.getInstance().getCacheFile(TYPE_FOLDER_IMAGE, normalUrl).getAbsolutePath();
    }

    /** The IM client's file folder kind of images. */
    private static final int TYPE_FOLDER_IMAGE = 4;
}
