/*
 * Holds the values sent for face verification: Gson maps each field to its JSON key, and unset
 * fields keep their defaults of an empty URL, action -1 and an empty list.
 */
package com.meituan.qcs.rider.module.face.mt;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

public final class FaceDetectResult {
    public static ChangeQuickRedirect changeQuickRedirect;


    @SerializedName("facePicUrl")
    public String facePicUrl = "";


    @SerializedName("optimalAction")
    public int optimalAction = -1;


    @SerializedName("actionList")
    public List<Integer> actionList = new ArrayList<>(1);

}
