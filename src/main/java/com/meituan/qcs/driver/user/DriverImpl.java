/*
 * Keeps one driver profile in memory as a QcsDriver loaded from DriverCacheImpl, and serves the
 * Driver interface by reading and writing its fields. Most setters change a field only when the
 * new value differs, then save the whole object through driverCache and write a trace line. The
 * mtId, token and company code are also mirrored into UserStore, and their getters fall back to
 * UserStore when the in-memory value is empty; isLogin builds on that fallback. Changes to the
 * driver id, city id, dispatch type, account status and work flag reach their listener lists
 * through runOnMainThread. Login events are delivered right away on the calling thread. Most
 * methods open with a PatchProxy guard that can route the call elsewhere.
 */
package com.meituan.qcs.driver.user;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.android.common.sniffer.GlobalSniffer;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.bean.user.AccountStatus;
import com.meituan.qcs.r.bean.user.DispatchType;
import com.meituan.qcs.r.user.bean.DefaultQcsDriver;
import com.meituan.qcs.r.user.bean.PairHolder;
import com.meituan.qcs.r.user.bean.QcsDriver;
import com.meituan.qcs.r.user.cache.DriverCache;
import com.meituan.qcs.r.user.cache.DriverCacheImpl;
import com.meituan.qcs.r.user.listener.AccountStatusListener;
import com.meituan.qcs.r.user.listener.CountChangeListener;
import com.meituan.qcs.r.user.listener.DispatchTypeListener;
import com.meituan.qcs.r.user.listener.DriverIdListener;
import com.meituan.qcs.r.user.listener.LoginStateListener;
import com.meituan.qcs.r.user.listener.WorkStatusListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The driver field is replaced in only two places: clearSession swaps in a default object, and
 * initData reloads it from the cache when it is null. All other writes mutate the existing object
 * in place.
 */
public final class DriverImpl implements Driver {
    /**
     * PatchProxy.isSupport reads this static field at the top of most methods. The ordinary method
     * bodies below run only when isSupport returns false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every Logger call in this class uses this tag, so all of its trace and error lines can be
     * filtered together.
     */
    private static final String TAG = "DriverImpl";

    /**
     * All six listener lists are package-visible and filled with CopyOnWriteArrayList in the
     * constructor. A notify loop can therefore run while another thread adds or removes a
     * listener, without a ConcurrentModificationException.
     */
    List<AccountStatusListener> accountStatusListeners;
    List<DispatchTypeListener> dispatchTypeListeners;
    List<WorkStatusListener> workStatusListeners;
    List<LoginStateListener> loginListeners;
    List<DriverIdListener> driverIdListeners;
    /**
     * These CountChangeListener entries receive onCountChanged(oldCityId, cityId) whenever
     * setDriverLevel stores a different city id.
     */
    List<CountChangeListener> cityListeners;
    /**
     * Bound to the main Looper in the constructor. runOnMainThread posts to it only when it is
     * called from some other thread.
     */
    private Handler mainHandler;

    /**
     * Every getter reads this object. Setters mutate it and then pass the same instance to
     * driverCache.saveDriver. It is annotated non-null, yet initData still checks it for null
     * before use.
     */
    @NonNull
    QcsDriver driver;
    /**
     * Supplies the starting driver through getDriver and stores the whole object through
     * saveDriver after each accepted change, including the default object written by clearSession.
     */
    @NonNull
    DriverCache driverCache;


    /**
     * Builds the empty listener lists, the main-thread handler and the cache, then loads the
     * driver. Every getter works straight after construction, without initData having run.
     */
    public DriverImpl() {
        // When isSupport reports a redirect for this method, accessDispatch handles the call and
        // the rest of the body is skipped. The same two-step guard opens most methods in this
        // class.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "67df6ff3e57c6bd349e0da77425c293e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "67df6ff3e57c6bd349e0da77425c293e");
            return;
        }
        // CopyOnWriteArrayList copies its array on each add or remove. A for-each loop over it
        // walks a snapshot taken when the loop starts, so a listener that unregisters itself
        // during its own callback does not disturb the loop.
        accountStatusListeners = new CopyOnWriteArrayList<>();
        dispatchTypeListeners = new CopyOnWriteArrayList<>();
        workStatusListeners = new CopyOnWriteArrayList<>();
        loginListeners = new CopyOnWriteArrayList<>();
        driverIdListeners = new CopyOnWriteArrayList<>();
        cityListeners = new CopyOnWriteArrayList<>();

