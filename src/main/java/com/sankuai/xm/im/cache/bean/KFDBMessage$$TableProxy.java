/*
 * Maps KFDBMessage objects to and from the kf_msg_info table for the tinyorm layer. create
 * describes the table's indexes, columns and primary key. insert and update turn a message into
 * ContentValues keyed by column name, query rebuilds a message from the cursor's current row, and
 * where builds the clause that finds one row by msgUuid. Column names are spelled out separately
 * in each of these methods, so adding or renaming a column means editing create, insert, update
 * and query together. Some column names differ from the bean's property names: type, version,
 * seqid and flag map to msgType, msgVersion, msgSeqid and msgFlag.
 */
package com.sankuai.xm.im.cache.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.tinyorm.ColumnInfo;
import com.sankuai.xm.base.tinyorm.TableInfo;
import com.sankuai.xm.base.tinyorm.TableProxy;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class KFDBMessage$$TableProxy implements TableProxy<KFDBMessage> {
    /**
     * Passed to every PatchProxy call in this class; nothing in this file assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 根据bean 创建表
     */
    @Override
    public TableInfo create(KFDBMessage obj) {
        // Packs the method's parameters in declaration order so PatchProxy receives the same
        // arguments the body would use.
        Object[] args = {obj};
        // When PatchProxy.isSupport returns true, the body is skipped and the cast result of
        // accessDispatch is returned instead; every method below starts with the same check, each
        // with its own key string.
        if(PatchProxy.isSupport(args, this, changeQuickRedirect, false, "c8a66c9f7bdaf1d5f2de53329bfbb33d", 4611686018427387904L)) {
            return (TableInfo) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "c8a66c9f7bdaf1d5f2de53329bfbb33d");
        }
        // obj is otherwise used only for its runtime class, which is handed to TableInfo together
        // with the table name.
        if(obj == null) {
            return null;
        }
        // The table name must match KFDBMessage.TABLE_NAME and the name in its @Entity annotation.
        TableInfo builder = new TableInfo("kf_msg_info", obj.getClass());

        TableInfo.IndexInfo indexInfo = null;
        // Unique index on msgUuid, the same column that is made primary key further down.
        indexInfo = new TableInfo.IndexInfo("kf_message_uuid_index", "msgUuid", true);
        builder.addIndex(indexInfo);

        indexInfo = new TableInfo.IndexInfo("kf_message_sender_index", "fromUid", false);
        builder.addIndex(indexInfo);

        // A multi-column index takes its column list as one comma-separated string; this index and
        // the next differ only in their last column, cts or sts.
        indexInfo = new TableInfo.IndexInfo("kf_message_session_cts_index", "chatId, peerUid, channel, cts", false);
        builder.addIndex(indexInfo);

        indexInfo = new TableInfo.IndexInfo("kf_message_session_sts_index", "chatId, peerUid, channel, sts", false);
        builder.addIndex(indexInfo);

        indexInfo = new TableInfo.IndexInfo("kf_message_cts_index", "cts", false);
        builder.addIndex(indexInfo);

        // The index names the column as msgid while the column is declared as msgId; SQLite
        // matches column names without regard to case.
        indexInfo = new TableInfo.IndexInfo("kf_msgid_index", "msgid", false);
        builder.addIndex(indexInfo);

        // column type codes: 1 string, 2 boolean, 5 long, 6 int, 7 short
        ColumnInfo columeInfo = null;
        columeInfo = new ColumnInfo("content", 1);
        builder.addColumn("content", columeInfo);

        columeInfo = new ColumnInfo("reserveContentOne", 1);
        builder.addColumn("reserveContentOne", columeInfo);

        columeInfo = new ColumnInfo("reserveContentTwo", 1);
        builder.addColumn("reserveContentTwo", columeInfo);

        columeInfo = new ColumnInfo("reserveContentThree", 1);
        builder.addColumn("reserveContentThree", columeInfo);

        columeInfo = new ColumnInfo("reserveStringOne", 1);
        builder.addColumn("reserveStringOne", columeInfo);

        columeInfo = new ColumnInfo("reserveStringTwo", 1);
        builder.addColumn("reserveStringTwo", columeInfo);

        columeInfo = new ColumnInfo("reserveStringThree", 1);
        builder.addColumn("reserveStringThree", columeInfo);

        columeInfo = new ColumnInfo("reserveStringFour", 1);
        builder.addColumn("reserveStringFour", columeInfo);

        columeInfo = new ColumnInfo("reserve64One", 5);
        builder.addColumn("reserve64One", columeInfo);

        columeInfo = new ColumnInfo("reserve64Two", 5);
        builder.addColumn("reserve64Two", columeInfo);

        columeInfo = new ColumnInfo("reserve64Three", 5);
        builder.addColumn("reserve64Three", columeInfo);

        columeInfo = new ColumnInfo("reserve64Four", 5);
        builder.addColumn("reserve64Four", columeInfo);

        columeInfo = new ColumnInfo("reserve64Five", 5);
        builder.addColumn("reserve64Five", columeInfo);

        columeInfo = new ColumnInfo("reserve32One", 6);
        builder.addColumn("reserve32One", columeInfo);

        columeInfo = new ColumnInfo("reserve32Two", 6);
        builder.addColumn("reserve32Two", columeInfo);

        columeInfo = new ColumnInfo("reserve32Three", 6);
        builder.addColumn("reserve32Three", columeInfo);

        columeInfo = new ColumnInfo("reserve32Four", 6);
        builder.addColumn("reserve32Four", columeInfo);

        columeInfo = new ColumnInfo("reserve32Five", 6);
        builder.addColumn("reserve32Five", columeInfo);

        columeInfo = new ColumnInfo("reserve32Six", 6);
        builder.addColumn("reserve32Six", columeInfo);

        columeInfo = new ColumnInfo("category", 6);
        builder.addColumn("category", columeInfo);

        columeInfo = new ColumnInfo("pubCategory", 6);
        builder.addColumn("pubCategory", columeInfo);

        // The column is named type but holds the bean's msgType, both here and in insert, update
        // and query.
        columeInfo = new ColumnInfo("type", 6);
        builder.addColumn("type", columeInfo);

        columeInfo = new ColumnInfo("msgId", 5);
        builder.addColumn("msgId", columeInfo);

        // msgUuid is the only column given options: it is marked non-nullable and set as the
        // table's primary key before being added like the others.
        columeInfo = new ColumnInfo("msgUuid", 1);
        ColumnInfo.ColumnOptions columnOptions = new ColumnInfo.ColumnOptions();
        columnOptions.nullable = false;
        columeInfo.options = columnOptions;
        builder.setPrimaryKey(columeInfo);
        builder.addColumn("msgUuid", columeInfo);

        // fromAppId, toAppId, peerAppId and channel are the only short (code 7) columns, read back
        // with Cursor.getShort in query.
        columeInfo = new ColumnInfo("fromAppId", 7);
        builder.addColumn("fromAppId", columeInfo);

        columeInfo = new ColumnInfo("toAppId", 7);
        builder.addColumn("toAppId", columeInfo);

        columeInfo = new ColumnInfo("peerAppId", 7);
        builder.addColumn("peerAppId", columeInfo);

        columeInfo = new ColumnInfo("chatId", 5);
        builder.addColumn("chatId", columeInfo);

        columeInfo = new ColumnInfo("fromUid", 5);
        builder.addColumn("fromUid", columeInfo);

        columeInfo = new ColumnInfo("fromName", 1);
        builder.addColumn("fromName", columeInfo);

        columeInfo = new ColumnInfo("toUid", 5);
        builder.addColumn("toUid", columeInfo);

        columeInfo = new ColumnInfo("peerUid", 5);
        builder.addColumn("peerUid", columeInfo);

        columeInfo = new ColumnInfo("sts", 5);
        builder.addColumn("sts", columeInfo);

        columeInfo = new ColumnInfo("cts", 5);
        builder.addColumn("cts", columeInfo);

        columeInfo = new ColumnInfo("msgStatus", 6);
        builder.addColumn("msgStatus", columeInfo);

        columeInfo = new ColumnInfo("fileStatus", 6);
        builder.addColumn("fileStatus", columeInfo);

        columeInfo = new ColumnInfo("extension", 1);
        builder.addColumn("extension", columeInfo);

        // receipt is the only boolean column; insert and update write it as 1 or 0 and query
        // treats any nonzero value as true.
        columeInfo = new ColumnInfo("receipt", 2);
        builder.addColumn("receipt", columeInfo);

        columeInfo = new ColumnInfo("direction", 6);
        builder.addColumn("direction", columeInfo);

        columeInfo = new ColumnInfo("msgOppositeStatus", 6);
        builder.addColumn("msgOppositeStatus", columeInfo);

        columeInfo = new ColumnInfo("errorCode", 6);
        builder.addColumn("errorCode", columeInfo);

        columeInfo = new ColumnInfo("groupName", 1);
        builder.addColumn("groupName", columeInfo);

        columeInfo = new ColumnInfo("channel", 7);
        builder.addColumn("channel", columeInfo);

        // version, seqid and flag hold the bean's msgVersion, msgSeqid and msgFlag.
        columeInfo = new ColumnInfo("version", 5);
        builder.addColumn("version", columeInfo);

        columeInfo = new ColumnInfo("seqid", 5);
        builder.addColumn("seqid", columeInfo);

        columeInfo = new ColumnInfo("flag", 5);
        builder.addColumn("flag", columeInfo);

        columeInfo = new ColumnInfo("compatible", 1);
        builder.addColumn("compatible", columeInfo);

        // The returned TableInfo carries the indexes, the columns and the msgUuid primary key.
        return builder;
    }

    /**
     * 向表中插入一条数据
     */
    @Override
    public ContentValues insert(KFDBMessage obj) {
        Object[] args = {obj};
        if(PatchProxy.isSupport(args, this, changeQuickRedirect, false, "08d32e80df27ecad006a02a2c14bd5e4", 4611686018427387904L)) {
            return (ContentValues) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "08d32e80df27ecad006a02a2c14bd5e4");
        }
        // A null message yields null rather than an empty ContentValues.
        if(obj == null) {
            return null;
        }
        // Every column declared in create is put here, msgUuid included, under the same column
        // name.
        ContentValues cv = new ContentValues();
        cv.put("content", obj.getContent());
        cv.put("reserveContentOne", obj.getReserveContentOne());
        cv.put("reserveContentTwo", obj.getReserveContentTwo());
        cv.put("reserveContentThree", obj.getReserveContentThree());
        cv.put("reserveStringOne", obj.getReserveStringOne());
        cv.put("reserveStringTwo", obj.getReserveStringTwo());
        cv.put("reserveStringThree", obj.getReserveStringThree());
        cv.put("reserveStringFour", obj.getReserveStringFour());
        cv.put("reserve64One", obj.getReserve64One());
        cv.put("reserve64Two", obj.getReserve64Two());
        cv.put("reserve64Three", obj.getReserve64Three());
        cv.put("reserve64Four", obj.getReserve64Four());
        cv.put("reserve64Five", obj.getReserve64Five());
        cv.put("reserve32One", obj.getReserve32One());
        cv.put("reserve32Two", obj.getReserve32Two());
        cv.put("reserve32Three", obj.getReserve32Three());
        cv.put("reserve32Four", obj.getReserve32Four());
        cv.put("reserve32Five", obj.getReserve32Five());
        cv.put("reserve32Six", obj.getReserve32Six());
        cv.put("category", obj.getCategory());
        cv.put("pubCategory", obj.getPubCategory());
        cv.put("type", obj.getMsgType());
        cv.put("msgId", obj.getMsgId());
        // Unlike update, insert writes the key column, so the row is created with its msgUuid.
        cv.put("msgUuid", obj.getMsgUuid());
        cv.put("fromAppId", obj.getFromAppId());
        cv.put("toAppId", obj.getToAppId());
        cv.put("peerAppId", obj.getPeerAppId());
        cv.put("chatId", obj.getChatId());
        cv.put("fromUid", obj.getFromUid());
        cv.put("fromName", obj.getFromName());
        cv.put("toUid", obj.getToUid());
        cv.put("peerUid", obj.getPeerUid());
        cv.put("sts", obj.getSts());
        cv.put("cts", obj.getCts());
        cv.put("msgStatus", obj.getMsgStatus());
        cv.put("fileStatus", obj.getFileStatus());
        cv.put("extension", obj.getExtension());
        // The boolean is stored as 1 or 0 to match the boolean column type.
        cv.put("receipt", obj.isReceipt() ? 1 : 0);
        cv.put("direction", obj.getDirection());
        cv.put("msgOppositeStatus", obj.getMsgOppositeStatus());
        cv.put("errorCode", obj.getErrorCode());
        cv.put("groupName", obj.getGroupName());
        cv.put("channel", obj.getChannel());
        cv.put("version", obj.getMsgVersion());
        cv.put("seqid", obj.getMsgSeqid());
        cv.put("flag", obj.getMsgFlag());
        // The last column written; any column added to create needs a matching put here.
        cv.put("compatible", obj.getCompatible());

        return cv;
    }
    /**
     * Returns false for a null name, a null set or an empty set; otherwise it is a plain set
     * membership test.
     */
    private boolean contains(String s, Set<String> set) {
        Object[] args = {s, set};
        if(PatchProxy.isSupport(args, this, changeQuickRedirect, false, "f62c369789540e1852f2ba92b4f67f88", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "f62c369789540e1852f2ba92b4f67f88");
        }
        // update only calls this when includeFields is non-null, so set is never null there.
        return s != null && set != null && set.size() > 0 && set.contains(s);
    }

    /**
     * 更新表中的一条数据
     */
    @Override
    public ContentValues update(KFDBMessage obj, String[] includeFields) {
        Object[] args = {obj, includeFields};
        if(PatchProxy.isSupport(args, this, changeQuickRedirect, false, "d6c0f49e51a96044512897f7267e692c", 4611686018427387904L)) {
            return (ContentValues) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "d6c0f49e51a96044512897f7267e692c");
        }
        if(obj == null) {
            return null;
        }
        // Copies includeFields into a HashSet so each column test below is a lookup; duplicate
        // names collapse into one entry.
        Set<String> set = new HashSet<String>();
        // A null includeFields leaves the set empty but means every column is written, because
        // each test below checks includeFields == null first.
        if(includeFields != null) {
            set.addAll(Arrays.asList(includeFields));
        }
        // Only names that exactly match a column name take effect; unknown names are ignored.
        // Example: includeFields {"msgStatus", "cts"} gives ContentValues with just those two
        // keys, while an empty array gives an empty ContentValues.
        ContentValues cv = new ContentValues();
        // Each block follows the same rule: write the column when no field list was given or when
        // the list names it.
        if(includeFields == null || contains("content", set)) {
            cv.put("content", obj.getContent());
        }
        if(includeFields == null || contains("reserveContentOne", set)) {
            cv.put("reserveContentOne", obj.getReserveContentOne());
        }
        if(includeFields == null || contains("reserveContentTwo", set)) {
            cv.put("reserveContentTwo", obj.getReserveContentTwo());
        }
        if(includeFields == null || contains("reserveContentThree", set)) {
            cv.put("reserveContentThree", obj.getReserveContentThree());
        }
        if(includeFields == null || contains("reserveStringOne", set)) {
            cv.put("reserveStringOne", obj.getReserveStringOne());
        }
        if(includeFields == null || contains("reserveStringTwo", set)) {
            cv.put("reserveStringTwo", obj.getReserveStringTwo());
        }
        if(includeFields == null || contains("reserveStringThree", set)) {
            cv.put("reserveStringThree", obj.getReserveStringThree());
        }
        if(includeFields == null || contains("reserveStringFour", set)) {
            cv.put("reserveStringFour", obj.getReserveStringFour());
        }
        if(includeFields == null || contains("reserve64One", set)) {
            cv.put("reserve64One", obj.getReserve64One());
        }
        if(includeFields == null || contains("reserve64Two", set)) {
            cv.put("reserve64Two", obj.getReserve64Two());
        }
        if(includeFields == null || contains("reserve64Three", set)) {
            cv.put("reserve64Three", obj.getReserve64Three());
        }
        if(includeFields == null || contains("reserve64Four", set)) {
            cv.put("reserve64Four", obj.getReserve64Four());
        }
        if(includeFields == null || contains("reserve64Five", set)) {
            cv.put("reserve64Five", obj.getReserve64Five());
        }
        if(includeFields == null || contains("reserve32One", set)) {
            cv.put("reserve32One", obj.getReserve32One());
        }
        if(includeFields == null || contains("reserve32Two", set)) {
            cv.put("reserve32Two", obj.getReserve32Two());
        }
        if(includeFields == null || contains("reserve32Three", set)) {
            cv.put("reserve32Three", obj.getReserve32Three());
        }
        if(includeFields == null || contains("reserve32Four", set)) {
            cv.put("reserve32Four", obj.getReserve32Four());
        }
        if(includeFields == null || contains("reserve32Five", set)) {
            cv.put("reserve32Five", obj.getReserve32Five());
        }
        if(includeFields == null || contains("reserve32Six", set)) {
            cv.put("reserve32Six", obj.getReserve32Six());
        }
        if(includeFields == null || contains("category", set)) {
            cv.put("category", obj.getCategory());
        }
        if(includeFields == null || contains("pubCategory", set)) {
            cv.put("pubCategory", obj.getPubCategory());
        }
        // The caller must list the column name type, not msgType, to update this value.
        if(includeFields == null || contains("type", set)) {
            cv.put("type", obj.getMsgType());
        }
        if(includeFields == null || contains("msgId", set)) {
            cv.put("msgId", obj.getMsgId());
        }
        // No block exists for msgUuid, so update never writes the key column, even when
        // includeFields names it or is null.
        if(includeFields == null || contains("fromAppId", set)) {
            cv.put("fromAppId", obj.getFromAppId());
        }
        if(includeFields == null || contains("toAppId", set)) {
            cv.put("toAppId", obj.getToAppId());
        }
        if(includeFields == null || contains("peerAppId", set)) {
            cv.put("peerAppId", obj.getPeerAppId());
        }
        if(includeFields == null || contains("chatId", set)) {
            cv.put("chatId", obj.getChatId());
        }
        if(includeFields == null || contains("fromUid", set)) {
            cv.put("fromUid", obj.getFromUid());
        }
        if(includeFields == null || contains("fromName", set)) {
            cv.put("fromName", obj.getFromName());
        }
        if(includeFields == null || contains("toUid", set)) {
            cv.put("toUid", obj.getToUid());
        }
        if(includeFields == null || contains("peerUid", set)) {
            cv.put("peerUid", obj.getPeerUid());
        }
        if(includeFields == null || contains("sts", set)) {
            cv.put("sts", obj.getSts());
        }
        if(includeFields == null || contains("cts", set)) {
            cv.put("cts", obj.getCts());
        }
        if(includeFields == null || contains("msgStatus", set)) {
            cv.put("msgStatus", obj.getMsgStatus());
        }
        if(includeFields == null || contains("fileStatus", set)) {
            cv.put("fileStatus", obj.getFileStatus());
        }
        if(includeFields == null || contains("extension", set)) {
            cv.put("extension", obj.getExtension());
        }
        // Written as 1 or 0, as in insert.
        if(includeFields == null || contains("receipt", set)) {
            cv.put("receipt", obj.isReceipt() ? 1 : 0);
        }
        if(includeFields == null || contains("direction", set)) {
            cv.put("direction", obj.getDirection());
        }
        if(includeFields == null || contains("msgOppositeStatus", set)) {
            cv.put("msgOppositeStatus", obj.getMsgOppositeStatus());
        }
        if(includeFields == null || contains("errorCode", set)) {
            cv.put("errorCode", obj.getErrorCode());
        }
        if(includeFields == null || contains("groupName", set)) {
            cv.put("groupName", obj.getGroupName());
        }
        if(includeFields == null || contains("channel", set)) {
            cv.put("channel", obj.getChannel());
        }
        // As with type, the column names version, seqid and flag must be used here, not the bean's
        // property names.
        if(includeFields == null || contains("version", set)) {
            cv.put("version", obj.getMsgVersion());
        }
        if(includeFields == null || contains("seqid", set)) {
            cv.put("seqid", obj.getMsgSeqid());
        }
        if(includeFields == null || contains("flag", set)) {
            cv.put("flag", obj.getMsgFlag());
        }
        if(includeFields == null || contains("compatible", set)) {
            cv.put("compatible", obj.getCompatible());
        }

        // May be empty when includeFields names none of the columns.
        return cv;
    }

    /**
     * 根据Cursor 构造一条数据
     */
    @Override
    public KFDBMessage query(Cursor c) {
        Object[] args = {c};
        if(PatchProxy.isSupport(args, this, changeQuickRedirect, false, "21e81890d2602f9024e4c2bb4d2029fd", 4611686018427387904L)) {
            return (KFDBMessage) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "21e81890d2602f9024e4c2bb4d2029fd");
        }
        // A null cursor yields null; the cursor must already be positioned on a row, since the
        // getters read its current row.
        if(c == null) {
            return null;
        }
        // A new KFDBMessage starts with category 5 from its constructor, and that value stays if
        // the cursor has no category column.
        KFDBMessage obj = new KFDBMessage();
        // getColumnIndex returns -1 when the column is not in the cursor, so a query that selects
        // only some columns leaves the other fields at their defaults instead of throwing.
        int index = c.getColumnIndex("content");
        if(index != -1) {
            obj.setContent(c.getString(index));
        }
        index = c.getColumnIndex("reserveContentOne");
        if(index != -1) {
            obj.setReserveContentOne(c.getString(index));
        }
        index = c.getColumnIndex("reserveContentTwo");
        if(index != -1) {
            obj.setReserveContentTwo(c.getString(index));
        }
        index = c.getColumnIndex("reserveContentThree");
        if(index != -1) {
            obj.setReserveContentThree(c.getString(index));
        }
        index = c.getColumnIndex("reserveStringOne");
        if(index != -1) {
            obj.setReserveStringOne(c.getString(index));
        }
        index = c.getColumnIndex("reserveStringTwo");
        if(index != -1) {
            obj.setReserveStringTwo(c.getString(index));
        }
        index = c.getColumnIndex("reserveStringThree");
        if(index != -1) {
            obj.setReserveStringThree(c.getString(index));
        }
        index = c.getColumnIndex("reserveStringFour");
        if(index != -1) {
            obj.setReserveStringFour(c.getString(index));
        }
        index = c.getColumnIndex("reserve64One");
        if(index != -1) {
            obj.setReserve64One(c.getLong(index));
        }
        index = c.getColumnIndex("reserve64Two");
        if(index != -1) {
            obj.setReserve64Two(c.getLong(index));
        }
        index = c.getColumnIndex("reserve64Three");
        if(index != -1) {
            obj.setReserve64Three(c.getLong(index));
        }
        index = c.getColumnIndex("reserve64Four");
        if(index != -1) {
            obj.setReserve64Four(c.getLong(index));
        }
        index = c.getColumnIndex("reserve64Five");
        if(index != -1) {
            obj.setReserve64Five(c.getLong(index));
        }
        index = c.getColumnIndex("reserve32One");
        if(index != -1) {
            obj.setReserve32One(c.getInt(index));
        }
        index = c.getColumnIndex("reserve32Two");
        if(index != -1) {
            obj.setReserve32Two(c.getInt(index));
        }
        index = c.getColumnIndex("reserve32Three");
        if(index != -1) {
            obj.setReserve32Three(c.getInt(index));
        }
        index = c.getColumnIndex("reserve32Four");
        if(index != -1) {
            obj.setReserve32Four(c.getInt(index));
        }
        index = c.getColumnIndex("reserve32Five");
        if(index != -1) {
            obj.setReserve32Five(c.getInt(index));
        }
        index = c.getColumnIndex("reserve32Six");
        if(index != -1) {
            obj.setReserve32Six(c.getInt(index));
        }
        index = c.getColumnIndex("category");
        if(index != -1) {
            obj.setCategory(c.getInt(index));
        }
        index = c.getColumnIndex("pubCategory");
        if(index != -1) {
            obj.setPubCategory(c.getInt(index));
        }
        // The type column fills msgType.
        index = c.getColumnIndex("type");
        if(index != -1) {
            obj.setMsgType(c.getInt(index));
        }
        index = c.getColumnIndex("msgId");
        if(index != -1) {
            obj.setMsgId(c.getLong(index));
        }
        // msgUuid is read like any other string column here, even though update never writes it.
        index = c.getColumnIndex("msgUuid");
        if(index != -1) {
            obj.setMsgUuid(c.getString(index));
        }
        // The short columns are read with getShort to match their column type code.
        index = c.getColumnIndex("fromAppId");
        if(index != -1) {
            obj.setFromAppId(c.getShort(index));
        }
        index = c.getColumnIndex("toAppId");
        if(index != -1) {
            obj.setToAppId(c.getShort(index));
        }
        index = c.getColumnIndex("peerAppId");
        if(index != -1) {
            obj.setPeerAppId(c.getShort(index));
        }
        index = c.getColumnIndex("chatId");
        if(index != -1) {
            obj.setChatId(c.getLong(index));
        }
        index = c.getColumnIndex("fromUid");
        if(index != -1) {
            obj.setFromUid(c.getLong(index));
        }
        index = c.getColumnIndex("fromName");
        if(index != -1) {
            obj.setFromName(c.getString(index));
        }
        index = c.getColumnIndex("toUid");
        if(index != -1) {
            obj.setToUid(c.getLong(index));
        }
        index = c.getColumnIndex("peerUid");
        if(index != -1) {
            obj.setPeerUid(c.getLong(index));
        }
        index = c.getColumnIndex("sts");
        if(index != -1) {
            obj.setSts(c.getLong(index));
        }
        index = c.getColumnIndex("cts");
        if(index != -1) {
            obj.setCts(c.getLong(index));
        }
        index = c.getColumnIndex("msgStatus");
        if(index != -1) {
            obj.setMsgStatus(c.getInt(index));
        }
        index = c.getColumnIndex("fileStatus");
        if(index != -1) {
            obj.setFileStatus(c.getInt(index));
        }
        index = c.getColumnIndex("extension");
        if(index != -1) {
            obj.setExtension(c.getString(index));
        }
        // Any nonzero stored value becomes true; 0 becomes false.
        index = c.getColumnIndex("receipt");
        if(index != -1) {
            obj.setReceipt(c.getInt(index) != 0);
        }
        index = c.getColumnIndex("direction");
        if(index != -1) {
            obj.setDirection(c.getInt(index));
        }
        index = c.getColumnIndex("msgOppositeStatus");
        if(index != -1) {
            obj.setMsgOppositeStatus(c.getInt(index));
        }
        index = c.getColumnIndex("errorCode");
        if(index != -1) {
            obj.setErrorCode(c.getInt(index));
        }
        index = c.getColumnIndex("groupName");
        if(index != -1) {
            obj.setGroupName(c.getString(index));
        }
        index = c.getColumnIndex("channel");
        if(index != -1) {
            obj.setChannel(c.getShort(index));
        }
        // version, seqid and flag fill msgVersion, msgSeqid and msgFlag.
        index = c.getColumnIndex("version");
        if(index != -1) {
            obj.setMsgVersion(c.getLong(index));
        }
        index = c.getColumnIndex("seqid");
        if(index != -1) {
            obj.setMsgSeqid(c.getLong(index));
        }
        index = c.getColumnIndex("flag");
        if(index != -1) {
            obj.setMsgFlag(c.getLong(index));
        }
        index = c.getColumnIndex("compatible");
        if(index != -1) {
            obj.setCompatible(c.getString(index));
        }

        // Returns the bean with every column the cursor provided.
        return obj;
    }

    /**
     * 构造一条数据的where子句
     */
    @Override
    public String where(KFDBMessage obj) {
        // obj must be non-null, since getMsgUuid is called on it without a check.
        Object[] args = {obj};
        if(PatchProxy.isSupport(args, this, changeQuickRedirect, false, "c6af9b2a586aa0111d13e5419f9c316e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "c6af9b2a586aa0111d13e5419f9c316e");
        }
        // escape single quotes so the value cannot break out of the SQL literal
        String msgUuid = obj.getMsgUuid();
        // Each single quote is doubled, so ab'c becomes ab''c.
        String escapedUuid = msgUuid == null ? null : msgUuid.replace("'", "''");
        StringBuilder sb = new StringBuilder();
        // Only msgUuid, the primary key, goes into the clause.
        sb.append("msgUuid="+ "'" + escapedUuid + "'");
        // The separator is added and then trimmed by the check below.
        sb.append(" AND ");
        if(sb.toString().endsWith(" AND " )) {
            // The end index is length - 1, so the last character of " AND " is kept. Example: a
            // msgUuid of u1 gives "msgUuid='u1' " with a single trailing space.
            sb.delete(sb.lastIndexOf(" AND "), sb.length() - 1);
        }
        // The clause has no WHERE keyword and no bound parameters; the value is inlined as a
        // quoted literal.
        return sb.toString();
    }

}
