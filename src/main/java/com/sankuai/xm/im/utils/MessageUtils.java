package com.sankuai.xm.im.utils;

import com.sankuai.xm.base.BaseConst;
import com.sankuai.xm.im.cache.DBProxy;
import com.sankuai.xm.im.cache.MessageCache;
import com.sankuai.xm.im.cache.bean.DBMessage;
import com.sankuai.xm.im.message.bean.AudioMessage;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.im.message.bean.GeneralMessage;
import com.sankuai.xm.im.message.bean.IMMessage;
import com.sankuai.xm.im.message.bean.TextMessage;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Conversions and tests on IM messages shared by the message tasks.
 */
public final class MessageUtils {
    /** Low bits of a server message id that count messages within one millisecond. */
    public static final int MSG_ID_SEQUENCE_BITS = 12;

    private MessageUtils() {
    }

    /**
     * The typed message (text 1, audio 2, image 4, else general) with every field of the stored one;
     * a media message's url and path come from the reserved string columns one and two.
     */
    public static BaseMessage dbMessageToIMMessage(DBMessage stored) {
        if (stored == null) {
            return null;
        }
        BaseMessage message;
        if (stored.getMsgType() == 1) {
            message = new TextMessage();
        } else if (stored.getMsgType() == 2) {
            message = new AudioMessage();
        } else if (stored.getMsgType() == 4) {
            message = new IMMessage();
        } else {
            message = new GeneralMessage();
        }
        copyFields(stored, message);
        if (message instanceof IMMessage) {
            ((IMMessage) message).url = stored.getReserveStringOne();
            ((IMMessage) message).path = stored.getReserveStringTwo();
        }
        return message;
    }

    /**
     * The stored form of a message: a row of its category's table with every field of the message,
     * a media message's url and path in the reserved string columns one and two.
     */
    public static DBMessage imMessageToDBMessage(BaseMessage message) {
        DBMessage stored;
        try {
            stored = DBProxy.getInstance().messageCache.beanClass(message.getCategory()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no table bean for category " + message.getCategory(), e);
        }
        copyFields(message, stored);
        if (message instanceof IMMessage) {
            stored.setReserveStringOne(((IMMessage) message).url);
            stored.setReserveStringTwo(((IMMessage) message).path);
        }
        return stored;
    }

    private static void copyFields(BaseMessage from, BaseMessage to) {
        for (Field field : BaseMessage.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                field.setAccessible(true);
                field.set(to, field.get(from));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("cannot copy " + field.getName(), e);
            }
        }
    }

    public static boolean isDeleted(BaseMessage message) {
        return message != null && message.getMsgStatus() == MessageCache.STATUS_DELETED;
    }

    public static boolean haveDeleteMessage(List<? extends BaseMessage> messages) {
        if (messages != null) {
            for (BaseMessage message : messages) {
                if (isDeleted(message)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The messages not marked deleted, in order, at most limit of them (limit &lt;= 0: all). */
    public static <T extends BaseMessage> List<T> getUnDeleteMessages(List<T> messages, int limit) {
        List<T> kept = new ArrayList<>();
        if (messages == null) {
            return kept;
        }
        for (T message : messages) {
            if (limit > 0 && kept.size() >= limit) {
                break;
            }
            if (!isDeleted(message)) {
                kept.add(message);
            }
        }
        return kept;
    }

    /** The server time (ms) a message id was given at: ids are the time shifted over a per-ms sequence. */
    public static long msgIdToStamp(long msgId) {
        return msgId >>> MSG_ID_SEQUENCE_BITS;
    }

    /** Categories 3, 10 and 11 are public-service chats. */
    public static boolean isPubService(int category) {
        return category == 3 || category == 10 || category == 11;
    }

    /** The session category a push payload's chat type names; 0 for an unknown type. */
    public static int pushChatTypeToCategory(String chatType) {
        for (BaseConst.ChatType type : BaseConst.ChatType.values()) {
            if (type.name().equals(chatType)) {
                return type.getIndex();
            }
        }
        return 0;
    }
}
