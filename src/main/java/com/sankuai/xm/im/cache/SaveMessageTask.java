/*
 * Runnable that inserts a new message row carrying only a uuid and a category, and stores in the
 * ResultHolder whether the insert succeeded. The category selects the bean class: 1 and 9 give
 * PersonalDBMessage, 2 gives GroupDBMessage, 3, 10 and 11 give PubDBMessage, and 5 gives
 * KFDBMessage. Any other category writes nothing and leaves result.value unchanged.
 */
package com.sankuai.xm.im.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.db.DatabaseHandle;
import com.sankuai.xm.base.tinyorm.ResultHolder;
import com.sankuai.xm.base.tinyorm.TinyOrm;
import com.sankuai.xm.base.trace.Tracing;
import com.sankuai.xm.base.trace.TraceSpan;
import com.sankuai.xm.im.cache.bean.DBMessage;
import com.sankuai.xm.im.cache.bean.GroupDBMessage;
import com.sankuai.xm.im.cache.bean.KFDBMessage;
import com.sankuai.xm.im.cache.bean.PersonalDBMessage;
import com.sankuai.xm.im.cache.bean.PubDBMessage;

public final class SaveMessageTask implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public final MessageCache cache;
    public final String msgUuid;
    public final int category;
    public final ResultHolder result;
    private TraceSpan trace;

    public SaveMessageTask(MessageCache cache, int category, String msgUuid, ResultHolder result) {
        this.cache = cache;
        this.category = category;
        this.msgUuid = msgUuid;
        this.result = result;
        this.trace = Tracing.current();
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "94787dcf0f1636845de84eb0b568f427", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "94787dcf0f1636845de84eb0b568f427");
            return;
        }
        Tracing.begin(this.trace);
        DBMessage dbMessage = null;
        // Pick the DB bean type that matches the message category
        switch (category) {
            case 1:
            case 9:
                // Personal and pub beans receive the category in their constructor because each
                // class covers more than one category; the group and KF beans each cover a single
                // category.
                dbMessage = new PersonalDBMessage(category);
                break;
            case 2:
                dbMessage = new GroupDBMessage();
                break;
            case 3:
            case 10:
            case 11:
                dbMessage = new PubDBMessage(category);
                break;
            case 5:
                dbMessage = new KFDBMessage();
                break;
        }
        if (dbMessage != null) {
            dbMessage.setMsgUuid(this.msgUuid);
            // The category is set again after construction, so the stored value is this task's
            // category, including for the bean types built without one.
            dbMessage.setCategory(this.category);
            DatabaseHandle db = this.cache.dbProvider.getDatabase();
            // An insert result of -1 counts as failure; any other value, such as a row id of 7,
            // counts as saved and is stored as a boxed Boolean.
            boolean save = TinyOrm.getInstance().insert(db, dbMessage) != -1;
            this.result.value = save;
        }
        Tracing.end(this.trace);
    }
}
