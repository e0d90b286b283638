/*
 * Shows emergency contacts in a RecyclerView, one row per contact with name and phone, and a
 * divider under every row but the last. The adapter keeps the list and an inflater built from the
 * constructor's context; setContacts swaps the list and redraws all rows. onCreateViewHolder
 * inflates a row whose holder looks up its views once, and onBindViewHolder hands the holder a
 * contact plus whether that row is not the last. A null list counts as zero rows.
 */
package com.meituan.qcs.r.android.module.sos.widgets;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.qcs.r.android.module.sos.R;
import com.meituan.qcs.r.android.module.sos.model.SosEmergencyContacts;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.uicomponents.manager.QcsFontManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class EmergencyContactAdapter extends RecyclerView.Adapter<EmergencyContactAdapter.EmergencyContactHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public, and stored as given rather than copied, so edits made to the same list elsewhere
     * appear only after a notify call such as the one in setContacts.
     */
    public List<SosEmergencyContacts.EmergencyContact> contacts;
    private LayoutInflater inflater;

    public EmergencyContactAdapter(@NonNull Context context, @NonNull List<SosEmergencyContacts.EmergencyContact> list) {
        Object[] objArr = {context, list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a replacement for this constructor, it runs instead and the
        // fields stay unset.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f979b4187ee809b1baab23c81df69f42", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f979b4187ee809b1baab23c81df69f42");
            return;
        }
        this.inflater = LayoutInflater.from(context);
        this.contacts = list;
    }

    public final void setContacts(@NonNull List<SosEmergencyContacts.EmergencyContact> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "97c43d57e41643381990e15b8180a57e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "97c43d57e41643381990e15b8180a57e");
            return;
        }
        // A full refresh is needed because the new list may differ in size. It also moves the
        // divider, since the old last row may no longer be last.
        this.contacts = list;
        notifyDataSetChanged();
    }

    @LayoutRes
    private int getLayoutRes() {
        return R.layout.sos_item_emergency_contact;
    }

    @Override
    public final EmergencyContactHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "99506a5be6ebdc0bb86eeaffee543712", 4611686018427387904L)) {
            return (EmergencyContactHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "99506a5be6ebdc0bb86eeaffee543712");
        }
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the row's layout params resolve.
        return new EmergencyContactHolder(this.inflater.inflate(getLayoutRes(), viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(EmergencyContactHolder emergencyContactHolder, int i) {
        Object[] objArr = {emergencyContactHolder, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5ba8cc3d2607aedc4308cdcbde633887", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5ba8cc3d2607aedc4308cdcbde633887");
        } else {
            // The row's divider depends on the current item count. With the list [A, B], position
            // 1 is bound with false.
            emergencyContactHolder.bind(this.contacts.get(i), isNotLast(i));
        }
    }

    /**
     * Example: with 3 contacts, getItemCount() - 1 is 2, so positions 0 and 1 get a divider and 2
     * does not; with 1 contact, position 0 gets none.
     */
    private boolean isNotLast(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "45ae6a045f417d10a30237305a8076a7", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "45ae6a045f417d10a30237305a8076a7")).booleanValue() : i < getItemCount() - 1;
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "019f8a0d63c96f390f32f66a8eeab6e6", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "019f8a0d63c96f390f32f66a8eeab6e6")).intValue();
        }
        // contacts is public and can be set to null from outside; that case reads as an empty list
        // instead of throwing.
        if (this.contacts == null) {
            return 0;
        }
        return this.contacts.size();
    }

    /**
     * Inner, not static, so each holder refers to its adapter; that is why the adapter instance
     * leads the patch argument array below.
     */
    class EmergencyContactHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        View divider;
        TextView nameView;
        TextView phoneView;

        public EmergencyContactHolder(View view) {
            super(view);
            Object[] objArr = {EmergencyContactAdapter.this, view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2595d59943a7c24588eb971176494b2d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2595d59943a7c24588eb971176494b2d");
                return;
            }
            this.nameView = (TextView) view.findViewById(R.id.tv_emergency_contacts_name);
            this.phoneView = (TextView) view.findViewById(R.id.tv_emergency_contacts_phone);
            this.divider = view.findViewById(R.id.divider);
            // Only the phone number gets the Book face from QcsFontManager; the name keeps the
            // layout's font. It is applied once here, not per bind, since recycled holders keep
            // it.
            QcsFontManager.getInstance(AppContextHolder.getAppContext()).applyBook(this.phoneView);
        }

        public final void bind(@NonNull SosEmergencyContacts.EmergencyContact emergencyContact, boolean showDivider) {
            // The boolean goes into the argument array as byte 1 or 0.
            Object[] objArr = {emergencyContact, Byte.valueOf(showDivider ? (byte) 1 : (byte) 0)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "45375130f00d8db11493e2aef3b4eeff", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "45375130f00d8db11493e2aef3b4eeff");
                return;
            }
            // Name, phone and divider are all set on every bind because holders are recycled, and
            // a field left unset would keep the previous contact's value.
            this.nameView.setText(emergencyContact.name);
            this.phoneView.setText(emergencyContact.phone);
            // With View.GONE the last row's divider takes no space at
            // all.
            this.divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        }
    }
}
