/*
 * Holds a vehicle's plate pieces plus its brand and model for the SOS flow, and splits a plate
 * string by fixed character positions. parsePlateNo fills province, city and carNo by calling the
 * three extract methods. Each extract method falls back to returning the whole input when its cut
 * throws. The has methods then test which of the fields are non-empty. Every non-trivial method
 * first asks PatchProxy whether patchRedirect routes the call elsewhere; if it does, the method
 * returns the dispatched result instead of running its own body.
 */
package com.meituan.qcs.r.android.module.sos.model;

import android.text.TextUtils;

import com.meituan.qcs.logger.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SosCarInfo {
    /**
     * Static hook passed to PatchProxy.isSupport by each guarded method to decide whether that
     * call is delegated.
     */
    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = "SosCarInfo";

    /**
     * 省缩写开始下标
     */
    private static final int PROVINCE_BEGIN = 0;
    /**
     * 城市缩写开始小标
     */
    private static final int CITY_BEGIN = PROVINCE_BEGIN + 1;
    /**
     * 省缩写长度
     */
    private static final int PROVINCE_LENGTH = 1;
    /**
     * 车牌剩下部分开始下标
     */
    private static final int CAR_NO_BEGIN = CITY_BEGIN + 1;
    /**
     * 城市缩写结束下标，不包括
     */
    private static final int CITY_END = CAR_NO_BEGIN;
    /**
     * 车牌号
     */
    public String carNo;
    /**
     * 车企品牌
     */
    public String carBrand;
    /**
     * 车企型号
     */
    public String carModel;
    /**
     * 省缩写
     */
    public String province;
    /**
     * 城市缩写
     */
    public String city;

    /**
     * @param plateNo 车牌缩写，前两位是省份/城市
     * @return 去掉省份/城市后的车牌号
     */
    public String extractCarNo(String plateNo) {
        Object[] args = {plateNo};
        if (PatchProxy.isSupport(
                args,
                this,
                patchRedirect,
                false,
                "a8783446cf212da111faffab61627baa",
                4611686018427387904L)) {
            return (String) PatchProxy
                    .accessDispatch(args, this, patchRedirect, false, "a8783446cf212da111faffab61627baa");
        }
        try {
            // Drops the first two characters, at indices 0 and 1: "AB123" gives "123", and a
            // two-character input gives an empty string.
            return plateNo.substring(CAR_NO_BEGIN, plateNo.length());
        } catch (Exception e) {
            Logger.error(TAG, "getCarNoFromPlateNo err:" + plateNo);
        }

        // Reached only when the cut throws. Input shorter than two characters raises
        // StringIndexOutOfBoundsException and null raises NullPointerException; both are caught as
        // Exception and logged, so the input itself, possibly null, is returned.
        return plateNo;
    }

    /**
     * @param plateNo 车牌缩写，前两位是省份/城市
     * @return 城市缩写
     */
    public String extractCity(String plateNo) {
        Object[] args = {plateNo};
        if (PatchProxy.isSupport(
                args,
                this,
                patchRedirect,
                false,
                "7c15e3f52bc8715e8f783097ade46bfd",
                4611686018427387904L)) {
            return (String) PatchProxy
                    .accessDispatch(args, this, patchRedirect, false, "7c15e3f52bc8715e8f783097ade46bfd");
        }
        try {
            // Takes the single character at index 1, since CITY_END equals CAR_NO_BEGIN (2):
            // "AB123" gives "B". Any input shorter than two characters fails.
            return plateNo.substring(CITY_BEGIN, CITY_END);
        } catch (Exception e) {
            Logger.error(TAG, "getCityFromPlateNo err:" + plateNo);
        }

        // Same fallback as extractCarNo: after logging, the unchanged input is returned, so a
        // one-character plate becomes its own city.
        return plateNo;
    }

    /**
     * @param plateNo 车牌缩写，前两位是省份/城市
     * @return 省级行政缩写
     */
    public String extractProvince(String plateNo) {
        Object[] args = {plateNo};
        if (PatchProxy.isSupport(
                args,
                this,
                patchRedirect,
                false,
                "fd5503be1a805fa0ed5bf7d0d09969a8",
                4611686018427387904L)) {
            return (String) PatchProxy
                    .accessDispatch(args, this, patchRedirect, false, "fd5503be1a805fa0ed5bf7d0d09969a8");
        }
        try {
            // PROVINCE_LENGTH serves as the end index here, which matches the length only because
            // PROVINCE_BEGIN is 0. "AB123" gives "A", and an empty string throws.
            return plateNo.substring(PROVINCE_BEGIN, PROVINCE_LENGTH);
        } catch (Exception e) {
            Logger.error(TAG, "getProvinceFromPlateNo err:" + plateNo);
        }

        // The fallback returns the input, so an empty or null plate sets province to that same
        // empty or null value.
        return plateNo;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public String getCarModel() {
        return carModel;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    /**
     * True when at least one of the five text fields is non-empty. TextUtils.isEmpty treats both
     * null and "" as empty, so a newly constructed instance returns false.
     */
    public boolean hasAnyInfo() {
        Object[] args = {};
        if (PatchProxy.isSupport(
                args,
                this,
                patchRedirect,
                false,
                "2502613d71968ee749fa9f96e99f4bf8",
                4611686018427387904L)) {
            return ((Boolean) PatchProxy
                    .accessDispatch(args, this, patchRedirect, false, "2502613d71968ee749fa9f96e99f4bf8"))
                    .booleanValue();
        }
        return !TextUtils
                .isEmpty(carNo) || !TextUtils.isEmpty(carBrand) || !TextUtils.isEmpty(carModel) || !TextUtils.isEmpty(
                province) || !TextUtils.isEmpty(city);
    }

    /**
     * 是否有车企品牌&型号
     *
     * @return true-有，false-无
     */
    public boolean hasBrandOrModel() {
        Object[] args = {};
        if (PatchProxy.isSupport(
                args,
                this,
                patchRedirect,
                false,
                "aa973cececdfcf2e059098b148445bdf",
                4611686018427387904L)) {
            return ((Boolean) PatchProxy
                    .accessDispatch(args, this, patchRedirect, false, "aa973cececdfcf2e059098b148445bdf"))
                    .booleanValue();
        }
        return !TextUtils.isEmpty(carBrand) || !TextUtils.isEmpty(carModel);
    }

    /**
     * 是否有车牌信息
     *
     * @return true-有，false-无
     */
    public boolean hasPlateInfo() {
        Object[] args = {};
        if (PatchProxy.isSupport(
                args,
                this,
                patchRedirect,
                false,
                "6ddf02c1b0a6956a22e83de7866fa59a",
                4611686018427387904L)) {
            return ((Boolean) PatchProxy
                    .accessDispatch(args, this, patchRedirect, false, "6ddf02c1b0a6956a22e83de7866fa59a"))
                    .booleanValue();
        }
        // Checks only the three fields that parsePlateNo writes. After parsing a one-character
        // plate, all three hold that character, so this returns true.
        return !TextUtils.isEmpty(province) || !TextUtils.isEmpty(city) || !TextUtils.isEmpty(carNo);
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    /**
     * 解析车牌号
     *
     * @param plateNo 车牌号
     */
    public void parsePlateNo(String plateNo) {
        Object[] args = {plateNo};
        if (PatchProxy.isSupport(
                args,
                this,
                patchRedirect,
                false,
                "cfe55126d36c37af3c8497de0a8ec3e1",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "cfe55126d36c37af3c8497de0a8ec3e1");
            // The early return keeps a delegated call from also overwriting the fields below.
            return;
        }
        // Each extract call reads the raw plateNo on its own, so the order of these three
        // assignments does not change the result. Brand and model are left untouched.
        province = extractProvince(plateNo);
        city = extractCity(plateNo);
        carNo = extractCarNo(plateNo);
    }
}
