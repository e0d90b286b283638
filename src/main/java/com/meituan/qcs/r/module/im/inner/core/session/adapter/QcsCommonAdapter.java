/*
 * Restyles the IM library's common message bubble for the two sides of a chat and for one special
 * message kind. Most overrides classify the message with MsgViewType.getViewType(message.message).
 * View type 11, tested by isEventMessage, gets its own background color, text color, equal
 * padding, font size and line spacing, and loses its timestamp; type 16 loses its avatar; type 1
 * gets its own text color. Other messages are split by direction, and any case not handled here
 * falls back to the superclass. Sizes are kept as dp constants and turned into pixels through
 * DisplayUtils.dpToPx with the adapter's context.
 */
package com.meituan.qcs.r.module.im.inner.core.session.adapter;

import android.content.res.Resources;
import android.view.View;

import com.meituan.qcs.r.module.im.R;
import com.meituan.qcs.module.toolkit.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.imui.session.entity.MessageEntity;
import com.sankuai.xm.imui.session.view.MsgViewType;
import com.sankuai.xm.imui.session.view.adapter.impl.CommonAdapter;

public class QcsCommonAdapter extends CommonAdapter {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Avatar edge length in dp. getAvatarSize converts it to pixels and getAvatarCornerRadius
     * derives its value from that result.
     */
    private static final int AVATAR_SIZE_DP = 40;

    /**
     * Applied to all four sides of type-11 bubbles only.
     */
    private static final int PADDING_DP = 10;

    /**
     * Extra line spacing in dp, applied only to type-11 text.
     */
    private static final int LINE_SPACING_DP = 3;

