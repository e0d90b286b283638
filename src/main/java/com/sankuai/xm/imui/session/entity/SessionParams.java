package com.sankuai.xm.imui.session.entity;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * How a chat session is shown: the app's extras for the session screen, whether it opens as a
 * dialog (and its height ratio), whether it came from the session list, and whether the message
 * list keeps its height while the send panel opens.
 */
public class SessionParams implements Parcelable {
    public static ChangeQuickRedirect patchRedirect;

    static final String KEY_SAVE_ENABLED = "save_enabled_";
    static final String KEY_SAVE_DIR = "save_dir_";

    public Bundle extras;
    public boolean disableListResize;
    public boolean fromSessionList;
    public boolean dialogStyle;
    public float dialogHeightRatio;

    public SessionParams() {
        extras = new Bundle();
    }

    public SessionParams(Parcel in) {
        extras = in.readBundle(getClass().getClassLoader());
        if (extras == null) {
            extras = new Bundle();
        }
        disableListResize = in.readByte() != 0;
        fromSessionList = in.readByte() != 0;
        dialogStyle = in.readByte() != 0;
        dialogHeightRatio = in.readFloat();
    }

    public void setFromSessionList(boolean fromSessionList) {
        this.fromSessionList = fromSessionList;
    }

    /** Opens the session as a dialog taking heightRatio of the screen, or full screen. */
    public void setDialogStyle(boolean dialogStyle, float heightRatio) {
        this.dialogStyle = dialogStyle;
        this.dialogHeightRatio = heightRatio;
    }

    /** Whether the media of the type (4: image) may be saved from the preview (extra "save_enabled_<type>"). */
    public boolean isSaveEnabled(int type) {
        return extras.getBoolean(KEY_SAVE_ENABLED + type, false);
    }

    /** The folder media of the type are saved into (extra "save_dir_<type>"), or null. */
    public String getSaveDir(int type) {
        return extras.getString(KEY_SAVE_DIR + type);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(extras);
        dest.writeByte((byte) (disableListResize ? 1 : 0));
        dest.writeByte((byte) (fromSessionList ? 1 : 0));
        dest.writeByte((byte) (dialogStyle ? 1 : 0));
        dest.writeFloat(dialogHeightRatio);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SessionParams> CREATOR = new Creator<SessionParams>() {
        @Override
        public SessionParams createFromParcel(Parcel in) {
            return new SessionParams(in);
        }

        @Override
        public SessionParams[] newArray(int size) {
            return new SessionParams[size];
        }
    };
}
