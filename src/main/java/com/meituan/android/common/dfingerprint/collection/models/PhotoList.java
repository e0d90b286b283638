/*
 * Plain data holder for a list of photo entries and a count, with Gson serialized names fixing the
 * JSON keys to "photoList" and "number". The count is set independently and is not derived from
 * the list's size.
 */
package com.meituan.android.common.dfingerprint.collection.models;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class PhotoList {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * 照片列表
	 */
	@SerializedName("photoList")
	public List<PhotoInfo> photoList;

	/**
	 * 照片数量
	 */
	@SerializedName("number")
	public int number;

	public final void setPhotoList(List<PhotoInfo> photoList) {
		this.photoList = photoList;
	}

	public final void setNumber(int number) {
		this.number = number;
	}

	public PhotoList(List<PhotoInfo> photoList, int number) {
		Object[] objArr = {photoList, Integer.valueOf(number)};
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		// When Robust reports a patch for this constructor, the patched version runs and the
		// fields below are left unassigned.
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a5db5d500663dfccf5c669a72b4cf57a", 4611686018427387904L)) {
			PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a5db5d500663dfccf5c669a72b4cf57a");
			return;
		}
		this.photoList = photoList;
		this.number = number;
	}
}
