/*
 * Shows a camera preview with a mask drawable chosen by the "type" argument and an optional tip
 * from the "tip" argument, then hands captured bytes to the hosting CameraActivity. onCreateView
 * inflates the layout and applies the mask and row sizes, onViewCreated wires the buttons and
 * registers a CameraListener with the CameraView, and onDestroyView removes that listener again.
 * onResume and onPause call into the CameraView and re-enable the shutter button. When the
 * listener's a callback runs, it picks the supported aspect ratio closest to the screen's and
 * reapplies the flash choice kept in the flash button's selected flag. Every method first asks
 * PatchProxy.isSupport and, when that returns true, forwards the call to PatchProxy.accessDispatch
 * instead of running its own body.
 */
package com.meituan.qcs.android.camera;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.cameraview.AspectRatio;
import com.google.android.cameraview.CameraView;
import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.logger.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Set;

public class TakePhotoFragment extends Fragment {
    /**
     * Read by every PatchProxy check in this class, including those inside the inner listener and
     * the anonymous click handlers.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String logTag = "camera-TakePhotoFrag";
    /**
     * Assigned in onCreateView and read by the lifecycle methods, click handlers and listener,
     * each of which checks it for null before use.
     */
    private CameraView cameraView;

    /**
     * Disabled on each click, so a second tap has no effect until onResume enables it again.
     */
    private View takePictureButton;
    /**
     * Its selected flag is the only record of the flash choice; CameraListener.a reads it to apply
     * flash again.
     */
    private View flashButton;
    private CameraListener cameraListener;
    /**
     * Starts as Other from the constructor and is replaced in onCreateView only when a "type"
     * argument is present.
     */
    private CameraType cameraType;

