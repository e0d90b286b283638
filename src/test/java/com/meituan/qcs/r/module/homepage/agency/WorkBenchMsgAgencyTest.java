package com.meituan.qcs.r.module.homepage.agency;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.homepage.api.IHomePageMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The home message centre the service table serves (WorkBenchMsgImpl) keeps the deleted
 * messages in its Room database, drops those older than three days when the app cleans up, and
 * keeps the message types the Flutter home hands it.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkBenchMsgAgencyTest {

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000L;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static List<String> storedIds(IHomePageMessage messages) throws InterruptedException {
        List<List<String>> answer = new ArrayList<>();
        messages.addMessageListener(list -> answer.add(new ArrayList<String>(list)));
        waitFor(() -> !answer.isEmpty());
        List<String> ids = answer.isEmpty() ? null : answer.get(0);
        if (ids != null) {
            Collections.sort(ids);
        }
        return ids;
    }

    private static Map<String, Object> deleted(String msgId, long timeSeconds) {
        Map<String, Object> map = new HashMap<>();
        map.put("msgId", msgId);
        map.put("time", timeSeconds);
        return map;
    }

    @Test
    public void deletedMessagesAreStoredAndThoseOlderThanThreeDaysAreCleanedUp() throws Exception {
        IHomePageMessage messages = ServiceLocator.getDefaultService(IHomePageMessage.class);
        long now = System.currentTimeMillis() / 1000L;
        messages.handleMessageData(deleted("m-new", now - TimeUnit.DAYS.toSeconds(1)));
        messages.handleMessageData(deleted("m-old", now - TimeUnit.DAYS.toSeconds(4)));
        waitFor(() -> WorkBenchMsgAgency.getInstance().messageStore.getAll().size() == 2);

        assertEquals(Arrays.asList("m-new", "m-old"), storedIds(messages));

        WorkBenchMsgAgency.Holder.INSTANCE.cleanOldWorkbenchMessage();
        waitFor(() -> WorkBenchMsgAgency.getInstance().messageStore.getAll().size() == 1);

        assertEquals(Collections.singletonList("m-new"), storedIds(messages));
    }

    @Test
    public void theMessageTypesHandedOverAreKept() throws Exception {
        IHomePageMessage messages = ServiceLocator.getDefaultService(IHomePageMessage.class);
        List<String> types = Arrays.asList("Dispatch", "MessageCenter");

        messages.setMessages(types);
        waitFor(() -> types.equals(messages.getMessages()));

        assertEquals(types, messages.getMessages());
    }
}
