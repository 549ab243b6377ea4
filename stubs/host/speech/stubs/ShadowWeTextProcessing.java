package speech.stubs;

import com.elvator.wetext.WeTextProcessing;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native text normaliser "wetextprocessing" under Robolectric (registered in
 * robolectric.properties): inverse normalisation writes spoken Chinese numbers as digits, e.g.
 * "一百二十三" as "123" and "二零二五" as "2025". A lone digit word stays unless setEnable0To9(true).
 */
@Implements(WeTextProcessing.class)
public class ShadowWeTextProcessing {
    private static final String DIGITS = "零一二三四五六七八九";
    private static boolean enable0To9 = false;

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static void init(String path) {
    }

    @Implementation
    protected static void setEnable0To9(boolean enable) {
        enable0To9 = enable;
    }

    @Implementation
    protected static String inverse_normalize(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            int j = i;
            while (j < text.length() && isNumberChar(text.charAt(j))) {
                j++;
            }
            if (j == i) {
                out.append(text.charAt(i++));
                continue;
            }
            String run = text.substring(i, j);
            out.append(run.length() == 1 && !enable0To9 && run.charAt(0) != '十' ? run : toDigits(run));
            i = j;
        }
        return out.toString();
    }

    private static boolean isNumberChar(char c) {
        return DIGITS.indexOf(c) >= 0 || c == '两' || c == '十' || c == '百' || c == '千' || c == '万';
    }

    private static int digit(char c) {
        return c == '两' ? 2 : DIGITS.indexOf(c);
    }

    /** Digit-by-digit runs ("二零二五") read as written; others as a number with units. */
    private static String toDigits(String run) {
        boolean units = false;
        for (char c : run.toCharArray()) {
            units |= digit(c) < 0;
        }
        if (!units) {
            StringBuilder sb = new StringBuilder();
            for (char c : run.toCharArray()) {
                sb.append(digit(c));
            }
            return sb.toString();
        }
        long total = 0;
        long section = 0;
        long current = 0;
        for (char c : run.toCharArray()) {
            int d = digit(c);
            if (d >= 0) {
                current = d;
            } else if (c == '万') {
                total += (section + current) * 10000;
                section = 0;
                current = 0;
            } else {
                int unit = c == '十' ? 10 : c == '百' ? 100 : 1000;
                section += (current == 0 && c == '十' ? 1 : current) * unit;
                current = 0;
            }
        }
        return String.valueOf(total + section + current);
    }
}
