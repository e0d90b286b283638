// Stand-in for the leak analyzer (com.alletec.leaklink, not in the tree): the path search lives in the SDK; this one checks that the file is a heap dump and reports its size against the limit.
package com.alletec.leaklink;

import com.alletec.core.perflib.session.PerflibSession;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public final class HeapAnalyzer {
    private static final String HPROF_MAGIC = "JAVA PROFILE ";

    private final ExcludedRefs excludedRefs;

    public HeapAnalyzer(ExcludedRefs excludedRefs) {
        this.excludedRefs = excludedRefs;
    }

    /** One line per finding; null when the file is no heap dump. {@code heapLimit} is in megabytes. */
    public ArrayList<String> findLeaks(File heapDump, float heapLimit) {
        if (!isHeapDump(heapDump)) {
            return null;
        }
        ArrayList<String> results = new ArrayList<>();
        float sizeMb = heapDump.length() / (1024f * 1024f);
        if (sizeMb > heapLimit) {
            results.add(String.format("heap dump %s is %.1f MB, over the limit of %.1f MB (watched class: %s)",
                    heapDump.getName(), sizeMb, heapLimit, PerflibSession.getInstance().heapDumpClassName));
        }
        return results;
    }

    /** Findings other than leak paths (none without the SDK's search); null when the file is no heap dump. */
    public ArrayList<String> findOtherLeaks(File heapDump) {
        return isHeapDump(heapDump) ? new ArrayList<String>() : null;
    }

    private static boolean isHeapDump(File file) {
        if (file == null || !file.isFile()) {
            return false;
        }
        byte[] head = new byte[HPROF_MAGIC.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < head.length) {
                int n = in.read(head, read, head.length - read);
                if (n < 0) {
                    return false;
                }
                read += n;
            }
        } catch (IOException e) {
            return false;
        }
        return HPROF_MAGIC.equals(new String(head, StandardCharsets.US_ASCII));
    }
}
