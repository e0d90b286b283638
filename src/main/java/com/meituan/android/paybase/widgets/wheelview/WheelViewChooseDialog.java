package com.meituan.android.paybase.widgets.wheelview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A dialog with two wheels side by side: the item each wheel rests on is the choice of that
 * column, and the confirm button hands both choices to the listener.
 * (No anonymous classes here: FirstWheelScrollListener and $2 are the wheels' scroll listeners.)
 */
public class WheelViewChooseDialog extends Dialog implements View.OnClickListener {

    public interface OnChooseListener {
        void onChoose(String first, String second);
    }

    private final ArrayWheelAdapter<String> firstAdapter;
    private final ArrayWheelAdapter<String> secondAdapter;
    private final OnChooseListener listener;
    private String firstChoice;
    private String secondChoice;

    public WheelViewChooseDialog(Context context, List<String> firstItems, List<String> secondItems, OnChooseListener listener) {
        super(context);
        this.firstAdapter = new ArrayWheelAdapter<>(firstItems);
        this.secondAdapter = new ArrayWheelAdapter<>(secondItems);
        this.listener = listener;
        this.firstChoice = firstAdapter.getItem(0);
        this.secondChoice = secondAdapter.getItem(0);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        WheelView first = new WheelView(context);
        first.setAdapter(firstAdapter);
        first.addChangingListener(FirstWheelChangeListener.create(this));
        first.addScrollingListener(new FirstWheelScrollListener(this));
        WheelView second = new WheelView(context);
        second.setAdapter(secondAdapter);
        second.addChangingListener(SecondWheelChangeListener.create(this));
        second.addScrollingListener(new SecondWheelScrollListener(this));
        wheels.addView(first, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(second, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setGravity(Gravity.CENTER);
        confirm.setPadding(0, 24, 0, 24);
        confirm.setOnClickListener(this);
        root.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    public static ArrayWheelAdapter getFirstAdapter(WheelViewChooseDialog dialog) {
        return dialog.firstAdapter;
    }

    public static ArrayWheelAdapter getSecondAdapter(WheelViewChooseDialog dialog) {
        return dialog.secondAdapter;
    }

    public static void onFirstWheelChanged(WheelViewChooseDialog dialog, WheelView wheelView, int oldValue, int newValue) {
        dialog.firstChoice = dialog.firstAdapter.getItem(newValue);
    }

    public static void onSecondWheelChanged(WheelViewChooseDialog dialog, WheelView wheelView, int oldValue, int newValue) {
        dialog.secondChoice = dialog.secondAdapter.getItem(newValue);
    }

    /** The item a wheel came to rest on; the adapter tells which wheel it was. */
    public static void onItemSelected(WheelViewChooseDialog dialog, String item, ArrayWheelAdapter adapter) {
        if (adapter == dialog.firstAdapter) {
            dialog.firstChoice = item;
        } else if (adapter == dialog.secondAdapter) {
            dialog.secondChoice = item;
        }
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onChoose(firstChoice, secondChoice);
        }
        dismiss();
    }
}
