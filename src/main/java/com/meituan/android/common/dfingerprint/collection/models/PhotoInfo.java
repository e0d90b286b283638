/*
 * Holds one photo's metadata for JSON output through Gson: content hash, file name, size, shooting
 * and modification times, resolution, and the camera's focal length, aperture, exposure, ISO, make
 * and model. Each JSON key comes from the @SerializedName annotation, so a Java field can be
 * renamed freely, but editing an annotation changes the output keys.
 */
package com.meituan.android.common.dfingerprint.collection.models;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public final class PhotoInfo {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * 哈希值
	 */
	@SerializedName("hash")
	public String fileHash;

	/**
	 * 照片名称
	 */
	@SerializedName("name")
	public String fileName;

	/**
	 * 照片大小
	 */
	@SerializedName("size")
	public long fileSize;
	/**
	 * 照片拍摄时间
	 */
	@SerializedName("shootTime")
	public long shootTime;

	/**
	 * 照片最后修改时间
	 */
	@SerializedName("modifyTime")
	public long modifyTime;

	/**
	 * 照片分辨率
	 */
	@SerializedName("resolution")
	public String resolution;

	/**
	 * 焦距
	 */
	@SerializedName("focal")
	public String focalLength;

	/**
	 * 光圈
	 */
	@SerializedName("aperture")
	public String aperture;

	/**
	 * 曝光时间
	 */
	@SerializedName("exposure")
	public String exposureTime;

	/**
	 * 感光度
	 */
	@SerializedName("iso")
	public String iso;

	/**
	 * 拍摄设备（相机）厂商名称
	 */
	@SerializedName("make")
	public String make;

	/**
	 * 拍摄设备（相机）型号
	 */
	@SerializedName("model")
	public String model;

}
