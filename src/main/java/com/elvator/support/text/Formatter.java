package com.elvator.support.text;

import java.util.Locale;

/**
 * Sizes as they are spoken: bytes, KB, MB or GB with up to two decimals.
 */
public class Formatter {

    public static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        do {
            value /= 1024;
            unit++;
        } while (value >= 1024 && unit < units.length - 1);
        String text = String.format(Locale.US, "%.2f", value);
        // "1.50" reads "1.5", "2.00" reads "2"
        text = text.replaceAll("0+$", "").replaceAll("\\.$", "");
        return text + units[unit];
    }
}
