package com.sankuai.xm.imui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Base of the IM UI kit's fragments; keeps the screen width that swipe gestures measure against.
 */
public class BaseFragment extends Fragment {
    public static int screenWidth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
    }
}
