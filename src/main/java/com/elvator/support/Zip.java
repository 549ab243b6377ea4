/*
 * Packs files and folders into a zip archive and unpacks one into a folder. zipFiles opens the
 * output and passes each top-level file to addEntry. A folder becomes a name ending in "/",
 * followed by its children under "name/child"; a file becomes one entry streamed by copy. The
 * archive itself is passed down as the entry to skip, so packing a folder that holds the archive
 * never reads the growing archive. upZipFile resolves each entry by canonical path and refuses any
 * that would land outside the target folder.
 */
package com.elvator.support;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Packs files into a zip archive (each at the archive's top level, folders with their contents)
 * and unpacks an archive into a folder.
 */
public class Zip {

    public static void zipFiles(File[] files, File zipFile) throws IOException {
        // A null array becomes a null list, which yields an empty archive.
        zipFiles(files == null ? null : Arrays.asList(files), zipFile);
    }

    public static void zipFiles(List<File> files, File zipFile) throws IOException {
        // The output file is created or truncated before any entry is read, and try-with-resources
        // closes the archive even when an entry fails.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
            if (files != null) {
                for (File file : files) {
                    // The archive may be written into the folder being packed: leave it out.
                    if (file != null && !file.equals(zipFile)) {
                        addEntry(out, file, file.getName(), zipFile);
                    }
                }
            }
        }
    }

    private static void addEntry(ZipOutputStream out, File file, String name) throws IOException {
        addEntry(out, file, name, null);
    }

    private static boolean isSame(File a, File b) throws IOException {
        // Canonical forms make relative and absolute paths to the same file compare equal; a null
        // b never matches.
        return b != null && a.getCanonicalFile().equals(b.getCanonicalFile());
    }

    private static void addEntry(ZipOutputStream out, File file, String name, File skip) throws IOException {
        if (file.isDirectory()) {
            // The trailing slash marks a folder entry, which is what ZipEntry.isDirectory tests
            // when unpacking.
            out.putNextEntry(new ZipEntry(name + "/"));
            out.closeEntry();
            // listFiles gives null when the folder cannot be read, leaving only the empty folder
            // entry.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (!isSame(child, skip)) {
                        // For example, folder "docs" holding "a.txt" yields the entries "docs/"
                        // and "docs/a.txt".
                        addEntry(out, child, name + "/" + child.getName(), skip);
                    }
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            copy(in, out);
        }
        out.closeEntry();
    }

    public static void upZipFile(File zipFile, String folderPath) throws Exception {
        File root = new File(folderPath);
        // An existing folder passes; otherwise a failed mkdirs stops the unpack before the archive
        // is opened.
        if (!root.exists() && !root.mkdirs()) {
            throw new IOException("cannot create " + folderPath);
        }
        String rootPath = root.getCanonicalPath();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(root, entry.getName());
                String targetPath = target.getCanonicalPath();
                // Example: with root /data/out, the entry "../x" resolves to /data/x and is
                // refused. The appended separator also keeps /data/outside from passing the prefix
                // test.
                if (!targetPath.equals(rootPath) && !targetPath.startsWith(rootPath + File.separator)) {
                    throw new IOException("entry outside target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Archives may list a file without a separate entry for its folder, so the parent
                // is created here.
                File parent = target.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (OutputStream out = new FileOutputStream(target)) {
                    // copy stops at the end of the current entry, because ZipInputStream returns
                    // -1 there rather than at the end of the archive.
                    copy(in, out);
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // The data moves in 8 KB chunks.
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
