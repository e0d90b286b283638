/*
 * Shows, in a full-width dialog, the cookies that the WebView CookieManager holds for one URL,
 * with one cookie per list row. Callers must set the URL with setCookieUrl before the dialog is
 * created, because onCreate reads cookieUrl once to build the list. The cookie string has its
 * first six characters dropped and is split on semicolons. CookieAdapter binds the resulting list
 * into item_cookie rows through CookieViewHolder. Most methods first ask PatchProxy whether a
 * replacement is registered on changeQuickRedirect and, when one is, dispatch to it instead of
 * running their own body.
 */
package com.sankuai.meituan.android.knb.debug;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class DebugCookieDialog extends FullWidthDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Package-visible URL whose cookies onCreate reads; it stays null until setCookieUrl is
     * called.
     */
    String cookieUrl;

    public DebugCookieDialog(@NonNull Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "461e47755b8dcfbfcd10988480edc07c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "461e47755b8dcfbfcd10988480edc07c");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "3e126e0195b934c9add564cecaef6501", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "3e126e0195b934c9add564cecaef6501");
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_debug_cookie_dialog);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.list_cookie);
        // Read only at creation time, so changing cookieUrl after the dialog has been created does
        // not refresh the list.
        String cookies = CookieManager.getInstance().getCookie(cookieUrl);
        List<String> cookieList = new ArrayList<>();
        // A null or empty cookie string leaves cookieList empty, so the dialog shows no rows.
        if (cookies != null && cookies.length() > 0) {
            // Drops the first six characters, then splits the rest on semicolons. The split keeps
            // the space after each semicolon, so "a=1; b=2" yields "a=1" and " b=2".
            cookies = cookies.substring(6);
            cookieList.addAll(Arrays.asList(cookies.split(";")));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new CookieAdapter(cookieList));
    }

    /**
     * Returns this so the call can be chained, as in new
     * DebugCookieDialog(ctx).setCookieUrl(url).show(). It must run before the dialog is first
     * shown.
     */
    public final DebugCookieDialog setCookieUrl(String url) {
        cookieUrl = url;
        return this;
    }

    /**
     * Binds each cookie string to one row. It keeps the list reference it is given rather than a
     * copy.
     */
    static class CookieAdapter extends RecyclerView.Adapter<CookieViewHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<String> cookies;

        public CookieAdapter(List<String> cookies) {
            if (PatchProxy.isSupport(new Object[]{cookies}, this, changeQuickRedirect, false, "550bf4c30520f92dd9bd7181d3f9a51c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{cookies}, this, changeQuickRedirect, false, "550bf4c30520f92dd9bd7181d3f9a51c");
                return;
            }
            this.cookies = cookies;
        }

        @Override
        public CookieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, false, "cdf82373227f62358af4d33ebc022443", 4611686018427387904L)) {
                return (CookieViewHolder) PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, changeQuickRedirect, false, "cdf82373227f62358af4d33ebc022443");
            }
            return new CookieViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cookie, parent, false));
        }

        @Override
        public void onBindViewHolder(CookieViewHolder holder, int position) {
            if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, false, "991168426a317d3e0f511891e686c5f2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{holder, position}, this, changeQuickRedirect, false, "991168426a317d3e0f511891e686c5f2");
                return;
            }
            holder.cookieText.setText(cookies.get(position));
        }

        @Override
        public int getItemCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "83a5b19e47c6a317dae4a9ab582e2687", 4611686018427387904L)) {
                return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "83a5b19e47c6a317dae4a9ab582e2687");
            }
            // A null list counts as zero rows instead of throwing.
            return cookies == null ? 0 : cookies.size();
        }
    }

    static class CookieViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView cookieText;

        public CookieViewHolder(View itemView) {
            super(itemView);
            // Looks up txt_cookie once per holder, so binding only sets its text.
            cookieText = (TextView) itemView.findViewById(R.id.txt_cookie);
        }
    }
}
