/*
 * Shows the photo held by the hosting CameraActivity and hands both button presses back to that
 * activity: confirm calls its onConfirm, and cancel asks it to show the take-photo screen again.
 * The fragment stores no photo of its own. It reads the bitmap once, when its view is created, and
 * casts getActivity() to CameraActivity, so it only works inside that activity. Every method first
 * asks PatchProxy whether a redirect applies; if one does, accessDispatch handles the call and the
 * method's own body is skipped.
 */
package com.meituan.qcs.android.camera;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PreViewPhotoFragment extends Fragment {
    /**
     * Static redirect that PatchProxy.isSupport consults in each method; when it matches, the
     * local code in that method does not run.
     */
    public static ChangeQuickRedirect patchRedirect;
    private View confirmButton;
    private View cancelButton;
    private ImageView photoView;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "c2489e8888bf5883a768b88c486108fb", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "c2489e8888bf5883a768b88c486108fb");
        }
        // Inflated with a null root, so layout parameters from container are ignored and the view
        // is not attached here; the fragment machinery attaches the returned view.
        return inflater.inflate(R.layout.fragment_pre_view_photo, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "f97d526cb00822b6cf5a4769b92a668a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "f97d526cb00822b6cf5a4769b92a668a");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        photoView = (ImageView) view.findViewById(R.id.camera_photo);
        confirmButton = view.findViewById(R.id.camera_btn_ok);
        // The click goes through the private confirm rather than straight to the activity, so the
        // null-activity check applies when the click is handled.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                if (PatchProxy.isSupport(new Object[]{view2}, this, patchRedirect, false, "c00371bb9aa8c6b200862258b0f0d0b9", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{view2}, this, patchRedirect, false, "c00371bb9aa8c6b200862258b0f0d0b9");
                } else {
                    PreViewPhotoFragment.this.confirm();
                }
            }
        });
        cancelButton = view.findViewById(R.id.camera_btn_cancel);
        // Cancel does not discard anything here; it only asks the activity to switch back to the
        // capture screen through showTakePhoto.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                if (PatchProxy.isSupport(new Object[]{view2}, this, patchRedirect, false, "de486fbaa510e7612aeeb3409bafe707", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{view2}, this, patchRedirect, false, "de486fbaa510e7612aeeb3409bafe707");
                } else {
                    PreViewPhotoFragment.this.showTakePhoto();
                }
            }
        });
        // getActivity() is null when the fragment is detached, and then no bitmap is set. The
        // bitmap is fetched only here, so a later photo in the activity is not shown until the
        // view is recreated.
        if (getActivity() != null) {
            photoView.setImageBitmap(((CameraActivity) getActivity()).getPhotoBitmap());
        }
    }

    /**
     * Does nothing while detached; otherwise the activity's onConfirm decides what happens to the
     * photo.
     */
    private void confirm() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3f6f40a250668b0497eada1a6c480079", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3f6f40a250668b0497eada1a6c480079");
        } else if (getActivity() == null) {
        } else {
            ((CameraActivity) getActivity()).onConfirm();
        }
    }

    /**
     * Ignored while detached, like confirm; the activity performs the actual switch of fragments.
     */
    private void showTakePhoto() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5775b6619e199861165de85657c98fa4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5775b6619e199861165de85657c98fa4");
        } else if (getActivity() == null) {
        } else {
            ((CameraActivity) getActivity()).showTakePhotoFragment();
        }
    }
}
