/*
 * Runs the health-check screen: attaching starts a request through the data source, whose reply is
 * observed on the Android main thread and passed to the view. A successful reply is reworked
 * first. Empty replies become a default result, location entries are marked from local permission
 * and GPS state, a network entry is put at the head of the list and hasProblem is set. An API
 * error shows a network-abnormal result instead. The running request is kept in a field so
 * detaching can cancel it.
 */
package com.meituan.qcs.r.module.detection.ui;

import android.content.Context;
import android.location.LocationManager;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.detection.R;
import com.meituan.qcs.r.module.detection.model.DetectionResult;
import com.meituan.qcs.r.module.detection.model.DetectionType;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class DetectionPresenterImpl implements DetectionContract.DetectionPresenter {

    /**
     * Passed to every PatchProxy call in this class; when PatchProxy reports a replacement for a
     * method, the call is forwarded to it and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "c";
    private DetectionContract.DetectionView view;
    private DetectionContract.DetectionDataSource dataSource;
    /**
     * Handle of the request started by loadDetection; onDetachView unsubscribes it so no callback
     * reaches the view after detach.
     */
    private Subscription subscription;

    /**
     * Only stores its collaborators; no request starts until onAttachView.
     */
    public DetectionPresenterImpl(DetectionContract.DetectionView view, DetectionContract.DetectionDataSource detectionDataSource) {
        if (!PatchProxy.isSupport(new Object[]{view, detectionDataSource}, this, changeQuickRedirect, false, "969afbcb1c5204553b04648d2743d491", 4611686018427387904L)) {
            this.view = view;
            this.dataSource = detectionDataSource;
            return;
        }
        PatchProxy.accessDispatch(new Object[]{view, detectionDataSource}, this, changeQuickRedirect, false, "969afbcb1c5204553b04648d2743d491");
    }

    /**
     * The argument is not stored; results go to the view given to the constructor, and attaching
     * just starts a load.
     */
    @Override
    public final void onAttachView(DetectionContract.DetectionView detectionView) {
        if (!PatchProxy.isSupport(new Object[]{detectionView}, this, changeQuickRedirect, false, "c16060ed47175aca57cdbd3a0e5f8840", 4611686018427387904L)) {
            loadDetection();
            return;
        }
        PatchProxy.accessDispatch(new Object[]{detectionView}, this, changeQuickRedirect, false, "c16060ed47175aca57cdbd3a0e5f8840");
    }

    /**
     * A null subscription means loadDetection never ran, so there is nothing to cancel; the view
     * field is left as it is.
     */
    @Override
    public final void onDetachView(DetectionContract.DetectionView detectionView) {
        if (!PatchProxy.isSupport(new Object[]{detectionView}, this, changeQuickRedirect, false, "f36a6f8d447eaf44a92c864579a99312", 4611686018427387904L)) {
            if (this.subscription != null) {
                this.subscription.unsubscribe();
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{detectionView}, this, changeQuickRedirect, false, "f36a6f8d447eaf44a92c864579a99312");
    }

    @Override
    public final void loadDetection() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6918b14afd27ff5d6ca23377c004dc28", 4611686018427387904L)) {
            // observeOn puts both callbacks on the main thread because they call into the view;
            // the thread of the fetch itself is left to the data source.
            Observable<DetectionResult> observable = this.dataSource.fetchDetection().observeOn(AndroidSchedulers.mainThread());
            // Each call replaces the stored subscription, so onDetachView cancels only the most
            // recent request.
            this.subscription = observable.subscribe(new ApiCallback<DetectionResult>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onSuccess(DetectionResult detectionResult) {
                    if (!PatchProxy.isSupport(new Object[]{detectionResult}, this, changeQuickRedirect, false, "50334b24c1460c50f29a3773990c5c54", 4611686018427387904L)) {
                        // With no view there is nowhere to show the result, so it is only logged.
                        if (DetectionPresenterImpl.this.view == null) {
                            Logger.error(TAG, "mView == null");
                        } else {
                            handleDetectionResult(detectionResult);
                        }
                    } else {
                        PatchProxy.accessDispatch(new Object[]{detectionResult}, this, changeQuickRedirect, false, "50334b24c1460c50f29a3773990c5c54");
                    }
                }

                @Override
                public final void onApiError(@NonNull ApiException apiException) {
                    if (!PatchProxy.isSupport(new Object[]{apiException}, this, changeQuickRedirect, false, "5454208904811b7a66ee74eca67f80e3", 4611686018427387904L)) {
                        // Every API failure, whatever its cause, is shown as the same
                        // network-abnormal result built by the Builder.
                        if (DetectionPresenterImpl.this.view != null) {
                            DetectionPresenterImpl.this.view.showDetectionView(new DetectionResult.Builder().buildNetworkAbnormal());
                        }
                    } else {
                        PatchProxy.accessDispatch(new Object[]{apiException}, this, changeQuickRedirect, false, "5454208904811b7a66ee74eca67f80e3");
                    }
                }
            });
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6918b14afd27ff5d6ca23377c004dc28");
        }
    }

    /**
     * Mutates the reply in place and shows it. Entries are checked one by one, the network entry
     * is inserted at index 0 only after the loop, so it is never scanned and never affects
     * hasItems.
     */
    private void handleDetectionResult(DetectionResult detectionResult) {
        if (!PatchProxy.isSupport(new Object[]{detectionResult}, this, changeQuickRedirect, false, "327029400291c88706803d9a51c104c0", 4611686018427387904L)) {
            boolean hasItems = false;
            if (this.view == null) {
                return;
            }
            // A null reply, a null list and an empty list are all treated alike and replaced by
            // the Builder's default result, so the view never receives an empty check list from
            // here.
            if (detectionResult == null || detectionResult.checkList == null || detectionResult.checkList.isEmpty()) {
                Logger.trace(TAG, "response is empty");
                this.view.showDetectionView(new DetectionResult.Builder().buildDefault());
                return;
            }
            List<DetectionType> list = detectionResult.checkList;
            for (int i = 0; i < list.size(); i++) {
                DetectionType detectionType = list.get(i);
                // Null entries and entries with a null or empty items list are skipped entirely:
                // they get no location check and do not count toward hasItems.
                if (!(detectionType == null || detectionType.items == null || detectionType.items.isEmpty())) {
                    // Only the entry keyed exactly LOCATION_CHECK is checked against the device;
                    // its body matches checkLocation and the same PatchProxy key is used.
                    if (!TextUtils.isEmpty(detectionType.titleKey) && detectionType.titleKey.equals("LOCATION_CHECK")) {
                        if (!PatchProxy.isSupport(new Object[]{detectionType}, this, changeQuickRedirect, false, "17214b590444340f992addeb46e13aac", 4611686018427387904L)) {
                            if (detectionType != null) {
                                // Both fine and coarse location must be granted; losing either one
                                // counts as missing permission.
                                boolean hasPermission = hasPermission(AppContextHolder.appContext, "android.permission.ACCESS_FINE_LOCATION") && hasPermission(AppContextHolder.appContext, "android.permission.ACCESS_COARSE_LOCATION");
                                boolean locationEnabled = isLocationEnabled(AppContextHolder.appContext);
                                // The permission error wins over GPS: with coarse denied,
                                // hasPermission is false and the entry gets PERMISSION even if GPS
                                // is on. With both granted and GPS off it gets GPS; with both
                                // granted and GPS on the entry is left unchanged.
                                if (!hasPermission || !locationEnabled) {
                                    if (!hasPermission) {
                                        detectionType.setLocationError("PERMISSION", R.string.detection_location_abnormal_message, null);
                                    } else {
                                        detectionType.setLocationError("GPS", R.string.detection_location_abnormal_message, null);
                                    }
                                }
                            }
                        } else {
                            PatchProxy.accessDispatch(new Object[]{detectionType}, this, changeQuickRedirect, false, "17214b590444340f992addeb46e13aac");
                        }
                    }
                    // Set for every scanned entry with items, whether or not a location error was
                    // added.
                    hasItems = true;
                }
            }
            // the network check entry is always listed first
            if (PatchProxy.isSupport(new Object[0], detectionResult, DetectionResult.changeQuickRedirect, false, "195bb18ac3680e567c3d7c2dab1183d3", 4611686018427387904L)) {
                // A replacement registered on DetectionResult takes over the insertion, and the
                // code below is skipped.
                PatchProxy.accessDispatch(new Object[0], detectionResult, DetectionResult.changeQuickRedirect, false, "195bb18ac3680e567c3d7c2dab1183d3");
            } else if (detectionResult.checkList != null) {
                // Requires a mutable list, since the reply's own list is grown. For example,
                // [LOCATION_CHECK, X] becomes [NETWORK_CHECK, LOCATION_CHECK, X].
                detectionResult.checkList.add(0, new DetectionType.Builder().setTitle(AppContextHolder.appContext.getString(R.string.detection_network)).setTitleKey("NETWORK_CHECK").setIconRes(R.drawable.detection_ic_network).detectionType);
            }
            // True when at least one original entry had items. For [LOCATION_CHECK with one item,
            // X with none], hasProblem is true; if every entry had empty items it is false even
            // though the list is not empty.
            detectionResult.hasProblem = hasItems;
            this.view.showDetectionView(detectionResult);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{detectionResult}, this, changeQuickRedirect, false, "327029400291c88706803d9a51c104c0");
    }

    private void checkLocation(DetectionType detectionType) {
        if (!PatchProxy.isSupport(new Object[]{detectionType}, this, changeQuickRedirect, false, "17214b590444340f992addeb46e13aac", 4611686018427387904L)) {
            if (detectionType != null) {
                boolean hasPermission = hasPermission(AppContextHolder.appContext, "android.permission.ACCESS_FINE_LOCATION") && hasPermission(AppContextHolder.appContext, "android.permission.ACCESS_COARSE_LOCATION");
                boolean locationEnabled = isLocationEnabled(AppContextHolder.appContext);
                if (!hasPermission || !locationEnabled) {
                    if (!hasPermission) {
                        detectionType.setLocationError("PERMISSION", R.string.detection_location_abnormal_message, null);
                    } else {
                        detectionType.setLocationError("GPS", R.string.detection_location_abnormal_message, null);
                    }
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{detectionType}, this, changeQuickRedirect, false, "17214b590444340f992addeb46e13aac");
        }
    }

    /**
     * A null context falls back to the application context; a result of 0 is
     * PackageManager.PERMISSION_GRANTED, any other value counts as not granted.
     */
    private boolean hasPermission(Context context, String str) {
        if (PatchProxy.isSupport(new Object[]{context, str}, this, changeQuickRedirect, false, "b133218543fcd01cc78be4591cee1407", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, str}, this, changeQuickRedirect, false, "b133218543fcd01cc78be4591cee1407")).booleanValue();
        } else if (ContextCompat.checkSelfPermission(context == null ? AppContextHolder.appContext : context, str) == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only when fine location is granted and the GPS provider is enabled. Other providers,
     * such as network location, are not considered.
     */
    private boolean isLocationEnabled(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "19314f90af1a5e40622c126ebf23af69", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "19314f90af1a5e40622c126ebf23af69")).booleanValue();
        } else if (context == null) {
            context = AppContextHolder.appContext;
        }
        // Without fine location permission the provider state is not queried and the answer is
        // false.
        if (!hasPermission(context, "android.permission.ACCESS_FINE_LOCATION")) {
            return false;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService("location");
        // A missing LocationManager service is treated the same as GPS being switched off.
        if (locationManager == null || !locationManager.isProviderEnabled("gps")) {
            return false;
        }
        return true;
    }
}
