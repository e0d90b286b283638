package com.sankuai.meituan.android.knb.debug;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dianping.titans.offline.BundleUpdater;
import com.sankuai.meituan.android.knb.R;

/**
 * Lists every offline package the pages asked for that is installed: its scope, hash, switch,
 * kind of the last update, group and install time.
 */
public final class GlobalOfflineDebugDialog extends FullWidthDialog {

    public GlobalOfflineDebugDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_debug_offline);
        findViewById(R.id.img_close).setOnClickListener(v -> dismiss());
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.info_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new OfflineGlobalAdapter(getContext(), BundleUpdater.getInstance().getTasks()));
    }
}
