/*
 * Gson-mapped response holding the emergency contact list returned by
 * ISosService.getEmergencyContacts.
 */
package com.meituan.qcs.r.android.module.sos.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public final class SosEmergencyContacts {
    public static ChangeQuickRedirect patchRedirect;

    @SerializedName("emergencyContacts")
    public List<EmergencyContact> emergencyContacts;

    /**
     * One contact entry, with its name and phone string mapped by Gson.
     */
    public static final class EmergencyContact {

        public static ChangeQuickRedirect patchRedirect;

        @SerializedName("name")
        public String name;

        @SerializedName("phone")
        public String phone;
    }
}
