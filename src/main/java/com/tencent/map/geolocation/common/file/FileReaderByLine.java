/*
 * Reads a text file line by line on the calling thread and passes each line to every registered
 * listener in turn. Listeners live in a CopyOnWriteArraySet, so duplicates are ignored and
 * listeners may be added or removed while a read is in progress.
 */
package com.tencent.map.geolocation.common.file;

import com.tencent.map.geolocation.common.utils.IoUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class FileReaderByLine {
    private File mFile = null;
    private Set<IFileReaderByLineListener> mListeners = null;

    public interface IFileReaderByLineListener {
        void onOneLineRead(String str);
    }

    public FileReaderByLine(String filePath) {
        this(new File(filePath));
    }

    /**
     * Iterates a snapshot of the set in registration order. A listener that throws stops delivery
     * and aborts startRead.
     */
    private void processOneLine(String lineData) {
        for (IFileReaderByLineListener listener : this.mListeners) {
            listener.onOneLineRead(lineData);
        }
    }

    public void addListener(IFileReaderByLineListener lis) {
        if (lis != null) {
            this.mListeners.add(lis);
        }
    }

    /**
     * A null argument clears every listener instead of removing one.
     */
    public void removeListener(IFileReaderByLineListener lis) {
        if (lis != null) {
            this.mListeners.remove(lis);
            return;
        }
        this.mListeners.clear();
    }

    /**
     * Lines reach listeners without their line terminators, and an empty file produces no
     * callbacks. Both readers are closed in finally, and any IOException still propagates to the
     * caller.
     */
    public void startRead() throws IOException {
        FileReader fileReader = null;
        BufferedReader br = null;
        try {
            fileReader = new FileReader(this.mFile);
            br = new BufferedReader(fileReader);
            while (true) {
                String curLine = br.readLine();
                if (curLine == null) {
                    break;
                }
                processOneLine(curLine);
            }
        } finally {
            IoUtil.closeQuietly(br);
            IoUtil.closeQuietly(fileReader);
        }
    }

    public FileReaderByLine(File file) {
        this.mFile = file;
        this.mListeners = new CopyOnWriteArraySet<>();
    }
}
