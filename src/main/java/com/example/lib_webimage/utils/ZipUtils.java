/*
 * Static helpers that zip a folder's contents and unzip an archive into a folder. Both stream data
 * through an 8 KB buffer in copy and close their streams in finally blocks, so a failure partway
 * through still releases them, though it may leave partial output behind. Entry names use '/' and
 * are relative to the folder, so the folder itself never becomes an entry.
 */
package com.example.lib_webimage.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Packs a folder into a zip and unpacks a zip into a folder.
 */
public class ZipUtils {

    public static void unZipFolder(String zipFile, String outDir) throws Exception {
        File out = new File(outDir);
        ZipInputStream in = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
        try {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(out, entry.getName());
                // Each entry must resolve to the output folder or to a path inside it. A name such
                // as "../x" resolves outside and aborts the whole unzip with an IOException.
                String outPath = out.getCanonicalPath();
                String targetPath = target.getCanonicalPath();
                // The separator is appended before the prefix test so that a sibling folder such
                // as out2 does not pass as being inside out.
                if (!targetPath.equals(outPath) && !targetPath.startsWith(outPath + File.separator)) {
                    throw new IOException("Zip entry is outside the output folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    // Parent folders are created here as well, because an archive need not list a
                    // directory entry before the files inside it.
                    target.getParentFile().mkdirs();
                    OutputStream os = new BufferedOutputStream(new FileOutputStream(target));
                    try {
                        // copy reads only the current entry, because ZipInputStream reports end of
                        // stream where each entry ends.
                        copy(in, os);
                    } finally {
                        // Only the file stream is closed here; the zip stream stays open for the
                        // next entry.
                        os.close();
                    }
                }
                in.closeEntry();
            }
        } finally {
            in.close();
        }
    }

    public static void zipFolder(String srcDir, String zipFile) throws Exception {
        File src = new File(srcDir);
        File zip = new File(zipFile);
        if (zip.getParentFile() != null) {
            zip.getParentFile().mkdirs();
        }
        ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zip)));
        try {
            // listFiles returns null when srcDir is missing or is not a folder, and then no
            // entries are added.
            File[] files = src.listFiles();
            if (files != null) {
                for (File f : files) {
                    zip(f, f.getName(), out);
                }
            }
        } finally {
            out.close();
        }
    }

    private static void zip(File file, String name, ZipOutputStream out) throws IOException {
        if (file.isDirectory()) {
            // A folder gets its own entry ending in '/', so empty folders survive a round trip.
            // Its children are then added under name + "/", for example a/b.txt.
            out.putNextEntry(new ZipEntry(name + "/"));
            out.closeEntry();
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    zip(f, name + "/" + f.getName(), out);
                }
            }
            return;
        }
        // A file's entry must be opened before its bytes are copied and closed afterwards, or the
        // bytes would land in the wrong entry.
        out.putNextEntry(new ZipEntry(name));
        InputStream in = new BufferedInputStream(new FileInputStream(file));
        try {
            copy(in, out);
        } finally {
            in.close();
        }
        out.closeEntry();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int len;
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
    }
}
