package com.sankuai.xm.im.utils;

import com.sankuai.xm.im.message.bean.BaseMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Orders messages oldest first: by server time (sts), or by the session sequence id when checking
 * that sequence; and wraps single items into lists.
 */
public final class MessageSortUtils {

    private MessageSortUtils() {
    }

    /** Sorts in place, oldest first: by sts when bySts, else by sequence id (sts breaks ties). */
    public static <T extends BaseMessage> void sort(List<T> messages, final boolean bySts) {
        if (messages == null || messages.size() < 2) {
            return;
        }
        Collections.sort(messages, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                if (!bySts && a.getMsgSeqid() != b.getMsgSeqid()) {
                    return Long.compare(a.getMsgSeqid(), b.getMsgSeqid());
                }
                return Long.compare(a.getSts(), b.getSts());
            }
        });
    }

    /** A list holding the one item (empty for null). */
    public static <T> List<T> toList(T item) {
        List<T> list = new ArrayList<>();
        if (item != null) {
            list.add(item);
        }
        return list;
    }
}
