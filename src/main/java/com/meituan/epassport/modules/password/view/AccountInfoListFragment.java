/*
 * Shows a list of accounts for the user to pick one during a password flow, with the launch type
 * from the arguments choosing the title, the hint, the tracking page ids and what happens after a
 * pick. The caller must call setParams before the fragment resumes. Each resume then asks
 * AccountListPresenter to load the list, which arrives in showAccountList and is bound by
 * InfoAdapter. A tapped row passes the account to the adapter's listener, and
 * dispatchAccountSelected hands it to onAccountSelected. That method writes login and part_key
 * into the shared params map and then calls the result callback.
 */
package com.meituan.epassport.modules.password.view;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.epassport.R;
import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.modules.password.PasswordConstants;
import com.meituan.epassport.modules.password.contract.PasswordContract;
import com.meituan.epassport.modules.password.contract.ResultCallback;
import com.meituan.epassport.modules.password.model.AccInfo;
import com.meituan.epassport.modules.password.presenter.AccountListPresenter;
import com.meituan.epassport.track.StatTracker;

import java.util.List;
import java.util.Map;

public class AccountInfoListFragment extends BaseFragment implements PasswordContract.View2 {

    private AccountListPresenter presenter;
    private RecyclerView recyclerView;
    private InfoAdapter adapter;
    private TextView titleView;
    private TextView hintView;
    /**
     * Defaults to 2 and is replaced from the arguments in onCreate. The value 3 selects the tenant
     * title, hides the hint and makes a pick call onFinish instead of onNext.
     */
    private int launchType;
    /**
     * Null until setParams runs. The presenter gets this same map on each resume, and a pick
     * writes into it.
     */
    private Map<String, String> loginParams;
    /**
     * Optional: when null, a pick only updates loginParams and nothing moves the flow on.
     */
    ResultCallback contractView;

    public AccountInfoListFragment() {
        // Matches the fallback used in onCreate, so a fragment built without newInstance acts as
        // type 2.
        launchType = 2;
    }

    public static AccountInfoListFragment newInstance(int launchType) {
        AccountInfoListFragment fragment = new AccountInfoListFragment();
        final Bundle args = new Bundle();
        // The key must match the one read in onCreate, or the default of 2 is used.
        args.putInt("launch_type", launchType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            launchType = getArguments().getInt("launch_type", 2);
        }
        // Must run after launchType is read from the arguments, because the presenter keeps the
        // value it is given here.
        this.presenter = new AccountListPresenter(this, launchType);
        // Automatic page views are turned off so that the paired start and end calls in onStart
        // and onStop report this page instead.
        StatTracker.disableAutoPageView(PasswordConstants.getPageId(launchType, 1));
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.epassport_v2_fragment_account_info_list, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = (TextView) view.findViewById(R.id.title_tv);
        hintView = (TextView) view.findViewById(R.id.hint_tv);
        recyclerView = (RecyclerView) view.findViewById(R.id.info_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // For example, launchType 3 shows the select-tenant title and hides the hint, while 1 or 2
        // shows the choose-account title with the hint visible.
        titleView.setText(launchType == 3 ? R.string.epassport_v2_find_password_select_tenant_title : R.string.epassport_choose_account);
        hintView.setVisibility(launchType == 3 ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void showAccountList(final AccInfo accountInfo) {
        // The first result creates the adapter and attaches it; later results swap the list,
        // which keeps the same listener, and attach only to a recreated RecyclerView.
        if (adapter == null) {
            adapter = new InfoAdapter(accountInfo.getList(), new AccountSelectListenerImpl(this));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.updateAccounts(accountInfo.getList());
            if (recyclerView.getAdapter() != adapter) {
                recyclerView.setAdapter(adapter);
            }
        }
    }

    @Override
    public final void showAccountError(final Throwable throwable) {
        handleException(throwable);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Uses the same page and event ids as onStop, so each visible period is reported as one
        // start and end pair.
        StatTracker.trackPageStart(PasswordConstants.getPageId(launchType, 1), PasswordConstants.getEventId(launchType, 1));
    }

    @Override
    public void onStop() {
        super.onStop();
        StatTracker.trackPageEnd(PasswordConstants.getPageId(launchType, 1), PasswordConstants.getEventId(launchType, 1));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that comes before onCreate has set the presenter.
        if (presenter != null) {
            presenter.unsubscribe();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is requested again on every resume, not just once, so it refreshes after
        // returning from another screen. Nothing is requested until setParams supplies a map.
        if (loginParams != null) {
            presenter.loadAccountList(loginParams);
        }
    }

    @Override
    public final void setParams(final Map<String, String> params) {
        this.loginParams = params;
    }

    @Override
    public final Map<String, String> getParams() {
        return loginParams;
    }

    @Override
    public final void setResultCallback(ResultCallback callback) {
        this.contractView = callback;
    }

    // Entry point used by the account selection listener
    public static void dispatchAccountSelected(final AccountInfoListFragment fragment, final AccInfo.Account account) {
        // Static so the listener needs only the fragment reference to reach the private
        // onAccountSelected.
        fragment.onAccountSelected(account);
    }

    interface AccountClickListener {
        void onAccountClicked(AccInfo.Account account);
    }

    /**
     * Holds the list it is given rather than a copy, so the rows show whatever list was last
     * passed in through the constructor or updateAccounts.
     */
    static class InfoAdapter extends RecyclerView.Adapter<AccountViewHolder> {

        private AccountClickListener clickListener;
        List<AccInfo.Account> accounts;

        public InfoAdapter(final List<AccInfo.Account> accounts, final AccountClickListener accountClickListener) {
            this.accounts = accounts;
            this.clickListener = accountClickListener;
        }

        public final void updateAccounts(final List<AccInfo.Account> accounts) {
            this.accounts = accounts;
            // Rebinds every row, because no diff between the old and new lists is worked out.
            notifyDataSetChanged();
        }

        public final AccountViewHolder inflateViewHolder(final ViewGroup parent, final int viewType) {
            return new AccountViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.epassport_v2_item_account_info, parent, false));
        }

        public static void dispatchItemClick(final InfoAdapter serviceAdapter, final AccInfo.Account account, final View view) {
            // Sends the click to the private onItemClicked, which passes on only the account.
            serviceAdapter.onItemClicked(account, view);
        }

        private void onItemClicked(final AccInfo.Account account, final View view) {
            // With no listener, taps on rows are ignored.
            if (clickListener != null) {
                clickListener.onAccountClicked(account);
            }
        }

        @Override
        public AccountViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            return new AccountViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.epassport_v2_item_account_info, parent, false));
        }

