package engine.stubs;

import com.sohu.inputmethod.engine.IMEInterface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for two natives of the input engine (libsogouime_sdk, which can't be had): reading a
 * cell dictionary's (.scel) information, and loading the hot and province dictionaries
 * (buildExtCellDict, which succeeds when each file reads as a .scel). Every other native keeps
 * the default that Robolectric's instrumentation gives it. The .scel header holds the word count
 * (little-endian int at 0x124) and, as zero-ended UTF-16LE text, the name (0x130), the category
 * (0x338), the description (0x540) and the examples (0xd40). The answer is what the engine gives:
 * the word count, and in others each text as one char holding its length followed by its chars.
 * The natives that take keys, settings, words and cell dictionaries keep their default answer (0),
 * except buildExtCellDict, and are written down in calls, one line a call, for the runs to read
 * what reached the engine.
 */
@Implements(IMEInterface.class)
public class ShadowIMEInterface {
    public static final int WORD_COUNT = 0x124;
    public static final int NAME = 0x130;
    public static final int CATEGORY = 0x338;
    public static final int DESCRIPTION = 0x540;
    public static final int EXAMPLES = 0xd40;
    public static final int HEADER_END = 0x1540;

    /** What reached the engine, in order: "handleInput n", "setParameter 2 3", ... */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    @Implementation
    protected int handleInputNative(int ime, int key, int initialInput) {
        calls.add("handleInput " + (char) key);
        return 0;
    }

    @Implementation
    protected int setParameter(int key, int value) {
        calls.add("setParameter " + key + " " + value);
        return 0;
    }

    @Implementation
    protected int learnWord(String text, String pinyin, int dictType) {
        calls.add("learnWord " + text + " " + dictType);
        return 0;
    }

    @Implementation
    protected int buildCellDict(byte[][] cellFilesPath, int hotFlag, byte[] cellDictName, boolean isExt) {
        for (byte[] path : cellFilesPath) {
            calls.add("buildCellDict " + new String(path, StandardCharsets.UTF_8).trim());
        }
        return 0;
    }

    /** Loads the hot and province dictionaries: 1 when each is a readable .scel, -1 otherwise. */
    @Implementation
    protected int buildExtCellDict(byte[][] data, int dataFlag, byte[] saveFilePath) {
        int result = 1;
        for (byte[] path : data) {
            String name = new String(path, StandardCharsets.UTF_8).trim();
            calls.add("buildExtCellDict " + name);
            if (!name.endsWith(".scel") || getScelInfo(path, new char[0]) < 0) {
                result = -1;
            }
        }
        return result;
    }

    /** Whether a call starting with prefix reached the engine. */
    public static boolean called(String prefix) {
        synchronized (calls) {
            for (String call : calls) {
                if (call.startsWith(prefix)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Implementation
    protected int getScelInfo(byte[] path, char[] others) {
        String name = new String(path, StandardCharsets.UTF_8);
        int zero = name.indexOf('\0');
        File file = new File(zero >= 0 ? name.substring(0, zero) : name);
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            if (in.length() < HEADER_END) {
                return -1;
            }
            byte[] header = new byte[HEADER_END];
            in.readFully(header);
            int pos = 0;
            int[][] fields = {{NAME, CATEGORY}, {CATEGORY, DESCRIPTION}, {DESCRIPTION, EXAMPLES}, {EXAMPLES, HEADER_END}};
            for (int[] f : fields) {
                String text = text(header, f[0], f[1]);
                if (pos + 1 + text.length() > others.length) {
                    break;
                }
                others[pos++] = (char) text.length();
                text.getChars(0, text.length(), others, pos);
                pos += text.length();
            }
            return (header[WORD_COUNT] & 0xFF) | (header[WORD_COUNT + 1] & 0xFF) << 8
                    | (header[WORD_COUNT + 2] & 0xFF) << 16 | (header[WORD_COUNT + 3] & 0xFF) << 24;
        } catch (IOException e) {
            return -1;
        }
    }

    private static String text(byte[] header, int from, int to) {
        int end = from;
        while (end + 1 < to && (header[end] != 0 || header[end + 1] != 0)) {
            end += 2;
        }
        return new String(header, from, end - from, StandardCharsets.UTF_16LE);
    }
}
