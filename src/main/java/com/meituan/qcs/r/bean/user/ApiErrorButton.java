/*
 * Describes one button of the common dialog, a message text and a url, filled by Gson from JSON
 * and carried between Android components as a Parcelable. The Parcel constructor reads message and
 * then url, the same order writeToParcel writes them, and CREATOR routes each parcel to that
 * constructor through parseParcel. Both constructors, writeToParcel and parseParcel first let
 * PatchProxy take the call when a replacement is registered on changeQuickRedirect.
 */
package com.meituan.qcs.r.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 通用弹窗中的按钮信息
 */

public class ApiErrorButton implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Parcelable.Creator<ApiErrorButton> CREATOR = new Parcelable.Creator<ApiErrorButton>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ApiErrorButton createFromParcel(Parcel source) {
            return parseParcel(source);
        }

        public ApiErrorButton[] newArray(int size) {
            return createArray(size);
        }

        private ApiErrorButton parseParcel(Parcel source) {
            if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false, "877e21872c67acfd4afee6b6c67f8fac",
                    4611686018427387904L)) {
                return (ApiErrorButton) PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, false,
                        "877e21872c67acfd4afee6b6c67f8fac");
            }
            return new ApiErrorButton(source);
        }

        private ApiErrorButton[] createArray(int size) {
            return new ApiErrorButton[size];
        }
    };
    @SerializedName("message")
    public String message;
    @SerializedName("url")
    public String url;

    public ApiErrorButton(Parcel parcel) {
        if (PatchProxy.isSupport(new Object[]{parcel}, this, changeQuickRedirect, false, "ff8c4e2fd8680fd6379c8e0451a695f7",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{parcel}, this, changeQuickRedirect, false, "ff8c4e2fd8680fd6379c8e0451a695f7");
            return;
        }
        // Reading message before url mirrors writeToParcel. Either string comes back null if null
        // was written.
        this.message = parcel.readString();
        this.url = parcel.readString();
    }

    public ApiErrorButton() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "23676d5d69e1cf3dfee1843612e13876",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "23676d5d69e1cf3dfee1843612e13876");
            return;
        }
        // Gson starts from this constructor, so a JSON key that is absent yields an empty string
        // rather than null. ApiCommonWindow's no-arg constructor also builds its two buttons with
        // it.
        message = "";
        url = "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, flags}, this, changeQuickRedirect, false, "70042b5ca0c82c90133fca70a77444e9",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dest, flags}, this, changeQuickRedirect, false, "70042b5ca0c82c90133fca70a77444e9");
            return;
        }
        // Changing this order needs the same change in the Parcel constructor, or message and url
        // swap on the way back.
        dest.writeString(this.message);
        dest.writeString(this.url);
    }
}
