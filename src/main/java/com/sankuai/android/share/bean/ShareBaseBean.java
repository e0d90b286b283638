package com.sankuai.android.share.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.sankuai.android.share.interfaces.IShareBase;


/**
 * What is shared: a title, a text, a link and an image (url or local path), plus the mini program
 * and media data some channels use. Handed to the share screen as a Parcelable extra.
 */
public class ShareBaseBean implements Parcelable {

    private String title;
    public String content;
    private String url;
    private String imageUrl;
    private String miniProgramId;
    private String mediaType;
    private String mediaUrl;
    private String cid;
    private String h5Content;

    /** The image is a file on this device (imageUrl holds its path). */
    public boolean isLocalImage;
    /** Same as isLocalImage, under the name the QQ channels read. */
    public boolean localImage;
    /** Only the image is shared, without a link. */
    public boolean shareImage;
    public boolean isMiniProgram;
    public boolean multiShare;
    public String bgName;
    public String buName;

    public ShareBaseBean(String title, String content) {
        this(title, content, null, null);
    }

    public ShareBaseBean(String title, String content, String url, String imageUrl) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.imageUrl = imageUrl;
    }

    protected ShareBaseBean(Parcel in) {
        title = in.readString();
        content = in.readString();
        url = in.readString();
        imageUrl = in.readString();
        miniProgramId = in.readString();
        mediaType = in.readString();
        mediaUrl = in.readString();
        cid = in.readString();
        h5Content = in.readString();
        isLocalImage = in.readByte() != 0;
        localImage = in.readByte() != 0;
        shareImage = in.readByte() != 0;
        isMiniProgram = in.readByte() != 0;
        multiShare = in.readByte() != 0;
        bgName = in.readString();
        buName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(url);
        dest.writeString(imageUrl);
        dest.writeString(miniProgramId);
        dest.writeString(mediaType);
        dest.writeString(mediaUrl);
        dest.writeString(cid);
        dest.writeString(h5Content);
        dest.writeByte((byte) (isLocalImage ? 1 : 0));
        dest.writeByte((byte) (localImage ? 1 : 0));
        dest.writeByte((byte) (shareImage ? 1 : 0));
        dest.writeByte((byte) (isMiniProgram ? 1 : 0));
        dest.writeByte((byte) (multiShare ? 1 : 0));
        dest.writeString(bgName);
        dest.writeString(buName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShareBaseBean> CREATOR = new Creator<ShareBaseBean>() {
        @Override
        public ShareBaseBean createFromParcel(Parcel in) {
            return new ShareBaseBean(in);
        }

        @Override
        public ShareBaseBean[] newArray(int size) {
            return new ShareBaseBean[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * The text put before the title and content when the share is copied as text: its link.
     */
    public String getText() {
        return url == null ? "" : url;
    }

    /**
     * The title for one channel: every channel shares the same title.
     */
    public String getTitle(IShareBase.ShareType shareType) {
        return title;
    }

    /**
     * The subject line for a channel (e.g. an email): the title.
     */
    public String getSubject(IShareBase.ShareType shareType) {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /** Same as getImageUrl. */
    public String getImgUrl() {
        return imageUrl;
    }

    /**
     * Makes the share an image from this device: the path becomes the image and is marked local.
     */
    public void setImagePath(String path) {
        this.imageUrl = path;
        this.isLocalImage = true;
        this.localImage = true;
    }

    public void setShareImage(boolean shareImage) {
        this.shareImage = shareImage;
    }

    public String getMiniProgramId() {
        return miniProgramId;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    /**
     * The media url for one channel: every channel shares the same media.
     */
    public String getChannelMediaUrl(IShareBase.ShareType shareType) {
        return mediaUrl;
    }

    public String getCid() {
        return cid;
    }

    /**
     * Whether the share carries page content of its own (so it needs no link).
     */
    public boolean hasH5Content() {
        return !TextUtils.isEmpty(h5Content);
    }

    @Override
    public String toString() {
        return "ShareBaseBean{title='" + title + "', content='" + content + "', url='" + url
                + "', imageUrl='" + imageUrl + "', isLocalImage=" + isLocalImage + ", shareImage=" + shareImage
                + ", isMiniProgram=" + isMiniProgram + '}';
    }
}
