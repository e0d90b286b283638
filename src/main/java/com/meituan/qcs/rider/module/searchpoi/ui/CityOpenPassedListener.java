/*
 * Dialog click listener bound to one SelectCityActivity and one City; on a click it passes that
 * city, the dialog and the button index to the activity's onCityNotMatchDialogClick. Instances are
 * built through create, and create and onClick both run the PatchProxy dispatch instead of their
 * own body when isSupport reports a replacement.
 */
package com.meituan.qcs.rider.module.searchpoi.ui;

import android.content.DialogInterface;

import com.meituan.qcs.r.module.searchpoi.model.City;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CityOpenPassedListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both fields are set once in the constructor and never reassigned, so every click on the same
     * listener reports the same city to the same activity.
     */
    private final SelectCityActivity activity;
    private final City city;

    public CityOpenPassedListener(SelectCityActivity selectCityActivity, City city) {
        this.activity = selectCityActivity;
        this.city = city;
    }

    public static DialogInterface.OnClickListener create(SelectCityActivity selectCityActivity, City city) {
        Object[] objArr = {selectCityActivity, city};
        // create is static, so PatchProxy is given null as the target and true as the static flag,
        // unlike the instance methods, which pass this and false.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "9bf3695174b883cf6379e7192dac1c03", 4611686018427387904L)) {
            return (DialogInterface.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "9bf3695174b883cf6379e7192dac1c03");
        }
        return new CityOpenPassedListener(selectCityActivity, city);
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        Object[] objArr = {dialogInterface, Integer.valueOf(i)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9fc685a535cc58fccb9ee38c9612eb7b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9fc685a535cc58fccb9ee38c9612eb7b");
        } else {
            this.activity.onCityNotMatchDialogClick(this.city, dialogInterface, i);
        }
    }
}
