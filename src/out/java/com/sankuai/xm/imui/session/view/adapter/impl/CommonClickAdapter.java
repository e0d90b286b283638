/*
 * Handles taps and long presses on chat message views. A tap is not consumed, while a long press
 * builds a menu through MessageMenu and shows it. The chosen entry comes back through
 * onMenuItemClick, which blocks two recall entries with a timeout toast once their time window has
 * passed. Both recall checks compare the corrected current time with the message's sts timestamp,
 * using limits from the session parameters held by SessionFragmentFactory, with built-in defaults
 * when none are configured.
 */
package com.sankuai.xm.imui.session.view.adapter.impl;

import android.content.DialogInterface;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.util.ToastUtils;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.IMMessage;
import com.sankuai.xm.imui.IMUIManager;
import com.sankuai.xm.imui.R;
import com.sankuai.xm.imui.session.SessionFragmentFactory;
import com.sankuai.xm.imui.session.entity.ChatMessage;
import com.sankuai.xm.imui.session.entity.SessionParams;
import com.sankuai.xm.imui.session.view.adapter.ICommonClickAdapter;
import com.sankuai.xm.imui.session.view.menu.MessageMenu;

import java.util.Map;

public class CommonClickAdapter extends BaseMsgAdapter implements ICommonClickAdapter {
    /**
     * Patch hook for PatchProxy: each method first checks for a replacement and, if one applies,
     * returns its dispatched result instead of running the local body.
     */
    public static ChangeQuickRedirect redirect;

    @Override
    public boolean onClick(View view, ChatMessage msg) {
        if (PatchProxy.isSupport(new Object[]{view, msg}, this, redirect, false,
                "6594e8a658d768ba06399b20de5d909b", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{view, msg}, this, redirect, false,
                    "6594e8a658d768ba06399b20de5d909b");
        }
        // Taps are reported as unhandled.
        return false;
    }

    @Override
    public boolean onLongClick(View view, ChatMessage msg) {
        if (PatchProxy.isSupport(new Object[]{view, msg}, this, redirect, false,
                "6e8e4011769a0f707beb4001278a61af", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{view, msg}, this, redirect, false,
                    "6e8e4011769a0f707beb4001278a61af");
        }
        Map<Integer, String> items = getMenuItems(msg);
        showMenu(view, msg, items);
        // Returns true so the long press counts as consumed once the menu is shown.
        return true;
    }


    public Map<Integer, String> getMenuItems(ChatMessage message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, redirect, false,
                "c7e8c8f406cd61d17b466c18fb8c65c8", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{message}, this, redirect, false,
                    "c7e8c8f406cd61d17b466c18fb8c65c8");
        }
        return MessageMenu.getMenuItems(getContext(), message);
    }


    public void showMenu(View view, final ChatMessage message, Map<Integer, String> items) {
        if (PatchProxy.isSupport(new Object[]{view, message, items}, this, redirect, false,
                "f1dd907f55cb4cba1517034fd2f903f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, message, items}, this, redirect, false,
                    "f1dd907f55cb4cba1517034fd2f903f9");
            return;
        }
        // The menu is built for the wrapped IMMessage. Each selection is forwarded to this
        // adapter's onMenuItemClick, which can be overridden.
        MessageMenu.show(view, message.getMessage(), items, new MessageMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(DialogInterface dialog, int menu, IMMessage message) {
                if (PatchProxy.isSupport(new Object[]{dialog, menu, message}, this, redirect, false,
                        "cda3b980c6b3617b1cf601e81fe3c08d", 4611686018427387904L)) {
                    return (boolean) PatchProxy.accessDispatch(new Object[]{dialog, menu, message}, this,
                            redirect, false,
                            "cda3b980c6b3617b1cf601e81fe3c08d");
                }
                return CommonClickAdapter.this.onMenuItemClick(dialog, menu, message);
            }
        });
    }


    public boolean onMenuItemClick(final DialogInterface dialog, int menu, final IMMessage imMessage) {
        if (PatchProxy.isSupport(new Object[]{dialog, menu, imMessage}, this, redirect, false,
                "5597995e6238510246db4d9c92c745f6", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{dialog, menu, imMessage}, this, redirect, false,
                    "5597995e6238510246db4d9c92c745f6");
        }
        // 12: recall as group admin, 7: recall own message; consume the click when the recall window has passed
        if (menu == 12 && !canRecallAsAdmin(imMessage)
                || menu == 7 && !canRecallAsSender(imMessage)) {
            // && binds tighter than ||, so each menu id is tested only against its own check. True
            // consumes the click after the toast; false reports it as unhandled.
            ToastUtils.showToast(getContext(), R.string.xm_sdk_session_msg_cancel_time_out);
            return true;
        }
        return false;
    }

    public boolean canRecallAsAdmin(IMMessage message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, redirect, false,
                "1bdfe39bc19958bfa92761b57363122f", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{message}, this, redirect, false,
                    "1bdfe39bc19958bfa92761b57363122f");
        }
        // The factory may be null, and that case is checked in the condition below.
        SessionFragmentFactory factory = SessionFragmentFactory.getInstance(getContext());
        // Admin recall needs a non-null message whose status is not 4, a category of 2, and the
        // group-admin flag in the factory extras, which counts as false when the flag is missing.
        if (message != null && message.getMsgStatus() != 4
                && message.getCategory() == 2
                && factory != null && factory.getExtras().getBoolean("key_bool_is_group_admin", false)) {
            SessionParams param = factory.getSessionParams();
            // Requires admin recall to be enabled and the message to be within the window. Example
            // with the default window: sts 1,000,000 and corrected now 601,000,000 give a
            // difference of 600,000,000, which is no more than 604,800,000, so recall is allowed.
            if (param != null && param.isAdminRecallEnabled()) {
                // defaults to 7 days when no interval is configured
                return Math.abs(IMClient.getInstance().getTimeCorrector().correct(System.currentTimeMillis())
                        - message.getSts()) <= (param.getAdminRecallInterval() > 0
                        ? param.getAdminRecallInterval() : 604800000L);
            }
            return false;
        }
        return false;
    }

    public boolean canRecallAsSender(IMMessage message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, redirect, false,
                "413e36d184822891b1506ce2530eccce", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{message}, this, redirect, false,
                    "413e36d184822891b1506ce2530eccce");
        }
        // Sender recall needs a status other than 4 and a sender uid equal to the current uid from
        // IMUIManager.
        if (message.getMsgStatus() != 4
                && message.getFromUid() == IMUIManager.getInstance().getCurrentUid()) {
            // Now passes through IMClient's time corrector before it is compared with sts.
            // Math.abs measures an sts ahead of now by its distance as well.
            long interval = Math.abs(IMClient.getInstance().getTimeCorrector().correct(System.currentTimeMillis())
                    - message.getSts());
            // defaults to 10 minutes when no interval is configured
            long limit = 600000L;
            SessionFragmentFactory factory = SessionFragmentFactory.getInstance(getContext());
            if (factory != null) {
                SessionParams param = factory.getSessionParams();
                // Only a positive configured interval replaces the default; zero or a negative
                // value keeps 600000. Example: an interval of 300000 with a message sent 400000
                // ago gives 400000 > 300000, so recall is refused.
                if (param != null && param.getRecallInterval() > 0) {
                    limit = param.getRecallInterval();
                }
            }
            return interval <= limit;
        }
        return false;
    }
}
