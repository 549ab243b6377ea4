/*
 * Copies an input stream into a named file inside a folder, creating the folder when needed.
 */
package com.sohu.inputmethod.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ZipUtil {

    /**
     * Writes the whole stream to dir/name, making dir first. The caller closes the input.
     */
    public static void outputFile(InputStream input, String dir, String name) throws IOException {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // This is opened outside the try, so if the file can't be created the IOException reaches
        // the caller with nothing to close. An existing file is overwritten.
        FileOutputStream out = new FileOutputStream(new File(folder, name));
        try {
            byte[] buf = new byte[8192];
            int len;
            while ((len = input.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            out.flush();
        } finally {
            StreamUtil.closeStream(out);
        }
    }
}
