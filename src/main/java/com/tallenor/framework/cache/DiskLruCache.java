/*
 * Keeps each key's values in files, with the journal as the record that rebuilds state. open
 * replays the journal into lruEntries (readJournal, then processJournal to total the sizes and
 * discard unfinished edits), or starts over through rebuildJournal. edit logs DIRTY and returns an
 * Editor whose streams fill .tmp files; commit and abort both go through completeEdit, which
 * renames or deletes those files, adjusts size, logs CLEAN or REMOVE, trims old entries and
 * rewrites the journal once redundant lines pile up. get logs READ and returns a Snapshot of open
 * streams. After open, lruEntries, size, redundantOpCount and journalWriter are touched under the
 * cache's lock.
 */
package com.tallenor.framework.cache;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * A size-bounded cache of files in one directory. Each key holds valueCount values, each one file
 * ("key.index"; "key.index.tmp" while being written). A journal in the directory records every
 * change (DIRTY, CLEAN with the value lengths, REMOVE, READ), so the cache survives restarts; a
 * journal written for another appVersion or valueCount, or one that cannot be read, empties the
 * cache. When the total size passes maxSize, the least recently used entries are removed.
 * Keys match [a-z0-9_-]{1,120}. Only one editor per key at a time: edit returns null while another
 * edit of the key is open. Thread-safe.
 */
public final class DiskLruCache implements Closeable {
    static final String JOURNAL_FILE = "journal";
    static final String JOURNAL_FILE_TMP = "journal.tmp";
    static final String MAGIC = "yabo.DiskLruCache";
    static final String VERSION = "1";
    private static final Pattern LEGAL_KEY = Pattern.compile("[a-z0-9_-]{1,120}");
    private static final String CLEAN = "CLEAN";
    private static final String DIRTY = "DIRTY";
    private static final String REMOVE = "REMOVE";
    private static final String READ = "READ";
    /**
     * The journal is rewritten only once redundant lines reach 2000 and also the live entry count:
     * with 2500 entries it waits for 2500.
     */
    private static final int REBUILD_THRESHOLD = 2000;

    private final File directory;
    private final File journalFile;
    private final File journalFileTmp;
    private final int appVersion;
    private final int valueCount;
    /**
     * Bytes, compared with size, the sum of clean file lengths.
     */
    private long maxSize;
    private long size;
    /**
     * Null once closed; isClosed and checkNotClosed test exactly this.
     */
    private Writer journalWriter;
    /** Access order: the first entry is the least recently used. */
    private final LinkedHashMap<String, Entry> lruEntries = new LinkedHashMap<>(0, 0.75f, true);
    /**
     * Journal lines that a rewrite would drop: READ lines, superseded DIRTY or CLEAN lines, and
     * REMOVE lines.
     */
    private int redundantOpCount;

    private DiskLruCache(File directory, int appVersion, int valueCount, long maxSize) {
        this.directory = directory;
        this.appVersion = appVersion;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
        this.journalFile = new File(directory, JOURNAL_FILE);
        this.journalFileTmp = new File(directory, JOURNAL_FILE_TMP);
    }

