/*
 * File helpers on java.io that report failure by returning false or null instead of throwing.
 * Copies and writes create missing parent folders, stream through an 8192-byte buffer and close
 * their streams through StreamUtil whatever happens. The File overload and the folder-plus-name
 * overload hand their paths to the String copy.
 */
package com.sohu.inputmethod.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileOperator {

    /**
     * Returns false on any exception. The source is opened before the destination, so a missing
     * source leaves no empty target file, though the parent folders may already have been made.
     */
    public static boolean copyFile(String src, String dest) {
        InputStream in = null;
        OutputStream out = null;
        try {
            File target = new File(dest);
            File parent = target.getParentFile();
            if (parent != null && !parent.exists()) {
                // The mkdirs result is not checked: if it fails, opening the output throws and the
                // method returns false.
                parent.mkdirs();
            }
            in = new FileInputStream(src);
            out = new FileOutputStream(target);
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            StreamUtil.closeStream(in);
            StreamUtil.closeStream(out);
        }
    }

    public static boolean copyFile(File src, File dest) {
        // A null src or dest throws NullPointerException here instead of returning false.
        return copyFile(src.getPath(), dest.getPath());
    }

    public static boolean copyFile(String src, String dir, String name) {
        return copyFile(src, new File(dir, name).getPath());
    }

    /**
     * Makes the folder. With clear set, an existing folder is emptied first; with noMedia set, a
     * .nomedia file is put in it.
     */
    public static boolean createDirectory(String path, boolean clear, boolean noMedia) {
        File dir = new File(path);
        if (clear && dir.exists()) {
            // Clearing removes the folder itself, so mkdirs below makes it again, empty.
            deleteDir(dir);
        }
        boolean ok = dir.exists() || dir.mkdirs();
        if (ok && noMedia) {
            try {
                // A failure to make .nomedia is ignored and does not change the result.
                new File(dir, ".nomedia").createNewFile();
            } catch (Exception e) {
            }
        }
        return ok;
    }

    public static boolean createDirectory(String path, boolean clear) {
        return createDirectory(path, clear, false);
    }

    /**
     * Deletes the folder with everything in it.
     */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return false;
        }
        // listFiles gives null for a plain file; then only the final delete runs, which removes
        // that file as well.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    // Goes depth-first, so each subfolder is empty before its own delete; failures
                    // on children are not reported, only whether dir itself was removed.
                    deleteDir(child);
                } else {
                    child.delete();
                }
            }
        }
        return dir.delete();
    }

    public static boolean deleteFile(File file) {
        return file != null && file.exists() && file.delete();
    }

    public static boolean deleteFile(String path) {
        return path != null && deleteFile(new File(path));
    }

    /**
     * The file's text as UTF-8, or null when it can't be read.
     */
    public static String readFileToString(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int len;
            // All bytes are gathered before decoding, so a multi-byte UTF-8 character split across
            // two reads still decodes whole.
            while ((len = in.read(buf)) > 0) {
                bos.write(buf, 0, len);
            }
            return bos.toString("UTF-8");
        } catch (Exception e) {
            return null;
        } finally {
            StreamUtil.closeStream(in);
        }
    }

    /**
     * Renames src to dest, replacing dest.
     */
    public static boolean renameFile(String src, String dest) {
        File from = new File(src);
        if (!from.exists()) {
            return false;
        }
        File to = new File(dest);
        if (to.exists()) {
            // renameTo may fail onto an existing file on some platforms, so dest is deleted first;
            // if the rename still fails, dest is already gone.
            to.delete();
        }
        return from.renameTo(to);
    }

    public static boolean writeByteToFile(byte[] data, String path) {
        if (data == null || path == null) {
            return false;
        }
        OutputStream out = null;
        try {
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // FileOutputStream truncates an existing file, so data replaces its whole contents.
            out = new FileOutputStream(file);
            out.write(data);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            StreamUtil.closeStream(out);
        }
    }

    public static boolean writeStringToFile(String text, String path) {
        if (text == null) {
            return false;
        }
        try {
            // UTF-8 is always supported, so the catch only covers the checked
            // UnsupportedEncodingException.
            return writeByteToFile(text.getBytes("UTF-8"), path);
        } catch (Exception e) {
            return false;
        }
    }
}
