/*
 * Describes one liveness-check step (its type, position, display text, length, detail values and
 * extra text) and lets it travel between Android components as a Parcel. The Parcel constructor
 * reads the fields in exactly the order writeToParcel writes them: order before type, then name,
 * desc, duration, actionDetail and attachment. Any field added, removed or reordered must be
 * changed in both places at once. CREATOR is what Android calls to rebuild instances from a
 * Parcel.
 */
package com.meituan.banma.bioassay.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActionBean extends BaseBean2 implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * type : int
     * comment : 检测项类型 0- 脸部位置检测 1- 眨眼 2-张嘴 3-摇摇头 10-过渡
     */
    public int type;
    /**
     * type : int
     * comment : 检测项顺序
     */
    public int order;
    /**
     * type : String
     * comment : 动作显示名称
     */
    public String name;
    /**
     * type : String
     * comment : 动作描述
     */
    public String desc;
    /**
     * type : int
     * comment : 动作时长
     */
    public int duration;
    /**
     * type : int[]
     * comment : 动作详情
     */
    public int[] actionDetail;
    /**
     * type : String
     * comment : 附加信息
     */
    public String attachment;

    // 检测项 类型
    public static final int TYPE_FACE = 0; //脸部位置检测
    public static final int TYPE_BLINK = 1; //眨眼
    public static final int TYPE_OPEN_MOUTH = 2; //张嘴
    public static final int TYPE_SHAKE_HEAD = 3; //摇摇头
    /**
     * Transition is 10, leaving a gap after 3; type is a plain int, so nothing here rejects a
     * value that matches none of these constants.
     */
    public static final int TYPE_TRANSITION = 10; //过渡

    /**
     * Leaves every field at its default (0 or null), for callers that fill the public fields
     * directly.
     */
    public ActionBean() {}

    /**
     * Required by Parcelable; newArray returns an array of the given size whose slots are all
     * null.
     */
    public static final Creator<ActionBean> CREATOR = new Creator<ActionBean>() {
        @Override
        public ActionBean createFromParcel(Parcel in) {
            return new ActionBean(in);
        }

        @Override
        public ActionBean[] newArray(int size) {
            return new ActionBean[size];
        }
    };

    public ActionBean(Parcel in) {
        // When PatchProxy reports a redirect installed in changeQuickRedirect, the call goes to
        // accessDispatch and the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, "3889470812a647abfeda896e10b57a9f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, "3889470812a647abfeda896e10b57a9f");
            return;
        }
        // order is read before type, matching writeToParcel; swapping only one side would put the
        // order value into type.
        order = in.readInt();
        type = in.readInt();
        name = in.readString();
        desc = in.readString();
        duration = in.readInt();
        // Reads the length-prefixed array written by writeIntArray, so a null actionDetail comes
        // back as null.
        actionDetail = in.createIntArray();
        attachment = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, false, "03dbe07d88b3d893ec1fe6b15a5d1028", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, false, "03dbe07d88b3d893ec1fe6b15a5d1028");
            return;
        }
        // Must stay in step with the Parcel constructor's read order.
        dest.writeInt(order);
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeInt(duration);
        dest.writeIntArray(actionDetail);
        dest.writeString(attachment);
    }
}
