/*
 * Carries a route-calculation error as a code, a message and optional extra text, and moves it
 * between processes through Android's Parcel. writeToParcel and the Parcel constructor handle the
 * three fields in the same order, an int then two strings, and CREATOR relies on that order to
 * rebuild an equal object. equals and hashCode both use all three fields, treating two null
 * strings as equal.
 */
package com.meituan.qcs.android.navi.base.entry;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 算路相关异常信息
 */
public final class NaviError implements Parcelable {
    /**
     * Static hook checked by PatchProxy.isSupport at the top of most methods; when a redirect is
     * reported, the call goes to PatchProxy.accessDispatch and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 异常码
     */
    public int errorCode;
    /**
     * 异常描述
     */
    public String errorMessage;
    /**
     * 附加信息
     */
    public String extra;

    /**
     * extra is not set here and stays null until it is assigned directly.
     */
    public NaviError(int errorCode, String errorMessage) {
        if (PatchProxy.isSupport(new Object[]{errorCode, errorMessage}, this, changeQuickRedirect, false,
                "d7271836ee80e18bfa7e695932d9501d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{errorCode, errorMessage}, this, changeQuickRedirect, false,
                    "d7271836ee80e18bfa7e695932d9501d");
            return;
        }
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, flags}, this, changeQuickRedirect, false,
                "ae97095e27e49e1ca4d4d7569e709960", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dest, flags}, this, changeQuickRedirect, false,
                    "ae97095e27e49e1ca4d4d7569e709960");
            return;
        }
        // Write order is errorCode, errorMessage, extra; the Parcel constructor must read in
        // exactly this order, or the values land in the wrong fields.
        dest.writeInt(this.errorCode);
        dest.writeString(this.errorMessage);
        dest.writeString(this.extra);
    }

    public NaviError(Parcel in) {
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false,
                "89c2f82f87fb308da30ddbddaabfa52a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false,
                    "89c2f82f87fb308da30ddbddaabfa52a");
            return;
        }
        // Reads back the three values written by writeToParcel; readString returns null where null
        // was written, so a null message or extra survives the trip.
        this.errorCode = in.readInt();
        this.errorMessage = in.readString();
        this.extra = in.readString();
    }

    public static final Parcelable.Creator<NaviError> CREATOR = new Parcelable.Creator<NaviError>() {
        @Override
        public NaviError createFromParcel(Parcel source) {
            if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false,
                    "58fea677050863c0a15d65b44ea46da6", 4611686018427387904L)) {
                return (NaviError) PatchProxy
                        .accessDispatch(new Object[]{source}, this, changeQuickRedirect, false,
                                "58fea677050863c0a15d65b44ea46da6");
            }
            return new NaviError(source);
        }

        @Override
        public NaviError[] newArray(int size) {
            return new NaviError[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false,
                "f2b9ea827c897e33a1a07e8e63f113f6", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false,
                    "f2b9ea827c897e33a1a07e8e63f113f6");
        }
        if (this == o) {
            return true;
        }
        // Uses a getClass comparison rather than instanceof, so only exact NaviError instances can
        // be equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        NaviError error = (NaviError) o;
        if (errorCode != error.errorCode) {
            return false;
        }
        // Two errors are equal when code, message and extra all match, with null matching only
        // null.
        return equalsNullSafe(errorMessage, error.errorMessage) && equalsNullSafe(extra, error.extra);

    }

    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false,
                "a7ef5502f65f29e71ce06c4c40b50379", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false,
                    "a7ef5502f65f29e71ce06c4c40b50379");
        }
        // Uses the same fields as equals, so equal errors hash alike; for example, code 30001 with
        // a null message and null extra gives 30001 * 31 * 31 = 28830961.
        int result = errorCode;
        result = 31 * result + (errorMessage != null ? errorMessage.hashCode() : 0);
        result = 31 * result + (extra != null ? extra.hashCode() : 0);
        return result;
    }

    private boolean equalsNullSafe(Object a, Object b) {
        if (PatchProxy.isSupport(new Object[]{a, b}, this, changeQuickRedirect, false,
                "8612f975ca01870c894456115db37606", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{a, b}, this, changeQuickRedirect, false,
                    "8612f975ca01870c894456115db37606");
        }
        // a == b covers both-null and same-reference cases; otherwise a non-null a decides through
        // its own equals, and a null a with a non-null b gives false.
        return a == b || (a != null && a.equals(b));
    }
}
