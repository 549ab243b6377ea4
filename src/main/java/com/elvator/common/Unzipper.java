package com.elvator.common;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Unzipper {

    /**
     * Extracts into <external storage>/elvator/. Returns false at the first IOException, and
     * files already written stay on disk. Neither stream is closed here.
     */
    public static boolean unzip(Context context, InputStream ais) {
        String outFileStr = Util.getExternalStorageDirectory(context) + "/elvator/";
        int BUFF_SIZE = 16 * 1024;
        byte[] buff = new byte[BUFF_SIZE];
        try {
            ZipInputStream zis = new ZipInputStream(ais);
            ZipEntry entry = zis.getNextEntry();
            int readLen = 0;

            while (entry != null) {
                if (entry.isDirectory()) { //创建解压目录
                    File fileDir = new File(outFileStr + entry.getName());
                    fileDir.mkdir();
                } else { //解压文件
                    String fileName = entry.getName();
                    //创建出解压文件
                    File file = new File(outFileStr + fileName);

                    // Canonical paths resolve "..", so an entry such as "../x" resolves outside
                    // the root and is skipped.
                    String realFileName = file.getCanonicalPath();
                    //跳过解压目录之外的条目
                    String rootPath = new File(outFileStr).getCanonicalPath();
                    // The separator is appended so a sibling such as "elvatorX" does not pass the
                    // prefix test.
                    if (!realFileName.startsWith(rootPath + File.separator)) {
                        entry = zis.getNextEntry();
                        continue;
                    }
                    // Splits on "/", the separator on Android.
                    String realFileStr = realFileName.substring(realFileName.lastIndexOf("/") + 1, realFileName.length());
                    String realFilePathStr = realFileName.substring(0, realFileName.lastIndexOf("/"));

                    //创建目录
                    File mkFile = new File(realFilePathStr);
                    // Parents are created for each file, because a file entry can come before, or
                    // without, its directory entry.
                    mkFile.mkdirs();
                    file = new File(realFilePathStr, realFileStr);
                    file.createNewFile(); //创建文件
                    //写入文件
                    FileOutputStream fos = new FileOutputStream(file);
                    // The read returns only the current entry's bytes and ends at that entry's
                    // end.
                    while ((readLen = zis.read(buff)) > 0) {
                        fos.write(buff, 0, readLen);
                    }
                    fos.close();
                }
                entry = zis.getNextEntry();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
