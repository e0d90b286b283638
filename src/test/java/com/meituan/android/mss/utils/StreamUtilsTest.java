package com.meituan.android.mss.utils;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

import java.io.ByteArrayInputStream;

/**
 * A multipart upload reads each part from the one file stream.
 */
public class StreamUtilsTest {

    @Test
    public void aPartShorterThanTheBufferIsReadToItsLength() throws Exception {
        ByteArrayInputStream in = new ByteArrayInputStream(new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10});
        assertArrayEquals(new byte[]{1, 2, 3, 4}, StreamUtils.readBytes(in, 4));
        assertArrayEquals(new byte[]{5, 6, 7, 8, 9, 10}, StreamUtils.readBytes(in, 6));
    }
}