    @Override
    public int getDefaultAvatarDrawableResource(MessageEntity message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, patchRedirect, false, "2ac6c189c4f8bfb9669544019593ebbd", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{message}, this, patchRedirect, false, "2ac6c189c4f8bfb9669544019593ebbd")).intValue();
        }
        // Only this override guards against null. The others read message.direction or
        // message.message directly and would throw on null.
        if (message == null) {
            return super.getDefaultAvatarDrawableResource(message);
        }

        // Direction 1 maps to the passenger portrait, and every other value, including 2 and
        // unexpected ones, maps to the driver portrait. Background and text color test for 2
        // instead, so a direction of 0 gets the driver portrait with the left bubble and left text
        // color.
        if (message.direction == 1) {
            return R.drawable.ic_passenger_portrait;
        }
        return R.drawable.ic_driver_portrait;
    }


    @Override
    public int getAvatarCornerRadius(MessageEntity message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, patchRedirect, false, "8b8a1c9c91e8f2de913bd60e76d16e92", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{message}, this, patchRedirect, false, "8b8a1c9c91e8f2de913bd60e76d16e92")).intValue();
        }
        // Integer half of the size plus one, so the radius slightly exceeds half the side. If
        // getAvatarSize returns 80, the radius is 80 / 2 + 1 = 41; for 81 it is also 41.
        return getAvatarSize(message) / 2 + 1;
    }

    @Override
    public int getAvatarSize(MessageEntity message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, patchRedirect, false, "c930bc05d94e6a27b43306e0b5f55f38", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{message}, this, patchRedirect, false, "c930bc05d94e6a27b43306e0b5f55f38")).intValue();
        }
        // The message is ignored, so every avatar gets the same size, and dpToPx runs again on
        // each call.
        return DisplayUtils.dpToPx(context, AVATAR_SIZE_DP);
    }

    @Override
    public int getBackgroundResource(MessageEntity message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, patchRedirect, false, "85754acad9635ae81b61dd4a6214ffa4", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{message}, this, patchRedirect, false, "85754acad9635ae81b61dd4a6214ffa4")).intValue();
        }
        // The type-11 check comes before the direction test, so those messages get a plain color
        // resource rather than a bubble drawable, whatever their direction.
        if (isEventMessage(message)) {
            return R.color.imEventMsgBg;
        }
        // Direction 2 selects the right bubble; every other direction, not just 1, gets the left
        // one.
        return message.direction == 2 ?
                R.drawable.im_bg_msg_right : R.drawable.im_bg_msg_left;
    }

    @Override
    public int getAvatarVisibility(MessageEntity msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, patchRedirect, false, "f08157fb9edfb94e17ed9aeccadc51dd", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{msg}, this, patchRedirect, false, "f08157fb9edfb94e17ed9aeccadc51dd")).intValue();
        }
        // Type 16 hides the avatar regardless of direction; every other message keeps the
        // superclass visibility.
        if (isViewTypeSixteen(msg)) {
            return View.GONE;
        }
        return super.getAvatarVisibility(msg);
    }

    @Override
    public int getTextColor(MessageEntity message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, patchRedirect, false, "bb65d6ed6acb2512cae497d11fa17b43", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{message}, this, patchRedirect, false, "bb65d6ed6acb2512cae497d11fa17b43")).intValue();
        }
        // Checks run in a fixed order: type 11, then type 1, then direction. A type-11 message
        // therefore never gets the type-1 color.
        Resources resources = context.getResources();
        if (isEventMessage(message)) {
            return resources.getColor(R.color.imEventMsgText);
        }

        if (isViewTypeOne(message)) {
            return resources.getColor(R.color.imMsgTextVoice);
        }

        // Both side colors are looked up before choosing, and only direction 2 takes the
        // right-hand color.
        int color1 = resources.getColor(R.color.imMsgTextRight);
        int color2 = resources.getColor(R.color.imMsgTextLeft);

        return (message.direction == 2) ? color1 : color2;
    }

    @Override
    public int[] getPadding(MessageEntity message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, patchRedirect, false, "edef6f18b16a9d28e114127e5f041b39", 4611686018427387904L)) {
            return (int[]) PatchProxy.accessDispatch(new Object[]{message}, this, patchRedirect, false, "edef6f18b16a9d28e114127e5f041b39");
        }
        if (isEventMessage(message)) {
            // Builds a fresh array with one value repeated for all four sides, so their order does
            // not matter and a caller changing it affects no other message.
            int padding = DisplayUtils.dpToPx(context, PADDING_DP);
            return new int[]{padding, padding, padding, padding};
        }
        return super.getPadding(message);
    }

    @Override
    public int getTextFontSize(MessageEntity message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, patchRedirect, false, "ac783595c07ed611a3b6b49ea36c3119", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{message}, this, patchRedirect, false, "ac783595c07ed611a3b6b49ea36c3119")).intValue();
        }
        if (isEventMessage(message)) {
            // The size comes from a dimension resource already in pixels, not from a dp constant
            // like the padding.
            return context.getResources().getDimensionPixelSize(R.dimen.im_chat_event_text_size);
        }
        return super.getTextFontSize(message);
    }

    @Override
    public int getTimeStampVisibility(MessageEntity message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, patchRedirect, false, "61fcb4d16b51bace38c9f122482d8785", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{message}, this, patchRedirect, false, "61fcb4d16b51bace38c9f122482d8785")).intValue();
        }
        if (isEventMessage(message)) {
            return View.GONE;
        }
        return super.getTimeStampVisibility(message);
    }

    @Override
    public int getLineSpacingExtra(MessageEntity message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, patchRedirect, false, "107d5bf74179a03bf97ba0765972262f", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{message}, this, patchRedirect, false, "107d5bf74179a03bf97ba0765972262f")).intValue();
        }
        if (isEventMessage(message)) {
            return DisplayUtils.dpToPx(context, LINE_SPACING_DP);
        }
        return super.getLineSpacingExtra(message);
    }


    private boolean isEventMessage(MessageEntity message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, patchRedirect, false, "83e94865e7bf9267115b2aa90e843723", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{message}, this, patchRedirect, false, "83e94865e7bf9267115b2aa90e843723")).booleanValue();
        }
        // Each call recomputes the view type. getTextColor may therefore compute it twice for one
        // message, once here and once in isViewTypeOne.
        return MsgViewType.getViewType(message.message) == 11;
    }

    private boolean isViewTypeSixteen(MessageEntity message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, patchRedirect, false, "4a4cb58fa6e4ca7d2860c66dd2ceba3d", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{message}, this, patchRedirect, false, "4a4cb58fa6e4ca7d2860c66dd2ceba3d")).booleanValue();
        }
        return MsgViewType.getViewType(message.message) == 16;
    }

    private boolean isViewTypeOne(MessageEntity message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, patchRedirect, false, "c896a7531f07291da6b436a85e249173", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{message}, this, patchRedirect, false, "c896a7531f07291da6b436a85e249173")).booleanValue();
        }
        return MsgViewType.getViewType(message.message) == 1;
    }

    /**
     * Unlike the other overrides here, this one runs no PatchProxy check before returning.
     */
    @Override
    public int getStatusGravity(MessageEntity message) {
        // same status position for every message
        return 2;
    }

    @Override
    public boolean onLongClick(View view, MessageEntity message) {
        if (PatchProxy.isSupport(new Object[]{view, message}, this, patchRedirect, false, "8ee48c860ca4f500734c781783eecbfa", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, message}, this, patchRedirect, false, "8ee48c860ca4f500734c781783eecbfa")).booleanValue();
        }
        // Returns true without calling the superclass, so the superclass's long-click handling
        // never runs for these messages.
        return true;
    }

}
