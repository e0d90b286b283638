package com.sankuai.xm.base.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;

/**
 * Guesses the text encoding of a file.
 */
public final class CharsetUtils {
    private static final int SAMPLE_BYTES = 8192;

    private CharsetUtils() {
    }

    /**
     * "UTF-8" for a UTF-8 (or BOM-marked UTF-16: "UTF-16LE"/"UTF-16BE") file, else "GBK" (the
     * legacy Chinese encoding text files of the other kind use).
     */
    public static String detectCharset(File file) throws IOException {
        byte[] sample = new byte[SAMPLE_BYTES];
        int length;
        InputStream in = new FileInputStream(file);
        try {
            length = in.read(sample);
        } finally {
            in.close();
        }
        if (length <= 0) {
            return "UTF-8";
        }
        if (length >= 2 && (sample[0] & 0xff) == 0xff && (sample[1] & 0xff) == 0xfe) {
            return "UTF-16LE";
        }
        if (length >= 2 && (sample[0] & 0xff) == 0xfe && (sample[1] & 0xff) == 0xff) {
            return "UTF-16BE";
        }
        // a sample cut inside a character may end with an incomplete sequence: drop up to 3 bytes
        for (int cut = 0; cut <= 3 && length - cut > 0; cut++) {
            try {
                Charset.forName("UTF-8").newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                        .onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(sample, 0, length - cut));
                return "UTF-8";
            } catch (CharacterCodingException e) {
                if (length < SAMPLE_BYTES) {
                    break;
                }
            }
        }
        return "GBK";
    }
}
