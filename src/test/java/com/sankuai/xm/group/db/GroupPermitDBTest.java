package com.sankuai.xm.group.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sankuai.xm.base.callback.Callback;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.cache.DBProxy;
import com.sankuai.xm.imui.controller.group.bean.GroupPermit;
import com.sankuai.xm.network.setting.EnvType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The group permits of the IM SDK live in the user's database (group_permit table),
 * written and read on the database queue; each write reports its outcome to its callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GroupPermitDBTest {
    private GroupPermitDB permits;

    @Before
    public void setUp() {
        // the user's store opens when the IM login succeeds (as the long connection reports it)
        IMClient.getInstance().init(RuntimeEnvironment.getApplication(), (short) 48, EnvType.ENV_TEST);
        IMClient.getInstance().onResult(System.nanoTime(), 0);
        permits = new GroupPermitDB(DBProxy.getInstance());
    }

    private static GroupPermit permit(String id, long gid) {
        GroupPermit permit = new GroupPermit();
        permit.setPermitId(id);
        permit.setGid(gid);
        return permit;
    }

    /** Keeps the code of the last outcome: 0 for success. */
    private static final class Outcome implements Callback<Void> {
        volatile Integer code;

        @Override
        public void onSuccess(Void value) {
            code = 0;
        }

        @Override
        public void onFailure(int code, String message) {
            this.code = code;
        }
    }

    @Test
    public void permitsAreStoredPerGroupThenReplacedAndDeleted() {
        Outcome added = new Outcome();
        permits.addOrUpdatePermits(Arrays.asList(permit("p1", 1), permit("p2", 1), permit("p3", 2)), added);
        assertEquals(2, permits.getPermits(1).size());
        assertEquals(Integer.valueOf(0), added.code);

        Outcome replaced = new Outcome();
        permits.replacePermits(1, Collections.singletonList(permit("p4", 1)), replaced);
        List<GroupPermit> group1 = permits.getPermits(1);
        assertEquals(1, group1.size());
        assertEquals("p4", group1.get(0).getPermitId());
        assertEquals(1, permits.getPermits(2).size());
        assertEquals(Integer.valueOf(0), replaced.code);

        Outcome deleted = new Outcome();
        permits.deletePermits(1, deleted);
        assertNull(permits.getPermits(1));
        assertEquals(Integer.valueOf(0), deleted.code);
    }

    @Test
    public void aWriteWithoutAListFailsWithTheDatabaseErrorAndLeavesTheRows() {
        permits.addOrUpdatePermits(Collections.singletonList(permit("p1", 5)), null);
        Outcome failed = new Outcome();
        permits.addOrUpdatePermits(null, failed);

        assertEquals(1, permits.getPermits(5).size());
        assertEquals(Integer.valueOf(DBProxy.ERROR_DB), failed.code);
    }
}
