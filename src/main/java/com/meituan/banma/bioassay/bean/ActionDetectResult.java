/*
 * Records the outcome of a single attempt at one action: the ActionBean performed, a success flag,
 * the attempt number, total time spent and time per frame. It is Parcelable, and the nested
 * ActionBean is written with writeParcelable and read back with readParcelable, so a null action
 * survives as null. The field order in writeToParcel and the Parcel constructor must match
 * exactly: action first, then isSuccess, attempts, spentTime and frameDetectTime.
 */
package com.meituan.banma.bioassay.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActionDetectResult extends BaseBean2 implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * type : ActionBean
     * comment : 执行的动作
     */
    public ActionBean bmOcrActionVO;
    /**
     * type : int
     * comment : 是否成功
     */
    public int isSuccess;
    /**
     * type : int
     * comment : 当前是第几次检测
     */
    public int attempts;
    /**
     * type : int
     * comment : 花费时间 ms
     */
    public int spentTime;

    /**
     * 每帧耗时
     */
    public int frameDetectTime;

    /**
     * isSuccess is an int rather than a boolean, so callers compare it against SUCCESS (1) or
     * ERROR (0).
     */
    public static final int SUCCESS = 1;
    public static final int ERROR = 0;

    public static final Creator<ActionDetectResult> CREATOR =
            new Creator<ActionDetectResult>() {
                @Override
                public ActionDetectResult createFromParcel(Parcel in) {
                    return new ActionDetectResult(in);
                }

                @Override
                public ActionDetectResult[] newArray(int size) {
                    return new ActionDetectResult[size];
                }
            };

    public ActionDetectResult() {}

    public ActionDetectResult(Parcel in) {
        // When PatchProxy reports a redirect, accessDispatch handles the call and the field reads
        // are skipped.
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, "e3f8a0171df184cf49227701ce9b8215", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, "e3f8a0171df184cf49227701ce9b8215");
            return;
        }
        // ActionBean's class loader lets the Parcel find ActionBean.CREATOR; this read has to come
        // first because writeToParcel writes the action first.
        bmOcrActionVO = in.readParcelable(ActionBean.class.getClassLoader());
        isSuccess = in.readInt();
        attempts = in.readInt();
        spentTime = in.readInt();
        frameDetectTime = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, false, "881291e22830ef86f7e33653188d31c6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, false, "881291e22830ef86f7e33653188d31c6");
            return;
        }
        // The same flags are passed on to the nested ActionBean's writeToParcel.
        dest.writeParcelable(bmOcrActionVO, flags);
        dest.writeInt(isSuccess);
        dest.writeInt(attempts);
        dest.writeInt(spentTime);
        dest.writeInt(frameDetectTime);
    }
}
