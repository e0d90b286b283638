/*
 * Feeds a RecyclerView with past trips grouped by day: each DayOrderList becomes a section whose
 * header shows its full date, and each of its HistoryOrder entries becomes one row, with an
 * optional trailing row of a separate view type. Callers load data with setOrders, page in more
 * with appendOrders, which merges a day split across two pages, and patch single rows with
 * setOrderListInfo or updateOrder. Row positions are mapped to a section and an in-section index
 * through the inherited SectionedAdapter helpers, and bottomPosition overrides that mapping for
 * the trailing row. The row holders read back into the adapter's dayOrders through getGroup and
 * getChild, and a tap on a row's press-for-money view reports that row's order to the registered
 * OnPressMoneyListener.
 */
package com.meituan.qcs.r.module.history.list;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.qcs.r.module.history.DisabledFeatureSwitches;
import com.meituan.qcs.r.module.history.R;
import com.meituan.qcs.r.module.history.model.DayOrderList;
import com.meituan.qcs.r.module.history.model.HistoryOrder;
import com.meituan.qcs.r.module.widgets.CommonDividerDecoration;
import com.meituan.qcs.r.module.widgets.SectionedAdapter;
import com.meituan.qcs.uicomponents.manager.QcsFontManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * Also serves as the divider predicate for CommonDividerDecoration, so the same section
 * bookkeeping that places rows decides where dividers are drawn.
 */
public class OrderListAdapter extends SectionedAdapter<RecyclerView.ViewHolder> implements CommonDividerDecoration.DividerPredicate {

    /**
     * Read by each PatchProxy.isSupport guard in this class. When a guard reports support, the
     * call is handed to PatchProxy.accessDispatch and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created once from the constructor's context and reused by every view-holder creation method.
     */
    private LayoutInflater inflater;

    /**
     * View type returned for the bottom row. onCreateViewHolder and onBindViewHolder compare
     * against it to tell that row apart from order rows.
     */
    private int bottomViewType = 2;

    /**
     * Adapter position of the trailing bottom row, or -1 while no such row is shown.
     * showBottomItem sets it and setOrders clears it, but appendOrders leaves it as it is.
     */
    int bottomPosition = -1;

    /**
     * Day sections in display order, null until the first load. setOrders stores the caller's list
     * itself, so appendOrders later adds to, and may merge into, that same list object.
     */
    @Nullable
    List<DayOrderList> dayOrders;
    /**
     * May be null. A tap on the money view is then ignored.
     */
    OnPressMoneyListener listener;