        @Override
        public void onBindViewHolder(final AccountViewHolder holder, final int position) {
            // The position is always below getItemCount, so it is a valid index whenever the list
            // is not null.
            final AccInfo.Account account = accounts.get(position);
            final Resources resources = holder.itemView.getResources();
            final String key = account.part_key;
            // An empty or "0" part_key shows only the login, in the
            // tenant view, and hides the account view.
            if (TextUtils.isEmpty(key) || TextUtils.equals("0", key)) {
                holder.accountView.setVisibility(View.GONE);
                holder.tenantView.setText(resources.getString(R.string.epassport_v2_find_password_account_format, account.login));
            } else {
                holder.accountView.setVisibility(View.VISIBLE);
                holder.accountView.setText(resources.getString(R.string.epassport_v2_find_password_account_format, account.login));
                holder.tenantView.setText(resources.getString(R.string.epassport_v2_find_password_tenant_format, account.part_key));
            }
            // A new click listener is made on each bind so that a recycled holder reports the
            // account now in its row, not the one it showed before.
            holder.itemView.setOnClickListener(AccountItemClickListener.create(this, account));

        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows instead of throwing.
            return accounts != null ? accounts.size() : 0;
        }
    }

    /**
     * Looks up both text views once, when the holder is made, so binding does not search the view
     * tree again.
     */
    static class AccountViewHolder extends RecyclerView.ViewHolder {

        public TextView tenantView;
        public TextView accountView;

        public AccountViewHolder(final View itemView) {
            super(itemView);
            tenantView = (TextView) itemView.findViewById(R.id.tenant_tv);
            accountView = (TextView) itemView.findViewById(R.id.account_tv);
        }
    }

    private void onAccountSelected(final AccInfo.Account account) {
        // Writes the chosen account into the same map the presenter was given, so later steps read
        // "login" and "part_key" from it. Throws if setParams was never called, because
        // loginParams stays null.
        loginParams.put("login", account.login);
        loginParams.put("part_key", account.part_key);
        // For example, with launchType 3 the pick ends the flow through onFinish, and with 2 it
        // goes to the next step through onNext.
        if (contractView != null) {
            if (launchType == 3) {
                contractView.onFinish();
            } else {
                contractView.onNext();
            }
        }
    }
}
