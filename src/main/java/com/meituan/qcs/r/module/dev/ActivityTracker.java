package com.meituan.qcs.r.module.dev;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The debug trail of the app's screens: activityRecords lists activity lifecycle steps and
 * pageRecords the screens shown, as {@link ActivityTrackerCallback} records them. The dev panel
 * ({@link #createPanel}) shows both lists while it is open.
 */
public final class ActivityTracker {

    private static final ActivityTracker INSTANCE = new ActivityTracker();

    public final List<String> activityRecords = new ArrayList<>();
    public final List<String> pageRecords = new ArrayList<>();
    /** Set while a panel shows the lists; null otherwise. */
    public ArrayAdapter<String> activityAdapter;
    public ArrayAdapter<String> pageAdapter;

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    /** A click on the panel's title folds or unfolds the panel's lists. */
    public static void onPanelClick(View panel, View clicked) {
        panel.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /** Builds the panel: a title that folds the lists, a clear button and the two lists. */
    public final View createPanel(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText("Activity / page trail");
        Button clear = new Button(context);
        clear.setText("Clear");
        LinearLayout lists = new LinearLayout(context);
        lists.setOrientation(LinearLayout.VERTICAL);
        activityAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, activityRecords);
        pageAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, pageRecords);
        lists.addView(newList(context, activityAdapter));
        lists.addView(newList(context, pageAdapter));
        title.setOnClickListener(DevPanelClickListener.create(lists));
        clear.setOnClickListener(ClearDataClickListener.create(this));
        root.addView(title);
        root.addView(clear);
        root.addView(lists, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    /** The panel is gone: the lists keep recording without it. */
    public final void releasePanel() {
        activityAdapter = null;
        pageAdapter = null;
    }

    private static ListView newList(Context context, ArrayAdapter<String> adapter) {
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return list;
    }
}
