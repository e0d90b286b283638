/*
 * Walks a directory tree breadth-first with a queue and builds a FileEntry for each plain file the
 * callback accepts. The callback does two jobs: it prunes the walk (a directory it rejects is
 * never listed) and, through visit, it receives each listed directory's files. Each FileEntry is
 * flagged inside when its path lies under the app's private data directory.
 */
package com.meituan.android.cipstorage;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Walks a directory tree: each directory the callback accepts is visited with the files it holds.
 */
public final class FileWalker {

    public interface Callback {
        /** Whether {@code file} (a directory or file) is walked. */
        boolean accept(File file);

        /** The files directly in {@code dir}. */
        void visit(File dir, Map<File, FileEntry> files);
    }

    private FileWalker() {
    }

    public static void walk(File root, Callback callback) {
        // The root goes through accept as well, so a callback that rejects the root gets no visit
        // at all.
        if (root == null || !root.isDirectory() || !callback.accept(root)) {
            return;
        }
        // This is computed once per walk rather than once per file; it stays null when no context
        // is set, and then every entry is marked outside.
        String inside = privateRoot();
        ArrayDeque<File> pending = new ArrayDeque<>();
        pending.add(root);
        while (!pending.isEmpty()) {
            // poll takes from the head and add appends to the tail, so all of one level is visited
            // before the level below it.
            File dir = pending.poll();
            File[] children = dir.listFiles();
            // listFiles returns null when the directory cannot be read; that directory is then
            // skipped without a visit.
            if (children == null) {
                continue;
            }
            Map<File, FileEntry> files = new LinkedHashMap<>();
            for (File child : children) {
                if (!callback.accept(child)) {
                    continue;
                }
                if (child.isDirectory()) {
                    pending.add(child);
                } else {
                    boolean isInside = inside != null && child.getPath().startsWith(inside);
                    files.put(child, new FileEntry(child.length(), accessTimeSeconds(child), isInside));
                }
            }
            // visit is called even when the map is empty, for example for a directory that holds
            // only subdirectories.
            callback.visit(dir, files);
        }
    }

    private static long accessTimeSeconds(File file) {
        try {
            // The access time is converted from milliseconds to seconds by integer division, so
            // 5,999 ms becomes 5.
            return Files.readAttributes(file.toPath(), BasicFileAttributes.class).lastAccessTime().toMillis() / 1000;
        } catch (IOException | RuntimeException e) {
            // If the attributes cannot be read, the modification time is used instead, in the same
            // seconds unit.
            return file.lastModified() / 1000;
        }
    }

    private static String privateRoot() {
        Context context = CipsContext.context;
        // The parent of getFilesDir is the app's data directory, and it serves as the prefix for
        // inside.
        File parent = context == null ? null : context.getFilesDir().getParentFile();
        return parent == null ? null : parent.getPath();
    }
}
