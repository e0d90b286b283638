/*
 * Holds the data for a dialog (a type code, a title, content text and two buttons) that Gson fills
 * from JSON through the @SerializedName keys and that moves between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must visit the fields in the same order:
 * cancelButton, confirmButton, content, title, type. CREATOR hands each parcel to that
 * constructor. The two constructors, writeToParcel and the creator's parseParcel first ask
 * PatchProxy whether a replacement is registered on changeQuickRedirect. If one is, they hand the
 * call over and skip their own body.
 */
package com.meituan.qcs.r.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 弹窗信息
 */
public class ApiCommonWindow implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Android rebuilds instances through this static CREATOR. createFromParcel and newArray just
     * forward to the private helpers below.
     */
    public static final Parcelable.Creator<ApiCommonWindow> CREATOR =
        new Parcelable.Creator<ApiCommonWindow>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public ApiCommonWindow createFromParcel(Parcel source) {
                return parseParcel(source);
            }

            public ApiCommonWindow[] newArray(int size) {
                return createArray(size);
            }

            private ApiCommonWindow parseParcel(Parcel source) {
                if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false, "d3b88fd4c4ceef47b264960e32b97699",
                        4611686018427387904L)) {
                    return (ApiCommonWindow) PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, false,
                            "d3b88fd4c4ceef47b264960e32b97699");
                }
                return new ApiCommonWindow(source);
            }

            private ApiCommonWindow[] createArray(int size) {
                return new ApiCommonWindow[size];
            }
        };
    @SerializedName("type")
    public int type;
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("confirmButton")
    public ApiErrorButton confirmButton;
    @SerializedName("cancelButton")
    public ApiErrorButton cancelButton;

    public ApiCommonWindow() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "07a34915ac7dc9b5131985e8634e8af5",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "07a34915ac7dc9b5131985e8634e8af5");
            return;
        }
        // Gson calls a no-arg constructor when one exists, so JSON that omits a key leaves these
        // defaults in place: non-null empty buttons, empty strings and type 0. An explicit JSON
        // null still replaces them.
        cancelButton = new ApiErrorButton();
        confirmButton = new ApiErrorButton();
        content = "";
        title = "";
        type = 0;
    }

    public ApiCommonWindow(Parcel parcel) {
        if (PatchProxy.isSupport(new Object[]{parcel}, this, changeQuickRedirect, false, "a1abc286f3e282165792cd0f68412e27",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{parcel}, this, changeQuickRedirect, false, "a1abc286f3e282165792cd0f68412e27");
            return;
        }
        // Reads must follow the write order exactly, because a Parcel carries no field names;
        // swapping two lines here shifts every later value. Each button comes back null when null
        // was written.
        this.cancelButton = parcel.readParcelable(ApiErrorButton.class.getClassLoader());
        this.confirmButton = parcel.readParcelable(ApiErrorButton.class.getClassLoader());
        this.content = parcel.readString();
        this.title = parcel.readString();
        this.type = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, flags}, this, changeQuickRedirect, false, "9f166db23b4cdc66daad905b5791a641",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dest, flags}, this, changeQuickRedirect, false, "9f166db23b4cdc66daad905b5791a641");
            return;
        }
        // This order defines the layout that the Parcel constructor reads back, so a new field
        // must go at the same position in both places. flags is passed on to the nested buttons.
        dest.writeParcelable(this.cancelButton, flags);
        dest.writeParcelable(this.confirmButton, flags);
        dest.writeString(this.content);
        dest.writeString(this.title);
        dest.writeInt(this.type);
    }
}
