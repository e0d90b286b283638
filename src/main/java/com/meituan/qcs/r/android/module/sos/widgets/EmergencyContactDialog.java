/*
 * Shows a bottom-anchored, full-width dialog that lists emergency contacts in a vertical
 * RecyclerView, with a close icon and a per-row click hook. The constructor stores the context and
 * list, then inflates the layout and builds the adapter from that stored list. A row tap goes
 * through ItemClickHelper to RecyclerItemClickListener, which dismisses the dialog and passes the
 * contact at that position to the callback from setItemClickCallback. show only displays the
 * dialog while the owning Activity is alive, and both show and dismiss catch exceptions from the
 * platform calls.
 */
package com.meituan.qcs.r.android.module.sos.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.meituan.qcs.r.android.module.sos.R;
import com.meituan.qcs.r.android.module.sos.model.SosEmergencyContacts;
import com.meituan.qcs.r.module.widgets.ItemClickHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class EmergencyContactDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "EmergencyContactDialog";

    public EmergencyContactAdapter adapter;
    /**
     * RecyclerItemClickListener reads the tapped contact from this list by position, so it must
     * hold the same entries as the adapter.
     */
    public List<SosEmergencyContacts.EmergencyContact> contacts;

    /**
     * Kept for isActivityAlive; show only works when this is an Activity.
     */
    private Context context;
    public ContactClickCallback<SosEmergencyContacts.EmergencyContact> itemClickCallback;
    private RecyclerView recyclerView;

    public EmergencyContactDialog(@NonNull final Context context,
                                  @NonNull final List<SosEmergencyContacts.EmergencyContact> data) {
        super(context, R.style.QcsDialogThemeStyle);
        if (PatchProxy.isSupport(new Object[]{context, data}, this, changeQuickRedirect, false, "367722b1b8c60a47cc3ef29049e3fa1b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, data}, this, changeQuickRedirect, false, "367722b1b8c60a47cc3ef29049e3fa1b");
            return;
        }
        // contacts must be set before initView, because initRecyclerView builds the adapter from
        // this field.
        this.context = context;
        this.contacts = data;
        initView(context);
    }

    /**
     * Updates both the field and the adapter so that row positions keep mapping to the same
     * contact; relies on the adapter created in initView.
     */
    public final void setContacts(@NonNull List<SosEmergencyContacts.EmergencyContact> contacts) {
        if (PatchProxy.isSupport(new Object[]{contacts}, this, changeQuickRedirect, false, "01745fbd2adf67aafb27cc1b478ef204", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{contacts}, this, changeQuickRedirect, false, "01745fbd2adf67aafb27cc1b478ef204");
            return;
        }
        this.contacts = contacts;
        adapter.setContacts(contacts);
    }

    /**
     * Without a callback, a row tap only dismisses the dialog, since RecyclerItemClickListener
     * checks for null.
     */
    public final void setItemClickCallback
            (@NonNull final ContactClickCallback<SosEmergencyContacts.EmergencyContact> itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    @Override
    public final void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cbb83b263041199b0ea6068851d88a75", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cbb83b263041199b0ea6068851d88a75");
            return;
        }
        // Does nothing when the Activity is finishing or destroyed, or when the dialog is already
        // showing.
        showIfActivityAlive();

        // Runs whether or not the dialog was shown, placing the window at the bottom at full
        // width.
        adjustWindow();
    }

    @Override
    public final void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dbcc65d696d7c2d5422f812c3816dc40", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dbcc65d696d7c2d5422f812c3816dc40");
        } else if (!isShowing()) {
            return;
        } else {
            try {
                super.dismiss();
            } catch (Exception e) {
                // ignored
            }
        }
    }

    private void showIfActivityAlive() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cc7fe451a3d5542e6635be49e7fd6184", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cc7fe451a3d5542e6635be49e7fd6184");
            return;
        }
        // A non-Activity context makes isActivityAlive false, so the dialog then never appears.
        if (isActivityAlive() && !isShowing()) {
            try {
                super.show();
            } catch (Exception e) {
                // ignored
            }
        }
    }

    /**
     * initView casts ic_close to ImageView and recycler_view to RecyclerView from this layout, so
     * it must contain both.
     */
    @LayoutRes
    private int getLayoutId() {

        return R.layout.sos_dialog_emergency_contact;
    }

    private void adjustWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5a56d3d49cd6c42a01fc39c8aa280982", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5a56d3d49cd6c42a01fc39c8aa280982");
            return;
        }
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Zero decor padding, together with MATCH_PARENT width, lets the content reach the
            // screen's side and bottom edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(params);
        }
    }


    private void initView(@NonNull final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "67d9098b47417cbc995d7d60f7da42db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "67d9098b47417cbc995d7d60f7da42db");
            return;
        }
        // Inflated with no parent, so the root's own layout params are not applied; setContentView
        // below attaches it.
        View content = LayoutInflater.from(context).inflate(getLayoutId(), null);
        ImageView closeIcon = (ImageView) content.findViewById(R.id.ic_close);
        closeIcon.setOnClickListener(new DismissClickListener(this));
        // recyclerView must be assigned before initRecyclerView, which sets its layout manager and
        // adapter.
        recyclerView = (RecyclerView) content.findViewById(R.id.recycler_view);
        initRecyclerView(context);
        setContentView(content);
    }

    private void initRecyclerView(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "81b10acace19e4aff54c5def1133b1d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "81b10acace19e4aff54c5def1133b1d6");
            return;
        }
        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(context);
        recyclerViewLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        // Built from the same contacts field that RecyclerItemClickListener indexes by position.
        adapter = new EmergencyContactAdapter(getContext(), contacts);
        recyclerView.setAdapter(adapter);
        // Row taps are routed with their position to RecyclerItemClickListener, which holds this
        // dialog.
        ItemClickHelper.attach(recyclerView).setOnItemClickListener(new RecyclerItemClickListener(this));
    }

    private boolean isActivityAlive() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9549ee2e2e0bc83e5f6648079f27bbba", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9549ee2e2e0bc83e5f6648079f27bbba");
        }
        if (context instanceof Activity) {
            // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices
            // check isFinishing alone.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return !((Activity) context).isFinishing();
            }
            return !((Activity) context).isDestroyed() && !((Activity) context).isFinishing();
        }
        return false;
    }

    /**
     * @param <T> Contacts 数据类
     */
    public interface ContactClickCallback<T> {

        /**
         * Receives the contact at the tapped row, after the dialog has been dismissed.
         */
        void onItemClick(@NonNull T contact);

    }

}