    /** Opens the cache in directory, creating it (or starting it over) when needed. */
    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        // Checked before any file is touched.
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        if (valueCount <= 0) {
            throw new IllegalArgumentException("valueCount <= 0");
        }
        DiskLruCache cache = new DiskLruCache(directory, appVersion, valueCount, maxSize);
        if (cache.journalFile.exists()) {
            try {
                cache.readJournal();
                cache.processJournal();
                cache.journalWriter = new BufferedWriter(new OutputStreamWriter(
                        new FileOutputStream(cache.journalFile, true), Util.UTF_8));
                return cache;
            } catch (IOException journalIsCorrupt) {
                // journalWriter is still null here, so close returns at once and delete only
                // clears the directory through Util.deleteContents.
                cache.delete();
            }
        }
        directory.mkdirs();
        // A new instance, because the failed one may hold half-replayed entries and size.
        cache = new DiskLruCache(directory, appVersion, valueCount, maxSize);
        // Writes a journal holding only the header, since lruEntries is empty.
        cache.rebuildJournal();
        return cache;
    }

    private void readJournal() throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(journalFile), Util.UTF_8));
        try {
            // Five header lines: magic, version, appVersion, valueCount, blank; e.g. appVersion 3
            // and valueCount 2 need 3 and 2 on the third and fourth lines, or the cache is wiped.
            if (!MAGIC.equals(reader.readLine()) || !VERSION.equals(reader.readLine())
                    || !Integer.toString(appVersion).equals(reader.readLine())
                    || !Integer.toString(valueCount).equals(reader.readLine())
                    || !"".equals(reader.readLine())) {
                throw new IOException("unexpected journal header");
            }
            int lineCount = 0;
            String line;
            while ((line = reader.readLine()) != null) {
                readJournalLine(line);
                lineCount++;
            }
            // Lines not needed for the surviving entries, e.g. 10 lines replayed into 3 entries
            // count as 7.
            redundantOpCount = lineCount - lruEntries.size();
        } finally {
            Util.closeQuietly(reader);
        }
    }

    private void readJournalLine(String line) throws IOException {
        // Split on single spaces, e.g. "CLEAN abc 12 34" gives 4 parts, which matches valueCount
        // 2.
        String[] parts = line.split(" ");
        if (parts.length < 2 || !LEGAL_KEY.matcher(parts[1]).matches()) {
            throw new IOException("unexpected journal line: " + line);
        }
        String op = parts[0];
        String key = parts[1];
        if (REMOVE.equals(op) && parts.length == 2) {
            lruEntries.remove(key);
            return;
        }
        // In an access-order map get also marks the key as most recently used, so replaying lines
        // in order restores the LRU order; READ lines need nothing more.
        Entry entry = lruEntries.get(key);
        if (entry == null) {
            entry = new Entry(key);
            lruEntries.put(key, entry);
        }
        // A CLEAN line needs exactly valueCount lengths; it also closes any earlier DIRTY of the
        // key by clearing the editor.
        if (CLEAN.equals(op) && parts.length == 2 + valueCount) {
            entry.readable = true;
            entry.currentEditor = null;
            try {
                for (int i = 0; i < valueCount; i++) {
                    entry.lengths[i] = Long.parseLong(parts[2 + i]);
                }
            } catch (NumberFormatException e) {
                throw new IOException("unexpected journal line: " + line);
            }
        } else if (DIRTY.equals(op) && parts.length == 2) {
            // A placeholder editor marks an edit never followed by CLEAN or REMOVE; processJournal
            // drops such entries.
            entry.currentEditor = new Editor(entry);
        } else if (!(READ.equals(op) && parts.length == 2)) {
            // Any other op, or a known op with the wrong part count, marks the journal corrupt.
            throw new IOException("unexpected journal line: " + line);
        }
    }

    /** Counts the size of clean entries and drops entries whose edit never completed. */
    private void processJournal() throws IOException {
        // A leftover journal.tmp from an interrupted rebuild is discarded.
        Util.deleteIfExists(journalFileTmp);
        for (Iterator<Entry> i = lruEntries.values().iterator(); i.hasNext(); ) {
            Entry entry = i.next();
            if (entry.currentEditor == null) {
                for (int t = 0; t < valueCount; t++) {
                    size += entry.lengths[t];
                }
            } else {
                // The whole entry goes, including any older clean files, since the journal cannot
                // show which values were replaced.
                entry.currentEditor = null;
                for (int t = 0; t < valueCount; t++) {
                    Util.deleteIfExists(entry.getCleanFile(t));
                    Util.deleteIfExists(entry.getDirtyFile(t));
                }
                i.remove();
            }
        }
    }

    /** Writes a journal holding only the current state, replacing the old one. */
    private synchronized void rebuildJournal() throws IOException {
        if (journalWriter != null) {
            // The old writer is closed before its file is replaced.
            journalWriter.close();
        }
        Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(journalFileTmp), Util.UTF_8));
        try {
            writer.write(MAGIC + "\n" + VERSION + "\n" + appVersion + "\n" + valueCount + "\n\n");
            for (Entry entry : lruEntries.values()) {
                // Lines follow the map's iteration order, least recently used first, so replay
                // keeps the order; an open edit is written as DIRTY and its later commit appends
                // CLEAN.
                writer.write(entry.currentEditor != null ? DIRTY + ' ' + entry.key + '\n'
                        : CLEAN + ' ' + entry.key + entry.getLengths() + '\n');
            }
        } finally {
            writer.close();
        }
        // The new journal only takes the name once fully written and closed, so a failure before
        // this leaves the old journal in use.
        if (!journalFileTmp.renameTo(journalFile)) {
            throw new IOException("failed to rename " + journalFileTmp);
        }
        journalWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(journalFile, true), Util.UTF_8));
        redundantOpCount = 0;
    }

    /** A snapshot of the entry, or null when it does not exist or is not readable. */
    public synchronized Snapshot get(String key) throws IOException {
        checkNotClosed();
        validateKey(key);
        Entry entry = lruEntries.get(key);
        // An entry that is not readable is one whose first edit has not committed yet.
        if (entry == null || !entry.readable) {
            return null;
        }
        InputStream[] ins = new InputStream[valueCount];
        try {
            for (int i = 0; i < valueCount; i++) {
                // Every value stream is opened here, before returning, so the Snapshot reads the
                // files present at this moment.
                ins[i] = new FileInputStream(entry.getCleanFile(i));
            }
        } catch (FileNotFoundException e) {
            // A file was deleted behind the cache's back.
            for (InputStream in : ins) {
                Util.closeQuietly(in);
            }
            return null;
        }
        // A READ line changes no state, so it counts as redundant at once.
        redundantOpCount++;
        // Appended without a flush; the next flushing write, flush() or close pushes it out.
        journalWriter.append(READ + ' ' + key + '\n');
        if (journalRebuildRequired()) {
            rebuildJournal();
        }
        return new Snapshot(ins);
    }

    /** An editor for the entry, or null while another edit of it is open. */
    public synchronized Editor edit(String key) throws IOException {
        checkNotClosed();
        validateKey(key);
        Entry entry = lruEntries.get(key);
        if (entry == null) {
            // A new entry starts unreadable, so get ignores it until its first commit.
            entry = new Entry(key);
            lruEntries.put(key, entry);
        } else if (entry.currentEditor != null) {
            return null;
        }
        Editor editor = new Editor(entry);
        entry.currentEditor = editor;
        journalWriter.write(DIRTY + ' ' + key + '\n');
        // Flushed before the editor is returned, so after a crash mid-write the DIRTY line makes
        // the next open delete the partial files.
        journalWriter.flush();
        return editor;
    }

    private synchronized void completeEdit(Editor editor, boolean success) throws IOException {
        Entry entry = editor.entry;
        // A second commit or abort of the same editor fails here.
        if (entry.currentEditor != editor) {
            throw new IllegalStateException("edit already completed");
        }
        // A first commit must supply every value: with valueCount 2 and only index 0 written, the
        // edit is aborted and an IllegalStateException names index 1; a written value whose file
        // is missing aborts without an exception.
        if (success && !entry.readable) {
            // A new entry must get every value.
            for (int i = 0; i < valueCount; i++) {
                if (!editor.written[i] || !entry.getDirtyFile(i).exists()) {
                    // The recursive abort deletes the .tmp files and logs REMOVE for the new
                    // entry.
                    completeEdit(editor, false);
                    if (!editor.written[i]) {
                        throw new IllegalStateException("no value written for index " + i);
                    }
                    return;
                }
            }
        }
        for (int i = 0; i < valueCount; i++) {
            File dirty = entry.getDirtyFile(i);
            // For an existing entry an index that was not written keeps its old clean file and
            // length.
            if (success && dirty.exists()) {
                File clean = entry.getCleanFile(i);
                Util.deleteIfExists(clean);
                if (!dirty.renameTo(clean)) {
                    throw new IOException("failed to rename " + dirty);
                }
                long newLength = clean.length();
                // size moves by the difference, e.g. an old length of 100 and a new one of 250 add
                // 150.
                size += newLength - entry.lengths[i];
                entry.lengths[i] = newLength;
            } else {
                Util.deleteIfExists(dirty);
            }
        }
        // Completing the edit makes its DIRTY line redundant.
        redundantOpCount++;
        entry.currentEditor = null;
        // A failed edit of an already readable entry keeps its old values and logs CLEAN again; a
        // failed first edit removes the entry.
        if (entry.readable || success) {
            entry.readable = true;
            journalWriter.write(CLEAN + ' ' + entry.key + entry.getLengths() + '\n');
        } else {
            lruEntries.remove(entry.key);
            journalWriter.write(REMOVE + ' ' + entry.key + '\n');
        }
        journalWriter.flush();
        // Trimming runs after the entry is recorded, so the new entry itself can be removed when
        // it is the oldest readable one.
        if (size > maxSize) {
            trimToSize();
        }
        if (journalRebuildRequired()) {
            rebuildJournal();
        }
    }

    private boolean journalRebuildRequired() {
        return redundantOpCount >= REBUILD_THRESHOLD && redundantOpCount >= lruEntries.size();
    }

    /** Removes the entry; false when it does not exist or is being edited. */
    public synchronized boolean remove(String key) throws IOException {
        checkNotClosed();
        validateKey(key);
        Entry entry = lruEntries.get(key);
        // An entry being edited cannot be removed; false is returned.
        if (entry == null || entry.currentEditor != null) {
            return false;
        }
        for (int i = 0; i < valueCount; i++) {
            Util.deleteIfExists(entry.getCleanFile(i));
            // Lengths are zeroed as the files go, keeping size equal to the sum of clean lengths.
            size -= entry.lengths[i];
            entry.lengths[i] = 0;
        }
        redundantOpCount++;
        journalWriter.append(REMOVE + ' ' + key + '\n');
        lruEntries.remove(key);
        if (journalRebuildRequired()) {
            rebuildJournal();
        }
        return true;
    }

    /** Removes least recently used entries (not being edited) until size is within maxSize. */
    private void trimToSize() throws IOException {
        // Not synchronized itself; each caller holds the cache lock, and remove re-enters it.
        while (size > maxSize) {
            String eldest = null;
            for (Entry entry : lruEntries.values()) {
                // The first readable entry with no open edit in access order is the least recently
                // used one that can go.
                if (entry.currentEditor == null && entry.readable) {
                    eldest = entry.key;
                    break;
                }
            }
            // When every entry is new or being edited, trimming stops with size still above
            // maxSize.
            if (eldest == null) {
                return;
            }
            remove(eldest);
        }
    }

    public synchronized void flush() throws IOException {
        checkNotClosed();
        trimToSize();
        // Also pushes out buffered READ lines.
        journalWriter.flush();
    }

    /** Aborts open edits and closes the journal; the cache can't be used afterwards. */
    @Override
    public synchronized void close() throws IOException {
        if (journalWriter == null) {
            return;
        }
        // Iterates a copy, because aborting a first edit removes its entry from lruEntries.
        for (Entry entry : new ArrayList<>(lruEntries.values())) {
            if (entry.currentEditor != null) {
                entry.currentEditor.abort();
            }
        }
        // Trimming happens before the writer is cleared, because remove checks that the cache is
        // open and writes REMOVE lines.
        trimToSize();
        journalWriter.close();
        journalWriter = null;
    }

    /** Closes the cache and deletes everything in its directory. */
    public void delete() throws IOException {
        // Not synchronized itself; close takes the lock, the directory is cleared after it.
        close();
        Util.deleteContents(directory);
    }

    public synchronized boolean isClosed() {
        return journalWriter == null;
    }

    public synchronized long size() {
        return size;
    }

    public synchronized long getMaxSize() {
        return maxSize;
    }

    public synchronized void setMaxSize(long maxSize) {
        // Lowering the limit removes least recently used entries right away while the cache is
        // open.
        this.maxSize = maxSize;
        try {
            if (journalWriter != null) {
                trimToSize();
            }
        } catch (IOException e) {
            // the next write trims again
        }
    }

    public File getDirectory() {
        return directory;
    }

    private void checkNotClosed() {
        if (journalWriter == null) {
            throw new IllegalStateException("cache is closed");
        }
    }

    private static void validateKey(String key) {
        // Keys are written raw into space-separated journal lines and used in file names, e.g.
        // "user_42" passes, while "User 42" or a 121-character key fail.
        if (key == null || !LEGAL_KEY.matcher(key).matches()) {
            throw new IllegalArgumentException("keys must match [a-z0-9_-]{1,120}: \"" + key + "\"");
        }
    }

    /** The values of an entry as they were when get returned. */
    public final class Snapshot implements Closeable {
        private final InputStream[] ins;

        private Snapshot(InputStream[] ins) {
            this.ins = ins;
        }

        public InputStream getInputStream(int index) {
            // index must be below valueCount, or the array access throws.
            return ins[index];
        }

        @Override
        public void close() {
            // The caller must close the Snapshot to release every stream get opened.
            for (InputStream in : ins) {
                Util.closeQuietly(in);
            }
        }
    }

    /** Writes the values of an entry; they become visible on commit. */
    public final class Editor {
        private final Entry entry;
        /**
         * Records which indices got a stream, checked when a first commit needs every value.
         */
        private final boolean[] written;
        /**
         * Set only after completeEdit returns, so a commit that threw still counts as not
         * committed.
         */
        private boolean committed;

        private Editor(Entry entry) {
            this.entry = entry;
            this.written = new boolean[valueCount];
        }

        /** A stream to the value at index; close it before commit. */
        public OutputStream newOutputStream(int index) throws IOException {
            // Locks the cache so the editor check and the written flag stay consistent with
            // completeEdit.
            synchronized (DiskLruCache.this) {
                if (entry.currentEditor != this) {
                    throw new IllegalStateException("edit already completed");
                }
                // Flagged before the file opens, so a failed open still counts as written and a
                // first commit then aborts quietly because the .tmp file is missing.
                written[index] = true;
                File dirty = entry.getDirtyFile(index);
                try {
                    return new FileOutputStream(dirty);
                } catch (FileNotFoundException e) {
                    // The directory may have been removed; make it again.
                    directory.mkdirs();
                    return new FileOutputStream(dirty);
                }
            }
        }

        public void commit() throws IOException {
            completeEdit(this, true);
            committed = true;
        }

        public void abort() throws IOException {
            completeEdit(this, false);
        }

        /**
         * Meant for cleanup paths: an edit that already ended, for example through a throwing
         * commit, raises IllegalStateException, which is ignored.
         */
        public void abortUnlessCommitted() {
            if (!committed) {
                try {
                    abort();
                } catch (IOException | IllegalStateException ignored) {
                    // already completed
                }
            }
        }
    }

    private final class Entry {
        final String key;
        final long[] lengths;
        /**
         * Becomes true at the first committed edit and stays true until the entry is removed.
         */
        boolean readable;
        /**
         * Non-null while an edit is open; edit, remove and trimToSize skip such entries.
         */
        Editor currentEditor;

        Entry(String key) {
            this.key = key;
            this.lengths = new long[valueCount];
        }

        /**
         * Each length gets a leading space so it can follow the key directly, e.g. " 12 34".
         */
        String getLengths() {
            StringBuilder sb = new StringBuilder();
            for (long length : lengths) {
                sb.append(' ').append(length);
            }
            return sb.toString();
        }

        File getCleanFile(int i) {
            // Key abc and index 1 give file abc.1; its pending value is abc.1.tmp.
            return new File(directory, key + "." + i);
        }

        File getDirtyFile(int i) {
            return new File(directory, key + "." + i + ".tmp");
        }
    }
}
