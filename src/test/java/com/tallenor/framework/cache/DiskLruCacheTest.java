/*
 * Exercises the disk cache through open(dir, appVersion, valueCount, maxSize) with one value per
 * entry, writing through Editor streams and reading through Snapshot streams. Two helpers wrap the
 * edit, write and commit steps and the get, read and close steps. Each test works in its own
 * temporary folder, and reopening the same folder is how values are checked to persist across
 * instances. The sizes asserted are the byte counts of the UTF-8 values.
 */
package com.tallenor.framework.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DiskLruCacheTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes the string as value index 0 and commits it; it assumes edit(key) returns an editor,
     * so it would throw a NullPointerException while another editor for the key is open.
     */
    private static void put(DiskLruCache cache, String key, String value) throws IOException {
        DiskLruCache.Editor editor = cache.edit(key);
        OutputStream out = editor.newOutputStream(0);
        out.write(value.getBytes(Util.UTF_8));
        out.close();
        editor.commit();
    }

    /**
     * Returns null when get finds no entry; the finally closes the snapshot even when reading
     * throws.
     */
    private static String read(DiskLruCache cache, String key) throws IOException {
        DiskLruCache.Snapshot snapshot = cache.get(key);
        if (snapshot == null) {
            return null;
        }
        try {
            InputStream in = snapshot.getInputStream(0);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[256];
            // Reads until read returns -1, copying only the n bytes that each read filled.
            for (int n; (n = in.read(buf)) != -1; ) {
                bytes.write(buf, 0, n);
            }
            return new String(bytes.toByteArray(), Util.UTF_8);
        } finally {
            snapshot.close();
        }
    }

    @Test
    public void valuesSurviveReopenAndRemove() throws IOException {
        File dir = tmp.newFolder("c");
        DiskLruCache cache = DiskLruCache.open(dir, 1, 1, 1000);
        put(cache, "a", "hello");
        put(cache, "a", "hello world");
        // The second put replaces the first, so the size is the 11 bytes of "hello world", not 5 +
        // 11.
        assertEquals(11, cache.size());
        cache.close();

        cache = DiskLruCache.open(dir, 1, 1, 1000);
        assertEquals("hello world", read(cache, "a"));
        assertEquals(11, cache.size());
        assertTrue(cache.remove("a"));
        // Removing a key that is already gone reports false.
        assertFalse(cache.remove("a"));
        assertNull(read(cache, "a"));
        assertEquals(0, cache.size());
    }

    @Test
    public void oneEditorPerKeyAndAbortLeavesNoEntry() throws IOException {
        DiskLruCache cache = DiskLruCache.open(tmp.newFolder("c"), 1, 1, 1000);
        DiskLruCache.Editor editor = cache.edit("k");
        assertNotNull(editor);
        // While the first editor is still open, a second edit of the same key returns null.
        assertNull(cache.edit("k"));
        editor.newOutputStream(0).close();
        // Aborting after an empty write leaves no readable entry and frees the key for a new
        // editor.
        editor.abortUnlessCommitted();
        assertNull(cache.get("k"));
        assertNotNull(cache.edit("k"));
    }

    @Test
    public void evictsLeastRecentlyUsedOverMaxSize() throws IOException {
        DiskLruCache cache = DiskLruCache.open(tmp.newFolder("c"), 1, 1, 10);
        put(cache, "a", "aaaa");
        put(cache, "b", "bbbb");
        // Reading a makes b the least recently used, so adding c (4 + 4 + 4 = 12 bytes over a
        // limit of 10) evicts b rather than a.
        read(cache, "a");
        put(cache, "c", "cccc");
        assertEquals("aaaa", read(cache, "a"));
        assertNull(read(cache, "b"));
        assertEquals("cccc", read(cache, "c"));
        // Only a and c remain: 4 + 4 = 8 bytes.
        assertEquals(8, cache.size());

        // The last reads touched a and then c, so lowering the limit to 4 evicts a and keeps c.
        cache.setMaxSize(4);
        assertNull(read(cache, "a"));
        assertEquals("cccc", read(cache, "c"));
    }

    @Test
    public void otherAppVersionStartsEmpty() throws IOException {
        File dir = tmp.newFolder("c");
        DiskLruCache cache = DiskLruCache.open(dir, 1, 1, 1000);
        put(cache, "a", "v1");
        cache.close();
        // Reopening the folder with app version 2 over files written under version 1 gives an
        // empty cache.
        cache = DiskLruCache.open(dir, 2, 1, 1000);
        assertNull(read(cache, "a"));
        assertEquals(0, cache.size());
    }
}
