/*
 * The common-phrases panel: a scrolling vertical list with one text row per phrase. The view
 * builds its own presenter and asks it to load phrases. The presenter fills the list through
 * showWords. A tap on a row sends the row's index back to the presenter, which sends that phrase.
 */
package com.meituan.qcs.r.module.im.inner.commonwords;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meituan.qcs.r.module.im.inner.model.ChatTip;
import com.meituan.qcs.rider.module.base.Presenter;

import java.util.List;

/**
 * The common phrases panel of the chat: one row per phrase; a tap sends it.
 */
public class CommonWordsView extends ScrollView implements CommonWordsContract.View2 {
    private final LinearLayout list;
    private final CommonWordsPresenter presenter;

    public CommonWordsView(Context context) {
        super(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        addView(list);
        // The presenter is created only after the inner list is attached, so a showWords call made
        // from loadWords already has a list to fill.
        presenter = new CommonWordsPresenter(this);
        presenter.loadWords();
    }

    @Override
    public void showWords(List<ChatTip> words) {
        // Rows are cleared first, so each showWords call replaces the list instead of adding to
        // it.
        list.removeAllViews();
        // Padding is 12 dp turned into pixels. At density 2.0, for example, it is 24 px on each
        // side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < words.size(); i++) {
            // The loop index is copied into a final local so each click listener keeps its own
            // row's index.
            final int index = i;
            TextView row = new TextView(getContext());
            // A null phrase still gets an empty row, so row positions keep matching the indexes
            // the presenter gets.
            row.setText(words.get(i) == null ? "" : words.get(i).content);
            row.setTextColor(Color.parseColor("#FF222222"));
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onWordSelected(getContext(), index);
                }
            });
            list.addView(row);
        }
    }

    /** The presenter is made by the view itself. */
    @Override
    public void setPresenter(Presenter presenter) {
    }
}