    public OrderListAdapter(Context context) {
        // Same guard shape as the methods below: if PatchProxy accepts this call, it is dispatched
        // and the constructor returns before the inflater is set.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "1341de04cbf69f3da402bfb01194273d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "1341de04cbf69f3da402bfb01194273d");
            return;
        }
        inflater = LayoutInflater.from(context);
    }

    public final void setOrders(List<DayOrderList> orders) {
        if (PatchProxy.isSupport(new Object[]{orders}, this, changeQuickRedirect, false, "0bf0550d4b9a509d3715fc3de5248d95", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orders}, this, changeQuickRedirect, false, "0bf0550d4b9a509d3715fc3de5248d95");
            return;
        }
        dayOrders = orders;
        // A fresh list drops any bottom row, since its old position would no longer match the new
        // item count.
        bottomPosition = -1;
        notifyDataSetChanged();
    }

    public final void appendOrders(List<DayOrderList> orders) {
        if (PatchProxy.isSupport(new Object[]{orders}, this, changeQuickRedirect, false, "675fc05a28add80870271efd9b9da3e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orders}, this, changeQuickRedirect, false, "675fc05a28add80870271efd9b9da3e8");
            return;
        }
        // With nothing loaded yet, the incoming list is taken as is. Otherwise, if the page's
        // first day has the same date as the last loaded day, the two are merged. For example, a
        // loaded last day D with 3 orders, followed by incoming days D (2 orders) and E, gives D
        // with 5 orders and then E. This branch reads orders.get(0) and the last loaded day, so it
        // needs both lists to be non-empty.
        if (dayOrders != null) {
            DayOrderList group0 = orders.get(0);
            int lastIndex = dayOrders.size() - 1;
            DayOrderList preEndGroup = dayOrders.get(lastIndex);
            if (group0 != null && preEndGroup != null && TextUtils.equals(group0.date, preEndGroup.date)) {
                // A loaded day without an order list adopts the incoming day's list object instead
                // of copying it.
                if (preEndGroup.historyOrderList != null) {
                    preEndGroup.historyOrderList.addAll(group0.historyOrderList);
                } else {
                    preEndGroup.historyOrderList = group0.historyOrderList;
                }
                // Removing the merged day from the incoming list keeps addAll from adding day D a
                // second time. This call changes the caller's list.
                orders.remove(0);
            }
            dayOrders.addAll(orders);
        } else {
            dayOrders = orders;
        }
        // A full refresh is used because both an existing section's size and the section count may
        // have changed.
        notifyDataSetChanged();
    }

    /**
     * Replaces the order at the given adapter position with a refreshed copy and redraws that row.
     * A position outside the loaded days, or a null order, leaves the list unchanged.
     */
    public final void setOrderListInfo(int position, @Nullable HistoryOrder order) {
        DayOrderList group = getGroup(getSectionForPosition(position));
        int index = getPositionInSection(position);
        // For the bottom row, getSectionForPosition gives -1 and getGroup(-1) returns null, so the
        // method returns here.
        if (order == null || group == null || group.historyOrderList == null
                || index < 0 || index >= group.historyOrderList.size()) {
            return;
        }
        group.historyOrderList.set(index, order);
        notifyItemChanged(position);
    }

    public final void setListener(OnPressMoneyListener listener) {
        // Replaces any earlier listener. Passing null makes taps do nothing.
        this.listener = listener;
    }


    @Override
    public final int computeItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3851ba68d21ca31f6a809b5497963615", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3851ba68d21ca31f6a809b5497963615");
        }
        // Sums the orders over all days; for example, days with 3 and 2 orders give 5. The
        // inherited cachedItemCount gets the same sum unless a bottom row is shown, in which case
        // it reaches through that row: a bottomPosition of 5 makes it 6. The returned value never
        // includes the bottom row.
        int itemCount = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            itemCount += getSectionItemCount(i);
        }
        cachedItemCount = itemCount;
        // the cached count reaches up to and including the bottom item when it is shown
        if (bottomPosition != -1) {
            cachedItemCount = bottomPosition + 1;
        }
        return itemCount;
    }

    @Override
    public final int getSectionCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "38f720f1f987e65699b7359835cdab86", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "38f720f1f987e65699b7359835cdab86");
        }
        // No data loaded means no sections.
        if (dayOrders == null) {
            return 0;
        }
        return dayOrders.size();
    }

    @Override
    public final int getSectionItemCount(int sectionIndex) {
        if (PatchProxy.isSupport(new Object[]{sectionIndex}, this, changeQuickRedirect, false, "92731a2705a706d5ae10116e257662f5", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{sectionIndex}, this, changeQuickRedirect, false, "92731a2705a706d5ae10116e257662f5");
        }
        // Any out-of-range index counts as an empty section. This includes -1, the section
        // reported for the bottom row.
        if (dayOrders == null || sectionIndex >= dayOrders.size() || sectionIndex < 0) {
            return 0;
        }
        List<HistoryOrder> items = dayOrders.get(sectionIndex).historyOrderList;
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    @Nullable
    public final HistoryOrder getChild(int sectionIndex, int position) {
        if (PatchProxy.isSupport(new Object[]{sectionIndex, position}, this, changeQuickRedirect, false, "d8a4ed92f0f46c8bf9982e162d52523e", 4611686018427387904L)) {
            return (HistoryOrder) PatchProxy.accessDispatch(new Object[]{sectionIndex, position}, this, changeQuickRedirect, false, "d8a4ed92f0f46c8bf9982e162d52523e");
        }
        // Returns null rather than throwing for an unknown day, a day without an order list, or an
        // index outside that list. bindOrder relies on this to skip rows it cannot resolve.
        DayOrderList entity = getGroup(sectionIndex);
        if (entity == null) {
            return null;
        }
        List<HistoryOrder> historyOrders = entity.historyOrderList;
        if (historyOrders == null) {
            return null;
        }
        if (position >= historyOrders.size()) {
            return null;
        }
        if (position < 0) {
            return null;
        }
        return historyOrders.get(position);
    }

    @Nullable
    public final DayOrderList getGroup(int sectionIndex) {
        if (PatchProxy.isSupport(new Object[]{sectionIndex}, this, changeQuickRedirect, false, "56798806fd4a54be75a90b8edb1ad70a", 4611686018427387904L)) {
            return (DayOrderList) PatchProxy.accessDispatch(new Object[]{sectionIndex}, this, changeQuickRedirect, false, "56798806fd4a54be75a90b8edb1ad70a");
        }
        // These range checks turn the -1 section of the bottom row, or any stale index, into null.
        if (dayOrders == null) {
            return null;
        }
        if (sectionIndex >= dayOrders.size()) {
            return null;
        }
        if (sectionIndex < 0) {
            return null;
        }
        return dayOrders.get(sectionIndex);
    }

    @Override
    public final long getHeaderId(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "55828c75bc23c824d0da6ae6a8f93e6e", 4611686018427387904L)) {
            return (long) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "55828c75bc23c824d0da6ae6a8f93e6e");
        }
        // The header id is the section index, so consecutive rows of the same day share one
        // header. The bottom row gets -1.
        return getSectionForPosition(position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{parent}, this, changeQuickRedirect, false, "769ca5fe501510cdc6405efea9933093", 4611686018427387904L)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent}, this, changeQuickRedirect, false, "769ca5fe501510cdc6405efea9933093");
        }
        // The root of the inflated date layout is used directly as the date TextView by
        // HistoryOrderGroupViewHolder.
        View view = inflater.inflate(R.layout.history_item_date, parent, false);
        return new HistoryOrderGroupViewHolder(view);
    }

    /**
     * The holder passed here comes from onCreateHeaderViewHolder, so the cast to
     * HistoryOrderGroupViewHolder matches.
     */
    @Override
    public final void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, false, "79a0a86835ac8c92bc5ca5ee816addad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, position}, this, changeQuickRedirect, false, "79a0a86835ac8c92bc5ca5ee816addad");
            return;
        }
        ((HistoryOrderGroupViewHolder) holder).bindDate(position);
    }

    @Override
    public final int getItemViewType(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "3236e80fbffb428883306a55e977ecfd", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "3236e80fbffb428883306a55e977ecfd");
        }
        // Only the exact bottomPosition gets type 2. Every other position, including positions
        // past it, keeps the parent's view type.
        if (bottomPosition != -1 && position == bottomPosition) {
            return bottomViewType;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public final int getSectionForPosition(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "3e55838a0f8a6f1018570d4ad3d854a6", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "3e55838a0f8a6f1018570d4ad3d854a6");
        }
        // Reporting -1 as the bottom row's section sends the lookups in getGroup,
        // getSectionItemCount and getChild into their out-of-range branches.
        if (bottomPosition != -1 && position == bottomPosition) {
            return -1;
        } else {
            return super.getSectionForPosition(position);
        }
    }

    @Override
    @Nullable
    public final Object getSectionItem(int groupIndex, int childIndex) {
        // Delegates to the null-safe getChild, so bad indexes yield null here too.
        return getChild(groupIndex, childIndex);
    }

    @Override
    @Nullable
    public final Object getSectionHeader(int sectionIndex) {
        // Delegates to the null-safe getGroup.
        return getGroup(sectionIndex);
    }

    public final void showBottomItem() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ee83981b7d10104fa46307ed68259a54", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ee83981b7d10104fa46307ed68259a54");
            return;
        }
        // Places the bottom row right after the last counted order row. With 5 orders,
        // cachedItemCount is 5, so the row lands at position 5. The value comes from the last
        // computeItemCount call, so that count must be current when this runs.
        bottomPosition = cachedItemCount;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, false, "3174413bf6cb5de0926ee757c9b2b614", 4611686018427387904L)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, changeQuickRedirect, false, "3174413bf6cb5de0926ee757c9b2b614");
        }
        // The bottom type gets its own layout. Every other view type gets the order row layout.
        if (viewType == bottomViewType) {
            return new BottomViewHolder(inflater.inflate(R.layout.history_item_no_more, parent, false));
        }
        View view = inflater.inflate(R.layout.history_item_order, parent, false);
        return new HistoryOrderItemViewHolder(view);
    }

    /**
     * Holds no views of its own, and nothing is ever bound to it.
     */
    static class BottomViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public BottomViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, false, "ab327553966840f4534798d8d795d02b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, position}, this, changeQuickRedirect, false, "ab327553966840f4534798d8d795d02b");
            return;
        }
        // The bottom row is skipped before the cast, because its holder is a BottomViewHolder and
        // the cast to HistoryOrderItemViewHolder would throw.
        if (getItemViewType(position) == bottomViewType) {
            return;
        }
        ((HistoryOrderItemViewHolder) holder).bindOrder(position);
    }

    /**
     * Looks up its views once in the constructor and refills them in bindOrder each time the row
     * is reused.
     */
    class HistoryOrderItemViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        TextView timeView;
        TextView departureView;
        TextView destinationView;
        TextView statusView;
        TextView pressForMoneyView;
        private TextView moneyView;
        private TextView unitView;
        TextView dispatchTypeView;
        TextView directOrderView;

        public HistoryOrderItemViewHolder(View itemView) {
            super(itemView);
            if (PatchProxy.isSupport(new Object[]{OrderListAdapter.this, itemView}, this, changeQuickRedirect, false, "48ab95e4254e97afaee23ac12109079e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{OrderListAdapter.this, itemView}, this, changeQuickRedirect, false, "48ab95e4254e97afaee23ac12109079e");
                return;
            }
            // Fonts and address colours do not depend on the order, so they are applied once when
            // the holder is created rather than on each bind.
            timeView = (TextView) itemView.findViewById(R.id.order_time_tv);
            QcsFontManager.getInstance(itemView.getContext()).applyMedium(timeView);
            departureView = (TextView) itemView.findViewById(R.id.tv_departure);
            departureView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.historyListAddressTv));
            destinationView = (TextView) itemView.findViewById(R.id.tv_destination);
            destinationView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.historyListAddressTv));
            statusView = (TextView) itemView.findViewById(R.id.order_status_tv);
            moneyView = (TextView) itemView.findViewById(R.id.tv_total_money);
            QcsFontManager.getInstance(itemView.getContext()).applyHeavy(moneyView);
            unitView = (TextView) itemView.findViewById(R.id.tv_unit);
            dispatchTypeView = (TextView) itemView.findViewById(R.id.tv_dispatch_type);
            directOrderView = (TextView) itemView.findViewById(R.id.tv_direct_order);
            pressForMoneyView = (TextView) itemView.findViewById(R.id.press_for_money);
            // The listener is attached once per holder. It finds its order through the view tag,
            // which bindOrder sets on every bind that resolves an order.
            pressForMoneyView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "2bf252cfe023c1bb3e11e5b082a1b31f", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "2bf252cfe023c1bb3e11e5b082a1b31f");
                        return;
                    }
                    // The tag is still null if this holder has not bound an order yet. The
                    // listener receives that null as given, which its @Nullable parameter allows.
                    final HistoryOrder order = (HistoryOrder) v.getTag();
                    if (listener != null) {
                        listener.onPressForMoney(order);
                    }

                }
            });
        }

        public final void bindOrder(int position) {
            if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "19728425d3297b034d540e5cd1aecf59", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "19728425d3297b034d540e5cd1aecf59");
                return;
            }
            // For the bottom row the section is -1, so getChild returns null and the method
            // returns before touching any view.
            final int sectionIndex = getSectionForPosition(position);
            final int pisitionIndex = getPositionInSection(position);
            final HistoryOrder order = getChild(sectionIndex, pisitionIndex);
            if (order == null) {
                return;
            }

            timeView.setText(order.time);
            departureView.setText(order.departure);
            destinationView.setText(order.destination);

            showStatus(order);

            DisabledFeatureSwitches.getInstance();
            pressForMoneyView.setVisibility(View.INVISIBLE);
            // equalsIgnoreCase accepts any casing and gives false for a null dispatchType, which
            // hides the badge. Each badge's visibility is set on every bind because a recycled
            // holder still shows the previous order's state.
            if ("ASSIGN".equalsIgnoreCase(order.dispatchType)) {
                dispatchTypeView.setVisibility(View.VISIBLE);
            } else {
                dispatchTypeView.setVisibility(View.GONE);
            }
            if (order.isDirectOrder) {
                directOrderView.setVisibility(View.VISIBLE);
            } else {
                directOrderView.setVisibility(View.GONE);
            }
            // Stores the bound order so the click listener reports the order now shown in this
            // row, not the one the holder first displayed.
            pressForMoneyView.setTag(order);
        }

        private void showStatus(HistoryOrder order) {
            if (PatchProxy.isSupport(new Object[]{order}, this, changeQuickRedirect, false, "4161d5f7f6503fc0c323eabe737a9e0e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{order}, this, changeQuickRedirect, false, "4161d5f7f6503fc0c323eabe737a9e0e");
                return;
            }
            // Without a status view there is nowhere to show the status, so the money views are
            // left untouched as well.
            if (statusView == null) {
                return;
            }
            final Resources resources = statusView.getResources();
            // 1 shows unpaid, 2 shows paid and 3 shows cancelled without an amount; any other
            // value hides the status view, money and unit.
            switch (order.status) {
                case 1:
                    setStatusAndMoney(R.string.history_order_status_unpaid, order.money, resources.getColor(R.color.historyUnpaidTv), order.payMode);
                    break;
                case 2:
                    // Within the paid status, an advancePayStatus of 2 switches to the
                    // paid-by-platform wording. Any other value uses the plain paid wording.
                    if (order.advancePayStatus == 2) {
                        setStatusAndMoney(R.string.history_order_status_paid_by_platform, order.money, resources.getColor(R.color.historyOrderStatusTv), order.payMode);
                    } else {
                        setStatusAndMoney(R.string.history_order_status_paid, order.money, resources.getColor(R.color.historyOrderStatusTv), order.payMode);
                    }
                    break;
                case 3:
                    // Cancelled orders pass null money, so setStatusAndMoney hides the money and
                    // unit whatever the fare.
                    setStatusAndMoney(getCancelReasonRes(order), null, resources.getColor(R.color.historyOrderStatusTv), order.payMode);
                    break;
                default:
                    statusView.setVisibility(View.GONE);
                    moneyView.setVisibility(View.GONE);
                    unitView.setVisibility(View.GONE);
                    break;
            }
        }

        @StringRes
        private int getCancelReasonRes(HistoryOrder order) {
            if (PatchProxy.isSupport(new Object[]{order}, this, changeQuickRedirect, false, "2986387d835f74268e1b11672d6519d2", 4611686018427387904L)) {
                return (int) PatchProxy.accessDispatch(new Object[]{order}, this, changeQuickRedirect, false, "2986387d835f74268e1b11672d6519d2");
            }
            // Codes 20, 21 and 22 pick the three specific cancel strings. Any other cancelBy
            // value, including 0, falls back to the system string.
            switch (order.cancelBy) {
                case 20:
                    return R.string.history_cancel_by_customer;
                case 21:
                    return R.string.history_cancel_by_driver;
                case 22:
                    return R.string.history_cancel_by_customer_service;
                default:
                    return R.string.history_cancel_by_system;
            }
        }

        /**
         * Despite its name, colorId is a resolved colour value, not a resource id; showStatus
         * passes in the results of resources.getColor. Money and unit share one visibility: both
         * show only when money is non-empty and payMode is not 2. For example, money "23.5" with
         * payMode 2 hides both, while the status text stays visible.
         */
        final void setStatusAndMoney(@StringRes int statusResId, String money, @ColorInt int colorId, int payMode) {
            if (PatchProxy.isSupport(new Object[]{statusResId, money, colorId, payMode}, this, changeQuickRedirect, false, "0b743e0e108918afe0aad3333a53bec9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{statusResId, money, colorId, payMode}, this, changeQuickRedirect, false, "0b743e0e108918afe0aad3333a53bec9");
                return;
            }
            statusView.setText(statusResId);
            statusView.setVisibility(View.VISIBLE);
            statusView.setTextColor(colorId);
            moneyView.setText(money);
            moneyView.setTextColor(colorId);
            unitView.setTextColor(colorId);
            boolean showMoney = !TextUtils.isEmpty(money);
            if (payMode == 2) {
                showMoney = false;
            }
            moneyView.setVisibility(showMoney ? View.VISIBLE : View.GONE);
            unitView.setVisibility(showMoney ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final boolean shouldDivide(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "a917336828601a4399d13d405a8eaa40", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "a917336828601a4399d13d405a8eaa40");
        }
        // Draws a divider under every row except the last of its day. For a day with 3 orders,
        // in-section indexes 0 and 1 return true and 2 returns false. For the bottom row the
        // section is -1, which makes the bound 0 - 1 = -1, so no in-section index of zero or more
        // passes.
        int sectionIndex = getSectionForPosition(position);
        int itemPosition = getPositionInSection(position);
        return itemPosition < getSectionItemCount(sectionIndex) - 1;
    }

    class HistoryOrderGroupViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        TextView dateView;

        public HistoryOrderGroupViewHolder(View itemView) {
            super(itemView);
            if (PatchProxy.isSupport(new Object[]{OrderListAdapter.this, itemView}, this, changeQuickRedirect, false, "a0b67e4af7c26beac24d32fcd72b4149", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{OrderListAdapter.this, itemView}, this, changeQuickRedirect, false, "a0b67e4af7c26beac24d32fcd72b4149");
                return;
            }
            // The whole item view is cast to a TextView, so the date layout's root must itself be
            // one.
            dateView = (TextView) itemView;
        }

        public final void bindDate(int position) {
            if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "e8aabc822a5ce49b473c90c6b98acf1b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "e8aabc822a5ce49b473c90c6b98acf1b");
                return;
            }
            // When no day matches, as for section -1, the text from the last bind stays unchanged.
            DayOrderList list = getGroup(getSectionForPosition(position));
            if (list != null) {
                dateView.setText(list.wholeDate);
            }
        }
    }

    public final void updateOrder(int position, HistoryOrder order) {
        if (PatchProxy.isSupport(new Object[]{position, order}, this, changeQuickRedirect, false, "89e338dc0b4ebfcd99f9a5d5f19fd061", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{position, order}, this, changeQuickRedirect, false, "89e338dc0b4ebfcd99f9a5d5f19fd061");
            return;
        }
        int sectionIndex = getSectionForPosition(position);
        int itemPosition = getPositionInSection(position);
        // Unlike setOrderListInfo, this checks only for nulls, not for index range, so position
        // must point at an existing order row.
        if (dayOrders != null && dayOrders.get(sectionIndex) != null && dayOrders.get(sectionIndex).historyOrderList != null) {
            dayOrders.get(sectionIndex).historyOrderList.set(itemPosition, order);
        }
        // The row is redrawn even when the null checks skip the replacement.
        notifyItemChanged(position);
    }

    /**
     * Callback for taps on a row's press-for-money view. It receives the order last bound to that
     * row, which may be null.
     */
    interface OnPressMoneyListener {
        void onPressForMoney(@Nullable HistoryOrder order);
    }

}
