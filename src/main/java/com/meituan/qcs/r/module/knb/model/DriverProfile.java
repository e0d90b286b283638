/*
 * Holds a driver's profile as public fields and moves it between three forms: a Driver object, a
 * JSONObject read by key, and a JSONObject written back under the same keys. The JSON reader and
 * the writer use the same key for each field, so a profile written by a() and read back by the
 * JSON constructor keeps the same values. Every method first asks PatchProxy whether a redirect is
 * installed for it; if one is, the call goes there and the method's own body is skipped.
 */
package com.meituan.qcs.r.module.knb.model;

import com.dianping.titansmodel.m;
import com.meituan.qcs.module.toolkit.UUIDProvider;
import com.meituan.qcs.driver.user.Driver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public final class DriverProfile extends m {
    /**
     * Checked and passed on by every PatchProxy call in this class; while it is null, each method
     * runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public String userName;
    public String phone;
    public String portrait;
    public String cityName;
    public String carBrandName;
    public String carPic;
    public String color;
    public String plateNo;
    public int auditStatus;
    public String carTypeName;
    public String rejectReason;
    public int cityId;
    public int driverAccountType;
    public String carCityName;
    public int hasPassword;
    public String uuid;

    /**
     * Leaves every string field null except uuid, which is set to the empty string, and every int
     * field at 0.
     */
    public DriverProfile() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1fb78a1f4d2e2d3fa8b3c3349190692e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1fb78a1f4d2e2d3fa8b3c3349190692e");
            return;
        }
        this.uuid = "";
    }

    /**
     * A null driver leaves the same defaults as the no-argument constructor: uuid is empty, the
     * other strings are null and the ints are 0. A non-null driver fills the fields from its
     * getters, fixes driverAccountType at 2 and asks UUIDProvider for uuid. rejectReason is never
     * set here, so it stays null.
     */
    public DriverProfile(Driver driver, int hasPassword) {
        if (PatchProxy.isSupport(new Object[]{driver, hasPassword}, this, changeQuickRedirect, false, "1290f8bf0d51a1714d149a9bc1b0c017", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{driver, hasPassword}, this, changeQuickRedirect, false, "1290f8bf0d51a1714d149a9bc1b0c017");
            return;
        }
        this.uuid = "";
        if (driver != null) {
            this.e = driver.getVehicleModel();
            this.b = driver.getUid();
            this.userName = driver.getMtid();
            this.portrait = driver.getMtToken();
            this.cityName = driver.getNickname();
            this.cityId = driver.getCompletedOrders();
            this.carBrandName = driver.getIdCard();
            this.carTypeName = driver.getLicense();
            this.carPic = driver.getCity();
            this.color = driver.getDistrict();
            this.plateNo = driver.getNickname();
            this.auditStatus = driver.getScore();
            this.phone = driver.getPhone();
            this.driverAccountType = 2;
            this.carCityName = driver.getAvatarUrl();
            this.hasPassword = hasPassword;
            this.uuid = UUIDProvider.getUuid();
        }
    }

    /**
     * uuid is set to the empty string before parsing, so a null object still leaves a non-null
     * uuid.
     */
    public DriverProfile(JSONObject object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, "9ad7eca28d8ae62455f476ec6cb7616e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, "9ad7eca28d8ae62455f476ec6cb7616e");
            return;
        }
        this.uuid = "";
        parseFields(object);
    }

    private void parseFields(JSONObject object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, "90be8a177ec4b3606c84cdec55d25412", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, "90be8a177ec4b3606c84cdec55d25412");
            return;
        }
        // A null object leaves every field unchanged.
        if (object == null) {
            return;
        }
        // A missing key reads as the empty string for optString and 0 for optInt. For example,
        // {"cityId":5} gives cityId 5, userName "" and auditStatus 0. A missing "uuid" therefore
        // also ends as the empty string.
        aa = object.optString("status");
        Z = object.optInt("errorCode");
        ab = object.optString("errorMsg");
        ac = object.optString("result");
        e = object.optString("token");
        c = object.optString("unionId");
        b = object.optString("userId");
        userName = object.optString("userName");
        phone = object.optString("phone");
        portrait = object.optString("portrait");
        cityName = object.optString("cityName");
        cityId = object.optInt("cityId");
        carBrandName = object.optString("carBrandName");
        carTypeName = object.optString("carTypeName");
        carPic = object.optString("carPic");
        color = object.optString("color");
        plateNo = object.optString("plateNo");
        auditStatus = object.optInt("auditStatus");
        rejectReason = object.optString("rejectReason");
        driverAccountType = object.optInt("driverAccountType");
        carCityName = object.optString("carCityName");
        hasPassword = object.optInt("hasPassword");
        uuid = object.optString("uuid");
    }

    /**
     * Writes each field into the given object under its key and overwrites any value already
     * there. A field that is still null, such as rejectReason after the Driver constructor, ends
     * with no key, because put with a null value removes the key.
     */
    @Override
    public void a(JSONObject object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, "1b304888a2ad14380abf777aee536751", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, "1b304888a2ad14380abf777aee536751");
            return;
        }
        try {
            object.put("status", aa);
            object.put("errorCode", Z);
            object.put("errorMsg", ab);
            object.put("result", ac);
            object.put("token", e);
            object.put("unionId", c);
            object.put("userId", b);
            object.put("userName", userName);
            object.put("phone", phone);
            object.put("portrait", portrait);
            object.put("cityName", cityName);
            object.put("cityId", cityId);
            object.put("carBrandName", carBrandName);
            object.put("carTypeName", carTypeName);
            object.put("carPic", carPic);
            object.put("color", color);
            object.put("plateNo", plateNo);
            object.put("auditStatus", auditStatus);
            object.put("rejectReason", rejectReason);
            object.put("driverAccountType", driverAccountType);
            object.put("carCityName", carCityName);
            object.put("hasPassword", hasPassword);
            object.put("uuid", uuid);
        } catch (JSONException ignored) {
        }
    }

    @Override
    public JSONObject a() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dedaa73c20072c8aaaea71d7e3be046e", 4611686018427387904L)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dedaa73c20072c8aaaea71d7e3be046e");
        }
        // A new object is built on each call, so changes to the returned JSON do not reach this
        // profile.
        JSONObject object = new JSONObject();
        a(object);
        return object;
    }
}
