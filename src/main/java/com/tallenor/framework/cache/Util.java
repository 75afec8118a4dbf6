/*
 * Static helpers for the disk cache: a UTF-8 charset, a close that swallows IOException, and
 * deletion helpers that throw IOException when a file stays behind.
 */
package com.tallenor.framework.cache;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Helpers of the disk cache.
 */
final class Util {
    static final Charset UTF_8 = Charset.forName("UTF-8");

    private Util() {
    }

    static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }

    /** Deletes everything inside dir (recursively), keeping dir itself. */
    static void deleteContents(File dir) throws IOException {
        File[] files = dir.listFiles();
        // listFiles gives null when dir is not a directory or cannot be read, and that case counts
        // as nothing to delete.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Subdirectories are emptied first because delete() fails on a non-empty directory.
            if (file.isDirectory()) {
                deleteContents(file);
            }
            // A failed delete only counts as an error if the file is still there.
            if (!file.delete() && file.exists()) {
                throw new IOException("failed to delete " + file);
            }
        }
    }

    static void deleteIfExists(File file) throws IOException {
        if (file.exists() && !file.delete()) {
            throw new IOException("failed to delete " + file);
        }
    }
}
