/*
 * Supplies list rows from a list of accounts, showing each account's login and, when it has one,
 * its part_key formatted through a string resource. setAccounts stores the list, getCount and
 * getItem read from it, and getView fills rows. Rows reuse recycled views by keeping a ViewHolder
 * in each view's tag. Each overridden method first asks PatchProxy whether to hand the call to
 * accessDispatch.
 */
package com.meituan.epassport.modules.password.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meituan.epassport.R;
import com.meituan.epassport.modules.password.model.AccInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class AccountListAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<AccInfo.Account> accounts;

    @Override
    public final int getCount() {
        // When PatchProxy.isSupport reports a replacement, accessDispatch runs instead and its
        // result is returned. Otherwise a null list counts as zero rows, so the list view shows
        // nothing before setAccounts is called.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2d5105f82e75ba465651011f569adf10", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], (Object) this, changeQuickRedirect, false, "2d5105f82e75ba465651011f569adf10")).intValue();
        } else if (this.accounts == null) {
            return 0;
        } else {
            return this.accounts.size();
        }
    }

    @Override
    public final Object getItem(int i) {
        // Position i must lie in 0 to getCount() minus one, and accounts must be set.
        return PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "0359c46480b7c899263c4e0f42b84ce8", 4611686018427387904L) ? PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "0359c46480b7c899263c4e0f42b84ce8") : this.accounts.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The id is the position itself, so row 3 has id 3 whatever account it holds.
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), view, viewGroup}, this, changeQuickRedirect, false, "f5f158ea1ee7b64f160ed0e862e56743", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), view, viewGroup}, this, changeQuickRedirect, false, "f5f158ea1ee7b64f160ed0e862e56743");
        }
        // A null view means no recycled row is available. The row is inflated with attachToRoot
        // false because the list view attaches it. Its holder is stored once, so findViewById runs
        // only for newly inflated rows.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.epassport_pass_word_account_item, viewGroup, false);
            view.setTag(new ViewHolder(view));
        }
        ViewHolder viewHolder2 = (ViewHolder) view.getTag();
        viewHolder2.accountText.setText(this.accounts.get(i).login);
        String str = this.accounts.get(i).part_key;
        // An empty part_key or "0" means there is no number to show, so the text is cleared in
        // that case.
        if (!TextUtils.isEmpty(str) && !"0".equals(str)) {
            viewHolder2.accountNum.setText(String.format(view.getContext().getString(R.string.epassport_pw_acc_list), new Object[]{str}));
        } else {
            // Recycled rows may still show the previous account's number, so the text must be
            // cleared and not just left alone.
            viewHolder2.accountNum.setText("");
        }
        return view;
    }

    /**
     * Caches the two TextViews of one row so getView does not look them up again.
     */
    final class ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView accountNum;
        public TextView accountText;

        public ViewHolder(View view) {
            this.accountText = (TextView) view.findViewById(R.id.account_text);
            this.accountNum = (TextView) view.findViewById(R.id.account_num);
        }
    }

    /**
     * The list is kept by reference, so later changes to it are read on the next getCount or
     * getView call.
     */
    public final void setAccounts(List<AccInfo.Account> list) {
        this.accounts = list;
    }
}