    public TakePhotoFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When isSupport returns true the dispatched call runs instead, and cameraType keeps its
        // default null here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b7f9b739e033efc76966bc10df8cbe45", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b7f9b739e033efc76966bc10df8cbe45");
        } else {
            this.cameraType = CameraType.Other;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Object[] objArr = {layoutInflater, container, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "029cd5323652b890e202661a7ce9d743", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "029cd5323652b890e202661a7ce9d743");
        }
        // Inflated with a null root, so no layout params from a parent are applied; the fragment
        // manager attaches the returned view.
        View inflate = layoutInflater.inflate(R.layout.fragment_take_photo, null);
        // camera_mask takes the background drawable chosen below; the content_up and
        // content_middle views are changed only for DriverCardAndCarNum.
        View findViewById = inflate.findViewById(R.id.camera_mask);
        this.cameraView = (CameraView) inflate.findViewById(R.id.camera);
        View findViewById3 = inflate.findViewById(R.id.content_up);
        View findViewById4 = inflate.findViewById(R.id.content_middle);
        View findViewById5 = inflate.findViewById(R.id.content_down);

        // Both checks are needed because getInt returns 0 for a missing key; with no "type" the
        // mask keeps its layout background and cameraType stays Other.
        if (!(getArguments() == null || getArguments().get("type") == null)) {
            this.cameraType = CameraType.fromValue(getArguments().getInt("type"));
            // Each listed type selects one mask drawable; Other, or any type not listed here,
            // leaves the mask background untouched.
            if (this.cameraType.equals(CameraType.IDCard_Face)) {
                findViewById.setBackgroundResource(R.drawable.camera_mask_id_card_front);
            } else if (this.cameraType.equals(CameraType.IDCard_Reverse)) {
                findViewById.setBackgroundResource(R.drawable.camera_mask_id_card_back);
            } else if (this.cameraType.equals(CameraType.DriverCard)) {
                findViewById.setBackgroundResource(R.drawable.camera_mask_drive_card);
            } else if (this.cameraType.equals(CameraType.DriverCardAndCarNum)) {
                findViewById.setBackgroundResource(R.drawable.camera_mask_drive_num);
                //处理 contentMiddle 高度
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) findViewById4.getLayoutParams();
                layoutParams.height = (int) dpToPx(300);
                findViewById4.setLayoutParams(layoutParams);
                //处理 contentUp 高度
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) findViewById3.getLayoutParams();
                layoutParams2.weight = 3;
                findViewById3.setLayoutParams(layoutParams2);
            } else if (this.cameraType.equals(CameraType.CARD_IN_HAND)) {
                findViewById.setBackgroundResource(R.drawable.camera_mask_card_in_hand);
            }
        }
        Carrier.logEvent("camera", "cameraFragment", "onCreateView");
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Object[] objArr = {view, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0d49a10e57b108022a1c55efed146cf0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0d49a10e57b108022a1c55efed146cf0");
            return;
        }
        // super runs first so the fragment's own view setup is done before buttons are wired.
        super.onViewCreated(view, savedInstanceState);
        // initViews must come before the listener is registered: CameraListener.a reads
        // flashButton without a null check, so the button has to exist before any callback can
        // arrive.
        initViews(view);
        this.cameraListener = new CameraListener();
        if (this.cameraView != null) {
            // Pairs with the remove in onDestroyView, so the listener is attached only while this
            // fragment's view exists.
            this.cameraView.i.a.add(this.cameraListener);
        }
        Carrier.logEvent("camera", "cameraFragment", "onViewCreated");
    }

    @Override
    public void onDestroyView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ad7f836560453e57c0d057587d45ae67", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ad7f836560453e57c0d057587d45ae67");
            return;
        }
        super.onDestroyView();
        // Both null checks cover a view that was never created or a listener that was never
        // registered.
        if (!(this.cameraView == null || this.cameraListener == null)) {
            this.cameraView.i.a.remove(this.cameraListener);
        }
    }

    private int dpToPx(float dp) {
        Object[] objArr = {Float.valueOf(300.0f)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f7c7516cced9541465b3ba5dd15e3444", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f7c7516cced9541465b3ba5dd15e3444")).intValue();
        } else if (getResources() == null) {
            return 0;
        } else {
            // COMPLEX_UNIT_DIP is density-independent pixels, so the result scales with screen density. For
            // example, 300 dp at density 2.0 gives 600 px, and at density 3.0 gives 900 px. The
            // float result is truncated toward zero.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300.0f, getResources().getDisplayMetrics());
        }
    }

    private void initViews(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9e8af71ddeba1bcdef2b2b8a664672a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9e8af71ddeba1bcdef2b2b8a664672a3");
            return;
        }
        TextView textView = (TextView) view.findViewById(R.id.camera_tip_text);

        // Without a "tip" argument the text view keeps the text and visibility set in the layout.
        if (!(getArguments() == null || getArguments().get("tip") == null)) {
            textView.setText(getArguments().getString("tip"));
            textView.setVisibility(View.VISIBLE);
        }


        this.takePictureButton = view.findViewById(R.id.camera_btn_take_picture);
        this.takePictureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "095aee1c748b4f9dcfb3612feac85b6b", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "095aee1c748b4f9dcfb3612feac85b6b");
                    return;
                }
                // The button is disabled before the capture call; only onResume enables it again,
                // so if the call throws, the button stays disabled until the next resume.
                view.setEnabled(false);
                try {
                    if (getCameraView(TakePhotoFragment.this) != null) {
                        // An exception from h.i() is logged by message only and is not rethrown.
                        getCameraView(TakePhotoFragment.this).h.i();
                    }
                } catch (Exception e) {
                    Carrier.logEvent("camera", "cameraTakePicture", e.getMessage());
                }
            }
        });
        this.flashButton = view.findViewById(R.id.camera_btn_flash);
        this.flashButton.setSelected(false);
        this.flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1d87ff600a7f792f57bce26fb413631b", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1d87ff600a7f792f57bce26fb413631b");
                    return;
                }
                if (getCameraView(TakePhotoFragment.this) != null) {
                    // The selected flag flips before setFlash, so the first tap turns false into
                    // true and calls setFlash(1); if setFlash throws, the button still shows the
                    // new state, and CameraListener.a applies it later.
                    view.setSelected(!view.isSelected());
                    boolean isSelected = view.isSelected();
                    try {
                        getCameraView(TakePhotoFragment.this).setFlash(isSelected ? 1 : 0);
                    } catch (Exception e) {
                        Carrier.logEvent("camera", "cameraSetFlash", e.getMessage());
                    }
                }
            }
        });
        view.findViewById(R.id.camera_btn_cancel_take).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a0f0428d86b4059b4bc5af1658c81c56", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a0f0428d86b4059b4bc5af1658c81c56");
                    return;
                }
                // A detached fragment ignores the cancel tap.
                if (TakePhotoFragment.this.getActivity() == null) {
                    return;
                }
                // Leaves the screen through the activity's normal back handling.
                TakePhotoFragment.this.getActivity().onBackPressed();

            }
        });
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e04ed3a8b9c4ce8dfff0c4e6b21faeb5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e04ed3a8b9c4ce8dfff0c4e6b21faeb5");
            return;
        }
        // cameraView.a() and the button re-enable share one try, so an exception from a() also
        // leaves takePictureButton disabled.
        super.onResume();
        try {
            if (this.cameraView != null) {
                this.cameraView.a();
            }
            if (this.takePictureButton != null) {
                this.takePictureButton.setEnabled(true);
            }
        } catch (Exception e) {
            Logger.error(logTag, "camera-start-error", e);
            Carrier.logEvent("camera", "cameraFragmentResume", e.getMessage());
        }
    }

    @Override
    public void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "765583dcee82152a266d2df053e7d087", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "765583dcee82152a266d2df053e7d087");
            return;
        }
        // h.b() runs before super.onPause; an error there is logged and does not stop
        // super.onPause from running.
        try {
            if (this.cameraView != null) {
                this.cameraView.h.b();
            }
        } catch (Exception e) {
            Logger.error(logTag, "camera-stop-error", e);
            Carrier.logEvent("camera", "cameraFragmentPause", e.getMessage());
        }
        super.onPause();
    }

    //这个函数更改了拍照返回图片的分辨率
    private void refreshAspectRatio() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "590d82e89e51f5bdbfbc7210681ea52e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "590d82e89e51f5bdbfbc7210681ea52e");
            return;
        }
        AspectRatio findClosestAspectRatio;
        if (this.cameraView != null && getResources() != null) {
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            // The larger dimension always goes first, so a 1080x2340 portrait screen and a
            // 2340x1080 landscape screen both give AspectRatio.of(2340, 1080).
            if (displayMetrics.widthPixels > displayMetrics.heightPixels) {
                findClosestAspectRatio = AspectRatio.of(displayMetrics.widthPixels, displayMetrics.heightPixels);
            } else {
                findClosestAspectRatio = AspectRatio.of(displayMetrics.heightPixels, displayMetrics.widthPixels);
            }
            Set<AspectRatio> supportedAspectRatios = this.cameraView.getSupportedAspectRatios();
            findClosestAspectRatio = findClosestAspectRatio(supportedAspectRatios, findClosestAspectRatio);
            // A null result, from an empty or null supported set, leaves the camera's current
            // ratio in place.
            if (findClosestAspectRatio != null) {
                this.cameraView.setAspectRatio(findClosestAspectRatio);
            }
        }
    }

    /**
     * Returns the member of set whose quotient b/a is nearest the target's, or null for a null or
     * empty set; aspectRatio must be non-null because its fields are read directly.
     */
    @Nullable
    public final AspectRatio findClosestAspectRatio(Set<AspectRatio> set, AspectRatio aspectRatio) {
        Object[] objArr = {set, aspectRatio};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8878110fc409ced03e18264727611793", 4611686018427387904L)) {
            return (AspectRatio) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8878110fc409ced03e18264727611793");
        } else if (set == null || set.size() == 0) {
            return null;
        } else {
            AspectRatio aspectRatio2 = null;
            // b is cast to float before dividing, so this is float division and 9/16 gives 0.5625,
            // not 0.
            float f = (float) aspectRatio.b / aspectRatio.a;
            // A very large start means the first candidate with a finite difference becomes the
            // best so far.
            float f2 = 2.1474836E09F;
            for (AspectRatio candidate : set) {
                float abs = Math.abs(f - ((float) candidate.b / candidate.a));
                // An exact match returns at once without scanning the remaining candidates.
                if (0.0f == abs) {
                    return candidate;
                }
                // Strict less-than keeps the earlier candidate on ties. For a target of 0.5,
                // candidates at 0.5625 (difference 0.0625) and 0.75 (difference 0.25) pick 0.5625,
                // and two candidates equally far away keep whichever the set yields first.
                if (abs < f2) {
                    aspectRatio2 = candidate;
                    f2 = abs;
                }
            }
            return aspectRatio2;
        }
    }

    /**
     * Callback registered with the CameraView. a applies the aspect ratio and flash again,
     * onPictureTaken forwards the image bytes, and b does nothing beyond its PatchProxy check.
     */
    final class CameraListener extends CameraView.Callback {

        /**
         * Being an inner class, each instance is bound to the fragment that creates it in
         * onViewCreated.
         */
        private CameraListener() {
            Object[] objArr = {TakePhotoFragment.this};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0ae2cab441af91976f74cd1757be0642", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0ae2cab441af91976f74cd1757be0642");
            }
        }

        @Override
        public final void a(CameraView cameraView) {
            Object[] objArr = {cameraView};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cf7535bf6dfeb56eee406f7915605091", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cf7535bf6dfeb56eee406f7915605091");
                return;
            }

            //设置拍摄照片分辨率
            updateAspectRatio(TakePhotoFragment.this);
            // The ratio is set before the flash. The flash comes from the button's selected flag,
            // so a choice made before this callback is applied again here.
            if (getCameraView(TakePhotoFragment.this) != null) {
                boolean isSelected = getFlashButton(TakePhotoFragment.this).isSelected();
                getCameraView(TakePhotoFragment.this).setFlash(isSelected ? 1 : 0);
            }
        }

        @Override
        public final void b(CameraView cameraView) {
            Object[] objArr = {cameraView};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ca30f403ff17149c74fcda88783fdde2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ca30f403ff17149c74fcda88783fdde2");
            }
        }

        @Override
        public final void onPictureTaken(CameraView cameraView, byte[] data) {
            Object[] objArr = {cameraView, data};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3538ae2afb0562696c684a68d96404cf", 4611686018427387904L)) {
                // A detached fragment drops the bytes. The cast requires the host activity to be a
                // CameraActivity, or it throws ClassCastException.
                if (TakePhotoFragment.this.getActivity() != null) {
                    ((CameraActivity) TakePhotoFragment.this.getActivity()).onPhotoToken(data);
                }
            } else {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3538ae2afb0562696c684a68d96404cf");
            }
        }
    }

    /**
     * Static accessors let the anonymous handlers and the listener read the private fields through
     * the fragment instance.
     */
    public static CameraView getCameraView(TakePhotoFragment takePhotoFragment) {
        return takePhotoFragment.cameraView;
    }

    public static View getFlashButton(TakePhotoFragment takePhotoFragment) {
        return takePhotoFragment.flashButton;
    }

    /**
     * Follows the same steps as refreshAspectRatio on the given fragment, and uses the same
     * PatchProxy key string, so both dispatch the same way when isSupport returns true.
     */
    public static void updateAspectRatio(TakePhotoFragment takePhotoFragment) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, takePhotoFragment, changeQuickRedirect2, false, "590d82e89e51f5bdbfbc7210681ea52e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, takePhotoFragment, changeQuickRedirect2, false, "590d82e89e51f5bdbfbc7210681ea52e");
            return;
        }
        AspectRatio findClosestAspectRatio;
        // Without a CameraView or resources, no ratio is computed and the camera keeps its current
        // setting.
        if (takePhotoFragment.cameraView != null && takePhotoFragment.getResources() != null) {
            DisplayMetrics displayMetrics = takePhotoFragment.getResources().getDisplayMetrics();
            if (displayMetrics.widthPixels > displayMetrics.heightPixels) {
                findClosestAspectRatio = AspectRatio.of(displayMetrics.widthPixels, displayMetrics.heightPixels);
            } else {
                findClosestAspectRatio = AspectRatio.of(displayMetrics.heightPixels, displayMetrics.widthPixels);
            }
            Set<AspectRatio> supportedAspectRatios = takePhotoFragment.cameraView.getSupportedAspectRatios();
            // For a 2340x1080 screen, the target is AspectRatio.of(2340, 1080), and the supported
            // entry with the nearest b/a quotient is applied, if there is one.
            findClosestAspectRatio = takePhotoFragment.findClosestAspectRatio(supportedAspectRatios, findClosestAspectRatio);
            if (findClosestAspectRatio != null) {
                takePhotoFragment.cameraView.setAspectRatio(findClosestAspectRatio);
            }
        }
    }
}
