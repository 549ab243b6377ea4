/*
 * Prefixes data with a random one-byte index and XORs each data byte with the key at that index in
 * decode_keys, and appends diagnostic text or raw bytes to files in the sogou folder on external
 * storage. Both Encript overloads produce the same layout: output length is input length plus one,
 * byte 0 holds the index, and bytes 1..n hold the masked data. The Record methods share one
 * pattern. Each opens its file in append mode, replaces a directory at that path with a file,
 * writes, and closes the wrapper before the underlying stream. Every exception in that sequence is
 * printed and swallowed.
 */
package com.sohu.inputmethod.util;

import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Random;

public final class Encryption
{
    private static final String TAG = "Encryption";
    // 256-byte XOR key table, indexed by the random byte stored in front of the output
    public static final byte[] decode_keys = new byte[256];
    
    /**
     * Drains the whole stream into memory, then returns null unless exactly length bytes were
     * read; the stream is not closed here. A length below -1 makes the allocation on the next line
     * throw outside the try, so that exception reaches the caller.
     */
    public static byte[] Encript(InputStream inputStream, int length)
    {
        byte[] encripted = new byte[length + 1];
        // Seeded with the current millisecond time, so two calls in the same millisecond pick the
        // same index.
        Random rand = new Random(System.currentTimeMillis());
        int byteRand = rand.nextInt(256);
        // The cast keeps only the low 8 bits, so indices 128..255 are stored as negative bytes and
        // reading the index back needs & 0xff.
        encripted[0] = (byte) byteRand;
        byte[] bytes = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int n;
        try
        {
            n = inputStream.read();
            while (n != -1)
            {
                bos.write(n);
                n = inputStream.read();
            }
            bytes = bos.toByteArray();
            bos.close();
            // Example: length 3 with a stream that yields 4 bytes returns null, not a truncated
            // result; an empty stream with length 0 returns a one-byte array holding just the
            // index.
            if (length != bytes.length)
            {
                return null;
            } else
            {
                for (int i = 0; i < length; i++)
                {
                    // Every data byte is masked with the same key byte, shifted one slot to leave
                    // room for the index.
                    encripted[i + 1] = (byte) (bytes[i] ^ decode_keys[byteRand]);
                }
                
            }
            return encripted;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike the stream overload, null or empty input returns null instead of a one-byte result.
     * Example: {0x41, 0x42} with index 7 gives {7, 0x41 ^ decode_keys[7], 0x42 ^ decode_keys[7]}.
     */
    public static byte[] Encript(byte[] jsonBuffer)
    {
        if (jsonBuffer == null)
        {
            return null;
        }
        if (jsonBuffer.length == 0)
        {
            return null;
        }
        try
        {
            byte[] encripted = new byte[jsonBuffer.length + 1];
            Random rand = new Random(System.currentTimeMillis());
            int byteRand = rand.nextInt(256);
            encripted[0] = (byte) byteRand;
            for (int i = 0; i < jsonBuffer.length; i++)
            {
                encripted[i + 1] = (byte) (jsonBuffer[i] ^ decode_keys[byteRand]);
            }
            return encripted;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Appends str to log.txt preceded by a line break, so each entry starts on a new line and the
     * file does not end with one.
     */
    public static void Record(String str)
    {
        BufferedWriter bufw = null;
        FileWriter fw = null;
        try
        {
            // createNewFile does not create the sogou directory; if it is absent the call throws,
            // and the entry is dropped after the stack trace prints.
            String logFilePath = Environment.getExternalStorageDirectory().getPath() + "/sogou/log.txt";
            File logFile = new File(logFilePath);
            if (logFile.exists())
            {
                // File.delete removes only empty directories, so a non-empty directory here stays
                // and the FileWriter open below fails into the catch.
                if (logFile.isDirectory())
                {
                    logFile.delete();
                    logFile.createNewFile();
                }
            }
            else
            {
                logFile.createNewFile();
            }
            // Append mode keeps earlier entries.
            fw = new FileWriter(logFile, true);
            bufw = new BufferedWriter(fw);
            bufw.newLine();
            bufw.write(str);
            bufw.flush();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            // The buffered wrapper is closed before the FileWriter it wraps.
            StreamUtil.closeStream(bufw);
            StreamUtil.closeStream(fw);
        }
    }
    
    /**
     * Same as Record(String), but precedes str with a dashed header line containing name.
     */
    public static void Record(String str, String name)
    {
        BufferedWriter bufw = null;
        FileWriter fw = null;
        try
        {
            String logFilePath = Environment.getExternalStorageDirectory().getPath() + "/sogou/log.txt";
            File logFile = new File(logFilePath);
            if (logFile.exists())
            {
                if (logFile.isDirectory())
                {
                    logFile.delete();
                    logFile.createNewFile();
                }
            }
            else
            {
                logFile.createNewFile();
            }
            fw = new FileWriter(logFile, true);
            bufw = new BufferedWriter(fw);
            bufw.newLine();
            bufw.write("----------" + name + "-----------");
            bufw.newLine();
            bufw.write(str);
            bufw.flush();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            StreamUtil.closeStream(bufw);
            StreamUtil.closeStream(fw);
        }
    }

    /**
     * Appends length raw bytes from bytes, starting at index start, with no separator or header.
     * Out-of-range start or length throws inside the try and is only printed.
     */
    public static void Record(byte[] bytes, int start, int length, String name)
    {
        BufferedOutputStream bufw = null;
        FileOutputStream fw = null;
        try
        {
            String logFilePath = Environment.getExternalStorageDirectory().getPath() + "/sogou/log.txt";
            File logFile = new File(logFilePath);
            if (logFile.exists())
            {
                if (logFile.isDirectory())
                {
                    logFile.delete();
                    logFile.createNewFile();
                }
            }
            else
            {
                logFile.createNewFile();
            }
            fw = new FileOutputStream(logFile, true);
            bufw = new BufferedOutputStream(fw);
            bufw.write(bytes, start, length);
            bufw.flush();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            StreamUtil.closeStream(bufw);
            StreamUtil.closeStream(fw);
        }
    }
    
    /**
     * The line break comes after str through println, and nothing is flushed explicitly here, so
     * output depends on the closes in finally.
     */
    public static void RecordAppend(String str)
    {
        PrintWriter pw = null;
        BufferedWriter bufw = null;
        FileWriter fw = null;
        try
        {
            String logFilePath = Environment.getExternalStorageDirectory().getPath() + "/sogou/log.txt";
            File logFile = new File(logFilePath);
            if (logFile.exists())
            {
                if (logFile.isDirectory())
                {
                    logFile.delete();
                    logFile.createNewFile();
                }
            }
            else
            {
                logFile.createNewFile();
            }
            fw = new FileWriter(logFile, true);
            bufw = new BufferedWriter(fw);
            pw = new PrintWriter(bufw);
            pw.println(str);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            StreamUtil.closeStream(pw);
            StreamUtil.closeStream(bufw);
            StreamUtil.closeStream(fw);
        }
    }
    
    /**
     * Writes to LingxiPost.txt rather than log.txt, under a header chosen by isPingback: pingback
     * when true, Suggestion when false.
     */
    public static void RecordPostEntity(String str, boolean isPingback)
    {
        BufferedWriter bufw = null;
        FileWriter fw = null;
        try
        {
            String logFilePath = Environment.getExternalStorageDirectory().getPath() + "/sogou/LingxiPost.txt";
            File logFile = new File(logFilePath);
            if (logFile.exists())
            {
                if (logFile.isDirectory())
                {
                    logFile.delete();
                    logFile.createNewFile();
                }
            }
            else
            {
                logFile.createNewFile();
            }
            fw = new FileWriter(logFile, true);
            bufw = new BufferedWriter(fw);
            bufw.newLine();
            bufw.write(isPingback ? "----------pingback-----------" : "----------Suggestion---------");
            bufw.newLine();
            bufw.write(str);
            bufw.flush();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            StreamUtil.closeStream(bufw);
            StreamUtil.closeStream(fw);
        }
    }
}
