/*
 * Header row that shows an error bar with a status message when the network is unavailable or
 * disconnected, and hides the bar for any other status. The shorter constructors chain to the
 * three-argument one, which inflates the layout into this view and starts with the bar hidden.
 * setConnectStatus then shows or hides the bar as the status changes.
 */
package com.sankuai.xm.imui.sessionlist.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.xm.im.connection.ConnectStatus;
import com.sankuai.xm.imui.R;

public class ConnectStatusHeaderView extends LinearLayout {

    private ViewGroup errorBar;
    private TextView label;

    public ConnectStatusHeaderView(Context context) {
        this(context, null);
    }

    public ConnectStatusHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConnectStatusHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.xm_sdk_network_status_layout, this);
        this.label = (TextView) findViewById(R.id.network_label);
        this.errorBar = (ViewGroup) findViewById(R.id.network_error_bar);
        errorBar.setVisibility(View.GONE);
    }

    public void setConnectStatus(ConnectStatus connectStatus) {
        // Only NONE_NET and DISCONNECTED pick a message; any other status leaves strId at the -1
        // sentinel, which hides the bar instead of setting text.
        int strId = -1;
        switch (connectStatus) {
            case NONE_NET:
                strId = R.string.xm_sdk_network_not_available;
                break;
            case DISCONNECTED:
                strId = R.string.xm_sdk_network_disconnect;
                break;
        }
        if (strId != -1) {
            label.setText(strId);
            errorBar.setVisibility(View.VISIBLE);
        } else {
            errorBar.setVisibility(View.GONE);
        }
    }
}
