package com.meituan.qcs.r.plugins.bean;

import static org.junit.Assert.assertEquals;

import com.meituan.qcs.r.plugins.constants.StaticsType;

import org.junit.Test;

/**
 * Flutter names the kind of a statistics event by a code; the reporters act on the type it maps to.
 */
public class StaticsEventTest {

    @Test
    public void typeCodesMapExactlyAndUnknownOnesToNothing() {
        StaticsEvent.Builder builder = new StaticsEvent.Builder().setBid("b_1").setCid("c_1");

        assertEquals(StaticsType.MC, builder.buildFromTypeCode("MC").getStaticsType());
        assertEquals(StaticsType.PD, builder.buildFromTypeCode("PD").getStaticsType());
        assertEquals(StaticsType.NOTHING, builder.buildFromTypeCode("mc").getStaticsType());
        assertEquals("b_1", builder.buildFromTypeCode("MV").getBid());
    }
}