        // Uses getMainLooper rather than the current thread's looper, so posted notifications
        // always run on the main thread, whichever thread built this object.
        mainHandler = new Handler(Looper.getMainLooper());
        driverCache = new DriverCacheImpl();
        // Must follow the driverCache assignment, because the initial driver comes from the cache.
        // Whatever getDriver returns becomes the object every getter reads.
        driver = driverCache.getDriver();
    }

    /**
     * Hands out the live cityListeners list itself, not a copy. Anything a caller adds to or
     * removes from it changes who receives city id notifications. The raw List type drops the
     * element type.
     */
    public static List getCityListeners(DriverImpl driverImpl) {
        return driverImpl.cityListeners;
    }

    /**
     * Returns the live dispatchTypeListeners list. Unlike addDispatchTypeListener, additions made
     * directly through it skip the duplicate check.
     */
    public static List getDispatchTypeListeners(DriverImpl driverImpl) {
        return driverImpl.dispatchTypeListeners;
    }

    /**
     * Returns the live workStatusListeners list. Direct additions bypass the contains check in
     * addWorkStatusListener.
     */
    public static List getWorkStatusListeners(DriverImpl driverImpl) {
        return driverImpl.workStatusListeners;
    }

    /**
     * Returns the live accountStatusListeners list. Direct additions bypass the contains check in
     * addAccountStatusListener.
     */
    public static List getAccountStatusListeners(DriverImpl driverImpl) {
        return driverImpl.accountStatusListeners;
    }

    /**
     * Returns the live driverIdListeners list that notifyDriverIdChanged walks.
     */
    public static List getDriverIdListeners(DriverImpl driverImpl) {
        return driverImpl.driverIdListeners;
    }

    /**
     * Returns the in-memory driver id. When TextUtils.isEmpty reports it null or empty, the value
     * stored in UserStore is returned instead.
     */
    @Override
    public final String getUid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c5bed4d663c9d8e4f7a3730a60debad3", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c5bed4d663c9d8e4f7a3730a60debad3");
        }
        String uid = driver.getDriverId();
        if (!TextUtils.isEmpty(uid)) {
            return uid;
        }
        // fall back to the persisted value
        return UserStore.getUid();
    }

    /**
     * Compares only against the in-memory id, not the UserStore value that getUid falls back to.
     * So when the driver's id is empty, any non-empty uid counts as a change, even if UserStore
     * already holds it. On a change it updates the driver, saves it, mirrors the id into UserStore
     * and notifies DriverIdListeners.
     */
    @Override
    public final void setUid(String uid) {
        if (PatchProxy.isSupport(new Object[]{uid}, this, changeQuickRedirect, false, "d4b9651c7105cb84318529d734ec3812", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{uid}, this, changeQuickRedirect, false, "d4b9651c7105cb84318529d734ec3812");
            return;
        }
        // Read before setDriverId so the listeners receive the previous id alongside the new one.
        String oldUid = driver.getDriverId();
        if (!TextUtils.equals(uid, oldUid)) {
            driver.setDriverId(uid);
            driverCache.saveDriver(driver);
            UserStore.setUid(uid);
            // Delivery goes through runOnMainThread. Off the main thread, listeners see the change
            // only after this method has returned and logged.
            notifyDriverIdChanged(oldUid, uid);
            Logger.trace(TAG, "setDriverId,id:" + uid + ",oldId:" + oldUid);
        }
    }

    /**
     * Returns the user name field of the driver, which is the field setMtid writes.
     */
    @Override
    public final String getMtid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d0096d88eda58d8b7dbe8e1ee048657b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d0096d88eda58d8b7dbe8e1ee048657b");
        }
        return driver.getUserName();
    }

    /**
     * Writes the user name field only when TextUtils.equals says it differs, so null to null is
     * not a change, then saves the driver. No listener is told.
     */
    @Override
    public final void setMtid(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false, "07890fa47c442ac9c64338c437a9ed97", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, false, "07890fa47c442ac9c64338c437a9ed97");
            return;
        }
        if (!TextUtils.equals(name, driver.getUserName())) {
            driver.setUserName(name);
            driverCache.saveDriver(driver);
            Logger.trace(TAG, "setDriverName,name:" + name);
        }
    }

    /**
     * Returns the portrait field. The value stored by updateMtInfo's token is a separate field,
     * read through getVehicleModel.
     */
    @Override
    public final String getMtToken() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ad1500d19d96d6914830b15e9af83237", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ad1500d19d96d6914830b15e9af83237");
        }
        return driver.getPortrait();
    }

    /**
     * Updates the portrait field and saves the driver when it differs. Passing the current value
     * does nothing, not even logging.
     */
    @Override
    public final void setMtToken(String portrait) {
        if (PatchProxy.isSupport(new Object[]{portrait}, this, changeQuickRedirect, false, "a0c5049084c3d1c528e3ab6bf834f0d8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{portrait}, this, changeQuickRedirect, false, "a0c5049084c3d1c528e3ab6bf834f0d8");
            return;
        }
        if (!TextUtils.equals(portrait, driver.getPortrait())) {
            driver.setPortrait(portrait);
            driverCache.saveDriver(driver);
            Logger.trace(TAG, "setDriverPortrait,driverPortrait:" + portrait);
        }
    }

    /**
     * Returns the phone field. The company code that updateMtInfo and createMtInfo store is read
     * back through getVehicleColor instead.
     */
    @Override
    public final String getCompanyCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d546fe4cf6bce498de343f2402691561", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d546fe4cf6bce498de343f2402691561");
        }
        return driver.getPhone();
    }

    /**
     * Writes the phone field and saves only on a difference. Nothing is mirrored into UserStore.
     */
    @Override
    public final void setCompanyCode(String phone) {
        if (PatchProxy.isSupport(new Object[]{phone}, this, changeQuickRedirect, false, "d01371bc058a61ff5152cd57d7335969", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{phone}, this, changeQuickRedirect, false, "d01371bc058a61ff5152cd57d7335969");
            return;
        }
        if (!TextUtils.equals(phone, driver.getPhone())) {
            driver.setPhone(phone);
            driverCache.saveDriver(driver);
            Logger.trace(TAG, "setDriverPhone,driverPhone:" + phone);
        }
    }

    /**
     * Reports the driver's work flag as stored; goOffline and goOnline are the only methods here
     * that change it.
     */
    @Override
    public final boolean isOnline() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ef5bf95c5b8294ac7f49902f216a3aca", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ef5bf95c5b8294ac7f49902f216a3aca")).booleanValue();
        }
        return driver.isWorkOn();
    }

    /**
     * Acts only while the work flag is false. It sets the flag to true, saves, and notifies
     * WorkStatusListeners with true. A second call while the flag is already true is a no-op and
     * sends no event.
     */
    @Override
    public final void goOffline() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1ff0c6bc472ee9c8b5d7e0a903b0a8a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1ff0c6bc472ee9c8b5d7e0a903b0a8a2");
            return;
        }
        if (!driver.isWorkOn()) {
            driver.setIsWorkOn(true);
            driverCache.saveDriver(driver);
            notifyWorkStatusChanged(true);
            Logger.trace(TAG, "setWorkStatusOn,notify:");
        }
    }

    /**
     * Acts only while the work flag is true. It clears the flag, saves, and notifies
     * WorkStatusListeners with false. Repeated calls after that send nothing.
     */
    @Override
    public final void goOnline() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "35e856005e77dc8053241ed275a2c213", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "35e856005e77dc8053241ed275a2c213");
            return;
        }
        if (driver.isWorkOn()) {
            driver.setIsWorkOn(false);
            driverCache.saveDriver(driver);
            notifyWorkStatusChanged(false);
            Logger.trace(TAG, "setWorkStatusOff,notify:");
        }
    }

    /**
     * Writes the carCityName field, the same field setCity writes and getAvatarUrl reads.
     * Whichever of the two was called last decides that value.
     */
    @Override
    public final void setAvatar(String cityName) {
        if (PatchProxy.isSupport(new Object[]{cityName}, this, changeQuickRedirect, false, "b37fb875c8e8f438f92f53ed1003018c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cityName}, this, changeQuickRedirect, false, "b37fb875c8e8f438f92f53ed1003018c");
            return;
        }
        if (!TextUtils.equals(cityName, driver.getCarCityName())) {
            driver.setCarCityName(cityName);
            driverCache.saveDriver(driver);
            Logger.trace(TAG, "setDriverCityName,cityName:" + cityName);
        }
    }

    /**
     * Returns the cityName field. No method of this class writes it, so it holds whatever the
     * cached or default driver carried.
     */
    @Override
    public final String getCityName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4d5ce6ca6876df0e73fe1c67a66ca4e2", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4d5ce6ca6876df0e73fe1c67a66ca4e2");
        }
        return driver.getCityName();
    }

    /**
     * Stores a new city id and tells cityListeners the old and new values. For example, stored 10
     * and setDriverLevel(20) saves 20, then posts onCountChanged(10, 20). A second call with 20
     * finds no difference and sends nothing.
     */
    @Override
    public final void setDriverLevel(int cityId) {
        if (PatchProxy.isSupport(new Object[]{cityId}, this, changeQuickRedirect, false, "5722bc7c1161a733b8d4daa30d80a5ca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cityId}, this, changeQuickRedirect, false, "5722bc7c1161a733b8d4daa30d80a5ca");
            return;
        }
        // Captured before setCityId so the notification can carry the previous id.
        int oldCityId = this.driver.getCityId();
        if (oldCityId != cityId) {
            this.driver.setCityId(cityId);
            driverCache.saveDriver(this.driver);
            notifyDriverCityIdChanged(oldCityId, cityId);
            Logger.trace(TAG, "setDriverCityId,cityId:" + cityId);
        }
    }

    /**
     * Returns the driver's city id. First it runs checkCityId, which reports a logged-in driver
     * whose city id is 0. For example, a logged-in driver with city id 0 triggers one sniffer
     * report and still gets 0 back.
     */
    @Override
    public final int getCompletedOrders() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e1eaca5ca685a42e6fff7778504a765a", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e1eaca5ca685a42e6fff7778504a765a")).intValue();
        }
        int cityId = driver.getCityId();
        checkCityId(cityId);
        return cityId;
    }

    /**
     * Writes carBrandName, which getIdCard reads back, and saves only when the value differs.
     */
    @Override
    public final void setNickname(String carBrandName) {
        if (PatchProxy.isSupport(new Object[]{carBrandName}, this, changeQuickRedirect, false, "0592842f38e742397ca7f00a3e343fd2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{carBrandName}, this, changeQuickRedirect, false, "0592842f38e742397ca7f00a3e343fd2");
            return;
        }
        if (!TextUtils.equals(driver.getCarBrandName(), carBrandName)) {
            driver.setCarBrandName(carBrandName);
            driverCache.saveDriver(driver);
            Logger.trace(TAG, "setCarBrandName,carBrandName:" + carBrandName);
        }
    }

    /**
     * Returns the carBrandName field written by setNickname.
     */
    @Override
    public final String getIdCard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "69b55050995c5fed35447843186732cf", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "69b55050995c5fed35447843186732cf");
        }
        return driver.getCarBrandName();
    }

    /**
     * Writes carTypeName, which getLicense returns, and saves only on a difference.
     */
    @Override
    public final void setCarBrand(String carTypeName) {
        if (PatchProxy.isSupport(new Object[]{carTypeName}, this, changeQuickRedirect, false, "f25641880d1e3060f62430b67d7dee7a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{carTypeName}, this, changeQuickRedirect, false, "f25641880d1e3060f62430b67d7dee7a");
            return;
        }
        if (!TextUtils.equals(driver.getCarTypeName(), carTypeName)) {
            driver.setCarTypeName(carTypeName);
            driverCache.saveDriver(driver);

            Logger.trace(TAG, "setCarTypeName,carTypeName:" + carTypeName);
        }
    }

    /**
     * Returns the carTypeName field written by setCarBrand.
     */
    @Override
    public final String getLicense() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ad5eb7a80e98abc3e5a36a325938a915", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ad5eb7a80e98abc3e5a36a325938a915");
        }
        return driver.getCarTypeName();
    }

    /**
     * Writes carPic, which getCity returns, saving only when it differs.
     */
    @Override
    public final void setCarPlate(String carPic) {
        if (PatchProxy.isSupport(new Object[]{carPic}, this, changeQuickRedirect, false, "bbf04cd8a7c747cdab6b0c2c749f034c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{carPic}, this, changeQuickRedirect, false, "bbf04cd8a7c747cdab6b0c2c749f034c");
            return;
        }
        if (!TextUtils.equals(driver.getCarPic(), carPic)) {
            driver.setCarPic(carPic);
            driverCache.saveDriver(driver);
            Logger.trace(TAG, "setCarPic,carPic:" + carPic);
        }
    }

    /**
     * Returns the carPic field written by setCarPlate.
     */
    @Override
    public final String getCity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0c9a931de25c2201b4b450b8a6cd960b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0c9a931de25c2201b4b450b8a6cd960b");
        }
        return driver.getCarPic();
    }

    /**
     * Writes the color field, which getDistrict returns, saving only when it differs.
     */
    @Override
    public final void setRealName(String color) {
        if (PatchProxy.isSupport(new Object[]{color}, this, changeQuickRedirect, false, "875e603eb1ae6ac7965aea746b31ba62", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{color}, this, changeQuickRedirect, false, "875e603eb1ae6ac7965aea746b31ba62");
            return;
        }
        if (!TextUtils.equals(driver.getColor(), color)) {
            driver.setColor(color);
            driverCache.saveDriver(driver);
            Logger.trace(TAG, "setCarColor,carColor:" + color);
        }
    }

    /**
     * Returns the color field written by setRealName.
     */
    @Override
    public final String getDistrict() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4b6e112b172a6f5f3503517e886f4b9e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4b6e112b172a6f5f3503517e886f4b9e");
        }
        return driver.getColor();
    }

    /**
     * Writes plateNo, which getNickname returns, saving only when it differs.
     */
    @Override
    public final void setIdCard(String plateNo) {
        if (PatchProxy.isSupport(new Object[]{plateNo}, this, changeQuickRedirect, false, "ee2ddcefd5af1e19b0082ceeecad17d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{plateNo}, this, changeQuickRedirect, false, "ee2ddcefd5af1e19b0082ceeecad17d9");
            return;
        }
        if (!TextUtils.equals(driver.getPlateNo(), plateNo)) {
            driver.setPlateNo(plateNo);
            driverCache.saveDriver(driver);
            Logger.trace(TAG, "setPlateNo,plateNo:" + plateNo);
        }
    }

    /**
     * Returns the plateNo field written by setIdCard.
     */
    @Override
    public final String getNickname() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "24edfaa7ad322a006bfa4d81aef1d4de", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "24edfaa7ad322a006bfa4d81aef1d4de");
        }
        return driver.getPlateNo();
    }

    /**
     * Writes rejectReason, which getPhone returns, saving only when it differs.
     */
    @Override
    public final void setLicense(String rejectReason) {
        if (PatchProxy.isSupport(new Object[]{rejectReason}, this, changeQuickRedirect, false, "a8194221438cb8d1967e58cfe97145c8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{rejectReason}, this, changeQuickRedirect, false, "a8194221438cb8d1967e58cfe97145c8");
            return;
        }
        if (!TextUtils.equals(driver.getRejectReason(), rejectReason)) {
            driver.setRejectReason(rejectReason);
            driverCache.saveDriver(driver);

            Logger.trace(TAG, "setRejectReason,rejectReason:" + rejectReason);
        }
    }

    /**
     * Returns the rejectReason field written by setLicense.
     */
    @Override
    public final String getPhone() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "52cd347936937ceeef3bf5a35cecf5e4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "52cd347936937ceeef3bf5a35cecf5e4");
        }
        return driver.getRejectReason();
    }

    /**
     * Returns carCityName, the field both setAvatar and setCity write.
     */
    @Override
    public final String getAvatarUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8227e206af6b6a4ea014cf4ba69e6774", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8227e206af6b6a4ea014cf4ba69e6774");
        }
        return driver.getCarCityName();
    }

    /**
     * Same field as setAvatar. Comparison, save and trace follow the same pattern, and only the
     * log label differs.
     */
    @Override
    public final void setCity(String carCityName) {
        if (PatchProxy.isSupport(new Object[]{carCityName}, this, changeQuickRedirect, false, "c2fb5cbb842ac6b0d4ef5b6aef2a708f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{carCityName}, this, changeQuickRedirect, false, "c2fb5cbb842ac6b0d4ef5b6aef2a708f");
            return;
        }
        if (!TextUtils.equals(driver.getCarCityName(), carCityName)) {
            driver.setCarCityName(carCityName);
            driverCache.saveDriver(driver);
            Logger.trace(TAG, "setCarCityName,carCityName:" + carCityName);
        }
    }

    /**
     * Stores auditStatus as an int compared with !=, saving only on change. getScore reads it
     * back.
     */
    @Override
    public final void setWorkMode(int auditStatus) {
        if (PatchProxy.isSupport(new Object[]{auditStatus}, this, changeQuickRedirect, false, "a7d68fa95bf0f66b0ac420df80274943", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{auditStatus}, this, changeQuickRedirect, false, "a7d68fa95bf0f66b0ac420df80274943");
            return;
        }
        if (this.driver.getAuditStatus() != auditStatus) {
            this.driver.setAuditStatus(auditStatus);
            driverCache.saveDriver(this.driver);
            Logger.trace(TAG, "setAuditStatus,auditStatus:" + auditStatus);
        }
    }

    /**
     * Returns the auditStatus field written by setWorkMode.
     */
    @Override
    public final int getScore() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5e4aa1574bc0537561a6939ae120d952", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5e4aa1574bc0537561a6939ae120d952")).intValue();
        }
        return driver.getAuditStatus();
    }

    /**
     * Stores banStatus when it differs and saves. getRating reads it back. No listener is
     * notified.
     */
    @Override
    public final void setCityId(int banStatus) {
        if (PatchProxy.isSupport(new Object[]{banStatus}, this, changeQuickRedirect, false, "75e2e9665f00022b563370460a6d1c7b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{banStatus}, this, changeQuickRedirect, false, "75e2e9665f00022b563370460a6d1c7b");
            return;
        }
        if (this.driver.getBanStatus() != banStatus) {
            this.driver.setBanStatus(banStatus);
            driverCache.saveDriver(this.driver);
            Logger.trace(TAG, "setAuditStatus,banStatus:" + banStatus);
        }
    }

    /**
     * Returns the banStatus field written by setCityId.
     */
    @Override
    public final int getRating() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e75dc5841b1eebfcab6d1c782026f154", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e75dc5841b1eebfcab6d1c782026f154")).intValue();
        }
        return driver.getBanStatus();
    }

    /**
     * Stores regStatus when it differs and saves. getServiceLevel reads it back.
     */
    @Override
    public final void setVehicleType(int regStatus) {
        if (PatchProxy.isSupport(new Object[]{regStatus}, this, changeQuickRedirect, false, "d4edd3db455b8b13696220618174a3e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{regStatus}, this, changeQuickRedirect, false, "d4edd3db455b8b13696220618174a3e3");
            return;
        }
        if (this.driver.getRegStatus() != regStatus) {
            this.driver.setRegStatus(regStatus);
            driverCache.saveDriver(this.driver);
            Logger.trace(TAG, "setAuditStatus,regStatus:" + regStatus);
        }
    }

    /**
     * Returns the regStatus field written by setVehicleType.
     */
    @Override
    public final int getServiceLevel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a73cf8256c1c5f4ff038b76486b5ddc6", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a73cf8256c1c5f4ff038b76486b5ddc6")).intValue();
        }
        return driver.getRegStatus();
    }

    /**
     * Stores providerId when it differs and saves. getCarSeats returns it.
     */
    @Override
    public final void setRating(int providerId) {
        if (PatchProxy.isSupport(new Object[]{providerId}, this, changeQuickRedirect, false, "4e5f7cf595b050d9196b1f3e0e21aafc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{providerId}, this, changeQuickRedirect, false, "4e5f7cf595b050d9196b1f3e0e21aafc");
            return;
        }
        if (this.driver.getProviderId() != providerId) {
            this.driver.setProviderId(providerId);
            driverCache.saveDriver(this.driver);
            Logger.trace(TAG, "setProviderId:" + providerId);
        }
    }

    /**
     * Returns the providerId field written by setRating.
     */
    @Override
    public final int getCarSeats() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4949e3996db22e7b2f14dc05335a8292", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4949e3996db22e7b2f14dc05335a8292")).intValue();
        }
        return driver.getProviderId();
    }

    /**
     * Stores providerName when TextUtils.equals finds a difference, then saves. getCarBrand
     * returns it.
     */
    @Override
    public final void setDistrict(String providerName) {
        if (PatchProxy.isSupport(new Object[]{providerName}, this, changeQuickRedirect, false, "e602579b26fb55891b1366343ac024be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{providerName}, this, changeQuickRedirect, false, "e602579b26fb55891b1366343ac024be");
            return;
        }
        if (!TextUtils.equals(driver.getProviderName(), providerName)) {
            driver.setProviderName(providerName);
            driverCache.saveDriver(driver);
            Logger.trace(TAG, "setProviderName,providerName:" + providerName);
        }
    }

    /**
     * Returns the providerName field written by setDistrict.
     */
    @Override
    public final String getCarBrand() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ff796e43a480d3eae987859a0226183d", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ff796e43a480d3eae987859a0226183d");
        }
        return driver.getProviderName();
    }

    /**
     * Stores providerCount when it differs and saves. getVehicleType returns it.
     */
    @Override
    public final void setScore(int providerCount) {
        if (PatchProxy.isSupport(new Object[]{providerCount}, this, changeQuickRedirect, false, "c7b8452c355dcecb5bcf483b1dcb5874", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{providerCount}, this, changeQuickRedirect, false, "c7b8452c355dcecb5bcf483b1dcb5874");
            return;
        }
        if (this.driver.getProviderCount() != providerCount) {
            this.driver.setProviderCount(providerCount);
            driverCache.saveDriver(this.driver);
            Logger.trace(TAG, "setProviderCount:" + providerCount);
        }
    }

    /**
     * Returns the providerCount field written by setScore.
     */
    @Override
    public final int getVehicleType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "553844020c04223f4f0623a9b88dbf46", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "553844020c04223f4f0623a9b88dbf46")).intValue();
        }
        return driver.getProviderCount();
    }

    /**
     * May return null. isAccountStatusChanged treats a null stored status as different from any
     * incoming one.
     */
    @Override
    public final AccountStatus getAccountStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c204cd443764dad9aa8f05226f657716", 4611686018427387904L)) {
            return (AccountStatus) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c204cd443764dad9aa8f05226f657716");
        }
        return driver.getAccountStatus();
    }

    /**
     * status must not be null, because both isAccountStatusChanged and the trace line call name()
     * on it. On a change it stores, saves and notifies AccountStatusListeners.
     */
    @Override
    public final void setAccountStatus(AccountStatus status) {
        if (PatchProxy.isSupport(new Object[]{status}, this, changeQuickRedirect, false, "024f7bb946cf95ef4f1dd0b712137bb7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{status}, this, changeQuickRedirect, false, "024f7bb946cf95ef4f1dd0b712137bb7");
            return;
        }
        AccountStatus oldStatus = driver.getAccountStatus();
        // Compared by name() rather than by reference. A null old status always counts as changed,
        // so the first status ever set is always announced.
        if (isAccountStatusChanged(oldStatus, status)) {
            driver.setAccountStatus(status);
            driverCache.saveDriver(driver);
            // Runs the listeners on the main thread, inline when already there, otherwise by
            // posting to mainHandler.
            notifyAccountStatusChanged(status);
            Logger.trace(TAG, "setAccountStatus,notify:" + status.name());
        }
    }

    /**
     * Compares with !=, that is by reference. On a change it stores, saves and notifies
     * DispatchTypeListeners through runOnMainThread. The trace line then calls name() on the new
     * type.
     */
    @Override
    public final void setDispatchType(DispatchType type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, "37e99318cc2e0ed75af8e9ff826eec1a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, "37e99318cc2e0ed75af8e9ff826eec1a");
            return;
        }
        if (driver.getDispatchType() != type) {
            driver.setDispatchType(type);
            driverCache.saveDriver(driver);
            notifyDispatchTypeChanged(type);
            Logger.trace(TAG, "setDispatchType,notify:" + type.name());
        }
    }

    /**
     * Returns the stored dispatch type, which setDispatchType is the only method here to change.
     */
    @Override
    public final DispatchType getDispatchType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e9aee409132d8d4046abb7d252ca0d8f", 4611686018427387904L)) {
            return (DispatchType) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e9aee409132d8d4046abb7d252ca0d8f");
        }
        return driver.getDispatchType();
    }

    /**
     * Returns the receiveDistance field written by setServiceLevel.
     */
    @Override
    public final int getWorkMode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1f8d552862cdf72a4a67defe45cab689", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1f8d552862cdf72a4a67defe45cab689")).intValue();
        }
        return driver.getReceiveDistance();
    }

    /**
     * Stores receiveDistance when the int differs and saves. getWorkMode reads it back.
     */
    @Override
    public final void setServiceLevel(int receiveDistance) {
        if (PatchProxy.isSupport(new Object[]{receiveDistance}, this, changeQuickRedirect, false, "d03165aad61f7fd1ecb63c1cc44fe483", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{receiveDistance}, this, changeQuickRedirect, false, "d03165aad61f7fd1ecb63c1cc44fe483");
            return;
        }
        if (this.driver.getReceiveDistance() != receiveDistance) {
            this.driver.setReceiveDistance(receiveDistance);
            driverCache.saveDriver(this.driver);
            Logger.trace(TAG, "setReceiveDistance,receiveDistance:" + receiveDistance);
        }
    }

    /**
     * Stores driverManagementType when it differs and saves. getCityId reads it back.
     */
    @Override
    public final void setCarSeats(int driverManagementType) {
        if (PatchProxy.isSupport(new Object[]{driverManagementType}, this, changeQuickRedirect, false, "25e50493b623625d3b82e9456f6cb6c8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{driverManagementType}, this, changeQuickRedirect, false, "25e50493b623625d3b82e9456f6cb6c8");
            return;
        }
        if (this.driver.getDriverManagementType() != driverManagementType) {
            this.driver.setDriverManagementType(driverManagementType);
            driverCache.saveDriver(this.driver);
            Logger.trace(TAG, "setDriverManagementType,driverManagementType:" + driverManagementType);
        }
    }

    /**
     * Returns the driverManagementType field written by setCarSeats.
     */
    @Override
    public final int getCityId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6bc8ee284c13609b87cbed57a6b7ef87", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6bc8ee284c13609b87cbed57a6b7ef87")).intValue();
        }
        return driver.getDriverManagementType();
    }

    /**
     * Returns the in-memory mtId, or the UserStore copy when that is null or empty. isLogin treats
     * any non-empty result here as being logged in.
     */
    @Override
    public final String getVehicleNo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5765f3235e4106fa48bf7333a29cfcef", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5765f3235e4106fa48bf7333a29cfcef");
        }
        String mtId = driver.getMtId();
        if (!TextUtils.isEmpty(mtId)) {
            return mtId;
        }
        return UserStore.getMtid();
    }

    /**
     * Writes unconditionally, with no equality check, to both the driver and UserStore. It does
     * not call driverCache.saveDriver. The UserStore copy is the one getVehicleNo falls back to.
     */
    private void setMtId(String mtId) {
        if (PatchProxy.isSupport(new Object[]{mtId}, this, changeQuickRedirect, false, "51cc99dca04543a0c29b5affebeb6485", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mtId}, this, changeQuickRedirect, false, "51cc99dca04543a0c29b5affebeb6485");
            return;
        }
        driver.setMtId(mtId);
        UserStore.setMtid(mtId);
        Logger.trace(TAG, "setMTId,mtId:" + mtId);
    }

    /**
     * Like setMtId, it writes the token to the driver and UserStore without comparing and without
     * saving through driverCache.
     */
    private void setMtToken2(String mtToken) {
        if (PatchProxy.isSupport(new Object[]{mtToken}, this, changeQuickRedirect, false, "d04dd8a7707c5a41454c4808ed7b4383", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mtToken}, this, changeQuickRedirect, false, "d04dd8a7707c5a41454c4808ed7b4383");
            return;
        }
        driver.setMtToken(mtToken);
        UserStore.setMtToken(mtToken);
        // the token itself is not written to the log
        Logger.trace(TAG, "setMTToken,mtToken:" + (TextUtils.isEmpty(mtToken) ? "" : "***"));
    }

    /**
     * Writes the company code to the driver and UserStore with no comparison, no cache save and no
     * trace line. It uses if/else instead of an early return.
     */
    private void setCompanyCode2(String companyCode) {
        if (PatchProxy.isSupport(new Object[]{companyCode}, this, changeQuickRedirect, false, "10962696dff1990de575b2f10ef091e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{companyCode}, this, changeQuickRedirect, false, "10962696dff1990de575b2f10ef091e4");
        } else {
            driver.setCompanyCode(companyCode);
            UserStore.setCompanyCode(companyCode);
        }
    }

    /**
     * Returns the in-memory token, or the UserStore copy when that is empty. This is the value
     * setMtToken2 stores.
     */
    @Override
    public final String getVehicleModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c03d3ad07c729b282541047bcf9d5818", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c03d3ad07c729b282541047bcf9d5818");
        }
        String mtToken = driver.getMtToken();
        if (!TextUtils.isEmpty(mtToken)) {
            return mtToken;
        }
        return UserStore.getMtToken();
    }

    /**
     * Returns the in-memory company code, or the UserStore copy when that is empty. This is the
     * value setCompanyCode2 stores.
     */
    @Override
    public final String getVehicleColor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "909cd8ac3c23244ade5ee7a3878ab890", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "909cd8ac3c23244ade5ee7a3878ab890");
        }
        String companyCode = driver.getCompanyCode();
        if (!TextUtils.isEmpty(companyCode)) {
            return companyCode;
        }
        return UserStore.getCompanyCode();
    }

    /**
     * A driver counts as logged in exactly when getVehicleNo yields a non-empty mtId, from memory
     * or from UserStore. Each call writes a trace line, including from clearSession and
     * checkCityId.
     */
    @Override
    public final boolean isLogin() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5ec9729e8b3724b7fd84549a586ed4bf", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5ec9729e8b3724b7fd84549a586ed4bf")).booleanValue();
        }
        // Going through getVehicleNo, not the field directly, means a login survives even when
        // only UserStore still holds the mtId.
        String vehicleNo = getVehicleNo();
        Logger.trace(TAG, "isLogin:" + vehicleNo);
        return !TextUtils.isEmpty(vehicleNo);
    }

    /**
     * Stores the token, mtId and company code from the holder (second, first and third), then
     * calls onLogUpdate on each login listener. These calls run synchronously on the calling
     * thread, with no null check on entries.
     */
    @Override
    public final void updateMtInfo(@NonNull final PairHolder pairHolder) {
        if (PatchProxy.isSupport(new Object[]{pairHolder}, this, changeQuickRedirect, false, "c2e96a8f0b9d3c8f6a9e5e3c615a96ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pairHolder}, this, changeQuickRedirect, false, "c2e96a8f0b9d3c8f6a9e5e3c615a96ac");
            return;
        }
        setMtToken2(pairHolder.second);
        setMtId(pairHolder.first);
        setCompanyCode2(pairHolder.third);
        // Runs after all three values are stored, so a listener that reads them back through the
        // getters sees the new ones.
        for (LoginStateListener listener : loginListeners) {
            listener.onLogUpdate();
        }
        Logger.trace(TAG, "updateMTInfo:");
    }

    /**
     * Replaces the driver with a default, saves that default, and clears UserStore. It then tells
     * login listeners about the logout, but only if a login existed beforehand.
     */
    @Override
    public final void clearSession() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4600e57f4caacae0fcd31160424d7a33", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4600e57f4caacae0fcd31160424d7a33");
            return;
        }
        // Must be read before UserStore.clearUser, because isLogin falls back to the stored mtId.
        // Reading it afterwards would always give false, and onLogout would never fire.
        boolean shouldNotify = isLogin();
        // The old QcsDriver instance is dropped. Anything still holding it no longer affects what
        // this class returns.
        this.driver = DefaultQcsDriver.createDefault();
        // Saving the default means a later constructor call, which loads from driverCache, starts
        // from the default too.
        this.driverCache.saveDriver(this.driver);
        UserStore.clearUser();
        // onLogout runs synchronously on the calling thread, not through runOnMainThread. Calling
        // clearSession again when already logged out sends nothing.
        if (shouldNotify) {
            for (LoginStateListener listener : loginListeners) {
                listener.onLogout();
            }
        }
        Logger.trace(TAG, "destroy shouldNotify:" + shouldNotify);
    }

    /**
     * Returns true when oldStatus is null or when the two names differ. For example, null to any
     * status gives true, and two statuses with equal name() give false. newStatus must be
     * non-null.
     */
    private boolean isAccountStatusChanged(AccountStatus oldStatus, @NonNull AccountStatus newStatus) {
        if (PatchProxy.isSupport(new Object[]{oldStatus, newStatus}, this, changeQuickRedirect, false, "bfebf6daff05f1e12c40040dc69558f2", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{oldStatus, newStatus}, this, changeQuickRedirect, false, "bfebf6daff05f1e12c40040dc69558f2")).booleanValue();
        }
        if (oldStatus == null) {
            return true;
        }
        return !TextUtils.equals(newStatus.name(), oldStatus.name());
    }

    /**
     * The contains check, which uses equals, keeps one entry per listener. Adding the same
     * listener twice still means one callback per change.
     */
    @Override
    public final void addAccountStatusListener(AccountStatusListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "9356e6c54fed299a3e3d346b082182e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "9356e6c54fed299a3e3d346b082182e6");
        } else {
            if (this.accountStatusListeners.contains(listener)) {
                return;
            }
            this.accountStatusListeners.add(listener);
        }
    }

    /**
     * Removes the listener if present. Removing one that was never added leaves the list
     * unchanged.
     */
    @Override
    public final void removeAccountStatusListener(AccountStatusListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "de0f7111e9a74320e664b76fa9ae70ec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "de0f7111e9a74320e664b76fa9ae70ec");
        } else {
            this.accountStatusListeners.remove(listener);
        }
    }

    /**
     * Adds a work status listener unless an equal one is already registered, so duplicates are
     * skipped.
     */
    @Override
    public final void addWorkStatusListener(WorkStatusListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "376d2311b948634068acae9cd61b3770", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "376d2311b948634068acae9cd61b3770");
        } else {
            if (this.workStatusListeners.contains(listener)) {
                return;
            }
            this.workStatusListeners.add(listener);
        }
    }

    /**
     * Removes the listener if present; otherwise the list is left as it is.
     */
    @Override
    public final void removeWorkStatusListener(WorkStatusListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "3cb4f3ea84e088766e1153f01a1cdfe8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "3cb4f3ea84e088766e1153f01a1cdfe8");
        } else {
            this.workStatusListeners.remove(listener);
        }
    }

    /**
     * Adds a dispatch type listener unless an equal one is already registered.
     */
    @Override
    public final void addDispatchTypeListener(DispatchTypeListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "e36542ff2595a7b694896a41668e36f8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "e36542ff2595a7b694896a41668e36f8");
        } else {
            if (this.dispatchTypeListeners.contains(listener)) {
                return;
            }
            this.dispatchTypeListeners.add(listener);
        }
    }

    /**
     * Removes the listener if present; otherwise nothing changes.
     */
    @Override
    public final void removeDispatchTypeListener(DispatchTypeListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "be8795ea7429deb2c59a7cdd993a1149", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "be8795ea7429deb2c59a7cdd993a1149");
        } else {
            this.dispatchTypeListeners.remove(listener);
        }
    }

    /**
     * No duplicate check here. Registering the same listener twice makes onLogin, onLogout and
     * onLogUpdate reach it twice per event.
     */
    @Override
    public final void addLoginStateListener(@NonNull LoginStateListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "169785ba31a44347da097a5c1e1b0162", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "169785ba31a44347da097a5c1e1b0162");
        } else {
            this.loginListeners.add(listener);
        }
    }

    /**
     * List.remove(Object) drops only the first matching entry. A listener added twice needs two
     * removals to stop receiving callbacks.
     */
    @Override
    public final void removeLoginStateListener(@NonNull LoginStateListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "204c1991131b1df43ab74dc9f2891e69", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "204c1991131b1df43ab74dc9f2891e69");
        } else {
            this.loginListeners.remove(listener);
        }
    }

    /**
     * Appends without a duplicate check, so a listener added twice gets onDriverIdChanged twice
     * per change.
     */
    @Override
    public final void addDriverIdListener(@NonNull DriverIdListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "58205b839928a6df5dfe60f758ecf786", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "58205b839928a6df5dfe60f758ecf786");
        } else {
            this.driverIdListeners.add(listener);
        }
    }

    /**
     * Removes one matching entry; call it once per registration.
     */
    @Override
    public final void removeDriverIdListener(@NonNull DriverIdListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "54edef2dd63cc0e00022a0d4b15ebe1a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "54edef2dd63cc0e00022a0d4b15ebe1a");
        } else {
            this.driverIdListeners.remove(listener);
        }
    }

    /**
     * Appends without a duplicate check. Entries receive onCountChanged from
     * notifyDriverCityIdChanged.
     */
    @Override
    public final void addCountChangeListener(@NonNull CountChangeListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "91336ea5677dc9d69cf1f85a8ff3d947", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "91336ea5677dc9d69cf1f85a8ff3d947");
        } else {
            this.cityListeners.add(listener);
        }
    }

    /**
     * Removes one matching entry from cityListeners.
     */
    @Override
    public final void removeCountChangeListener(@NonNull CountChangeListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "575abc021f47c79cd53c5a0d739cdeb1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "575abc021f47c79cd53c5a0d739cdeb1");
        } else {
            this.cityListeners.remove(listener);
        }
    }

    /**
     * The old and new city ids are captured as final values at call time. A later setDriverLevel
     * cannot change what this event delivers.
     */
    private void notifyDriverCityIdChanged(final int oldCityId, final int cityId) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(oldCityId), Integer.valueOf(cityId)}, this, changeQuickRedirect, false, "f96e5945ddcbd3a7eba799210bbd06b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(oldCityId), Integer.valueOf(cityId)}, this, changeQuickRedirect, false, "f96e5945ddcbd3a7eba799210bbd06b4");
        } else {
            runOnMainThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8396db04830f93b64c299af923c7b91b", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8396db04830f93b64c299af923c7b91b");
                        return;
                    }
                    // The list is read when the runnable runs, not when it was posted. A listener
                    // registered in between still receives this change, and null entries are
                    // skipped.
                    for (CountChangeListener listener : DriverImpl.this.cityListeners) {
                        if (listener != null) {
                            listener.onCountChanged(oldCityId, cityId);
                        }
                    }
                }
            });
        }
    }

    /**
     * Only called from getCompletedOrders. isLogin is evaluated first, so a trace line is written
     * on every check, even when the city id is non-zero.
     */
    private void checkCityId(int cityId) {
        if (PatchProxy.isSupport(new Object[]{cityId}, this, changeQuickRedirect, false, "21f46556d6200261aa015be30f0151c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cityId}, this, changeQuickRedirect, false, "21f46556d6200261aa015be30f0151c4");
        } else if (isLogin() && cityId == 0) {
            // a logged-in driver without a city id is reported
            GlobalSniffer.getInstance().report("qcs_r", "module_usercenter", "type_city_id_empty");
        }
    }

    /**
     * Delivers the new dispatch type to every non-null DispatchTypeListener on the main thread.
     * The type is captured when the change is made.
     */
    private void notifyDispatchTypeChanged(final DispatchType type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, "06ac2026f89b53ca889a63dfd37b0de2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, "06ac2026f89b53ca889a63dfd37b0de2");
        } else {
            runOnMainThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5cd81199f20eeab889294f62148d6391", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5cd81199f20eeab889294f62148d6391");
                        return;
                    }
                    // Iterates a snapshot of the list as it stands when run executes. Listeners
                    // removed before then are not called.
                    for (DispatchTypeListener listener : DriverImpl.this.dispatchTypeListeners) {
                        if (listener != null) {
                            listener.onDispatchTypeChanged(type);
                        }
                    }
                }
            });
        }
    }

    /**
     * Delivers the new status to every non-null AccountStatusListener on the main thread. Only the
     * new value is sent, not the old one.
     */
    private void notifyAccountStatusChanged(final AccountStatus status) {
        if (PatchProxy.isSupport(new Object[]{status}, this, changeQuickRedirect, false, "3b72c59044d64954449d4f7689fed819", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{status}, this, changeQuickRedirect, false, "3b72c59044d64954449d4f7689fed819");
        } else {
            runOnMainThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e3185a7ff10f75277959110aeb7edb6c", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e3185a7ff10f75277959110aeb7edb6c");
                        return;
                    }
                    for (AccountStatusListener listener : DriverImpl.this.accountStatusListeners) {
                        if (listener != null) {
                            listener.onAccountStatusChanged(status);
                        }
                    }
                }
            });
        }
    }

    /**
     * Delivers the old and new driver ids, captured when setUid ran, to every non-null
     * DriverIdListener on the main thread.
     */
    private void notifyDriverIdChanged(final String oldDriverId, final String driverId) {
        if (PatchProxy.isSupport(new Object[]{oldDriverId, driverId}, this, changeQuickRedirect, false, "0dc92c408d6e44c0ddc5f8d74b715c1d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{oldDriverId, driverId}, this, changeQuickRedirect, false, "0dc92c408d6e44c0ddc5f8d74b715c1d");
        } else {
            runOnMainThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6d37bbf14f06955f42d138208ef4d8b0", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6d37bbf14f06955f42d138208ef4d8b0");
                        return;
                    }
                    for (DriverIdListener listener : DriverImpl.this.driverIdListeners) {
                        if (listener != null) {
                            listener.onDriverIdChanged(oldDriverId, driverId);
                        }
                    }
                }
            });
        }
    }

    /**
     * Delivers the new work flag to WorkStatusListeners on the main thread. goOffline passes true
     * and goOnline passes false.
     */
    private void notifyWorkStatusChanged(final boolean working) {
        // The boolean is boxed as a byte, 1 or 0, in PatchProxy's argument array. The flag itself
        // reaches the runnable unchanged.
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(working ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "cb469a828efbdfdcd0f2e2a8c701f6c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(working ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "cb469a828efbdfdcd0f2e2a8c701f6c1");
        } else {
            runOnMainThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bbfaf603c9864ea99bea2029b32b32c4", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bbfaf603c9864ea99bea2029b32b32c4");
                        return;
                    }
                    for (WorkStatusListener listener : DriverImpl.this.workStatusListeners) {
                        if (listener != null) {
                            listener.onWorkStatusChanged(working);
                        }
                    }
                }
            });
        }
    }

    /**
     * Runs inline when the current thread's looper is the main looper. Otherwise it posts to
     * mainHandler; that includes threads with no looper, where myLooper() returns null. Posted
     * runnables run in the order they were posted, so events keep their sequence.
     */
    private void runOnMainThread(@NonNull Runnable runnable) {
        if (PatchProxy.isSupport(new Object[]{runnable}, this, changeQuickRedirect, false, "4bbe0201ab7845a645850cfff503655d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{runnable}, this, changeQuickRedirect, false, "4bbe0201ab7845a645850cfff503655d");
        } else if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            this.mainHandler.post(runnable);
        }
    }

    /**
     * Checks for a null driver first and reloads it from the cache, logging an error. It then
     * stores the mtId, token and company code through createMtInfo. shouldNotify decides whether
     * login listeners hear onLogin.
     */
    public final void initData(PairHolder pairHolder, boolean shouldNotify) {
        if (PatchProxy.isSupport(new Object[]{pairHolder, Byte.valueOf(shouldNotify ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "99a32b40db1ff98eebd99f29c6768d90", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pairHolder, Byte.valueOf(shouldNotify ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "99a32b40db1ff98eebd99f29c6768d90");
            return;
        }
        // Without this reload, the setters called by createMtInfo would dereference a null driver.
        if (this.driver == null) {
            Logger.error(TAG, "initData qcsDriver is null");
            this.driver = this.driverCache.getDriver();
        }
        createMtInfo(pairHolder, shouldNotify);
        Logger.trace(TAG, "initData");
    }

    /**
     * Stores mtId first, then the token, then the company code, which differs from the order in
     * updateMtInfo. When shouldNotify is true, each login listener receives onLogin synchronously
     * on the calling thread.
     */
    final void createMtInfo(@NonNull PairHolder pairHolder, boolean shouldNotify) {
        if (PatchProxy.isSupport(new Object[]{pairHolder, Byte.valueOf(shouldNotify ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "f75529a78b911612ab0ca782165c9100", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pairHolder, Byte.valueOf(shouldNotify ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "f75529a78b911612ab0ca782165c9100");
            return;
        }
        setMtId(pairHolder.first);
        setMtToken2(pairHolder.second);
        setCompanyCode2(pairHolder.third);
        if (shouldNotify) {
            for (LoginStateListener listener : this.loginListeners) {
                listener.onLogin();
            }
        }
        Logger.trace(TAG, "createMTInfo shouldNotify:" + shouldNotify);
    }

    /**
     * From here on, the methods have no PatchProxy guard and always run their own bodies.
     */
    @Override
    public final String getJobNumber() {
        return driver.getJobNumber();
    }

    /**
     * Stores jobNumber when TextUtils.equals finds a difference and saves. A repeat of the same
     * value writes and logs nothing.
     */
    @Override
    public final void setJobNumber(String jobNumber) {
        if (!TextUtils.equals(driver.getJobNumber(), jobNumber)) {
            driver.setJobNumber(jobNumber);
            driverCache.saveDriver(driver);
            Logger.trace(TAG, "setJobNumber,jobNumber:" + jobNumber);
        }
    }

    /**
     * Returns the platform int as last stored by setPlatform or loaded from the cache.
     */
    @Override
    public final int getPlatform() {
        return driver.getPlatform();
    }

    /**
     * Stores platform when the int differs, saves, and logs. No listener is notified.
     */
    @Override
    public final void setPlatform(int platform) {
        if (driver.getPlatform() != platform) {
            driver.setPlatform(platform);
            driverCache.saveDriver(driver);
            Logger.trace(TAG, "setPlatform,platform:" + platform);
        }
    }

    /**
     * Returns the compassFlag int from the driver.
     */
    @Override
    public final int getCompassFlag() {
        return driver.getCompassFlag();
    }

    /**
     * Stores compassFlag when it differs and saves the whole driver.
     */
    @Override
    public final void setCompassFlag(int compassFlag) {
        if (driver.getCompassFlag() != compassFlag) {
            driver.setCompassFlag(compassFlag);
            driverCache.saveDriver(driver);
            Logger.trace(TAG, "setCompassFlag,compassFlag:" + compassFlag);
        }
    }

    /**
     * Returns the compassRemindStatus int from the driver.
     */
    @Override
    public final int getCompassRemindStatus() {
        return driver.getCompassRemindStatus();
    }

    /**
     * Stores compassRemindStatus only on change, then saves and logs.
     */
    @Override
    public final void setCompassRemindStatus(int compassRemindStatus) {
        if (driver.getCompassRemindStatus() != compassRemindStatus) {
            driver.setCompassRemindStatus(compassRemindStatus);
            driverCache.saveDriver(driver);
            Logger.trace(TAG, "setCompassRemindStatus,compassRemindStatus:" + compassRemindStatus);
        }
    }

    /**
     * Returns the compassBannerFlag int from the driver.
     */
    @Override
    public final int getCompassBannerFlag() {
        return driver.getCompassBannerFlag();
    }

    /**
     * Stores compassBannerFlag only on change, then saves and logs.
     */
    @Override
    public final void setCompassBannerFlag(int compassBannerFlag) {
        if (driver.getCompassBannerFlag() != compassBannerFlag) {
            driver.setCompassBannerFlag(compassBannerFlag);
            driverCache.saveDriver(driver);
            Logger.trace(TAG, "setCompassBannerFlag,compassBannerFlag:" + compassBannerFlag);
        }
    }

    /**
     * Returns the agreement flag from the driver. It is reset only when clearSession swaps in the
     * default driver.
     */
    @Override
    public final boolean isAgreementSigned() {
        return driver.isAgreementSigned();
    }

    /**
     * Stores the agreement flag when it differs from the current one, then saves and logs. Setting
     * the same value again does nothing.
     */
    @Override
    public final void setAgreementSigned(boolean agreementSigned) {
        if (driver.isAgreementSigned() != agreementSigned) {
            driver.setAgreementSigned(agreementSigned);
            driverCache.saveDriver(driver);
            Logger.trace(TAG, "setAgreementSigned,agreementSigned:" + agreementSigned);
        }
    }
}
