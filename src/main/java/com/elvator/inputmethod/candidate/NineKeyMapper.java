package com.elvator.inputmethod.candidate;

/**
 * Nine-key digit mapper.
 * Maps each key on the nine-key pad to the digit code string used for lookup.
 */
public class NineKeyMapper {

    /**
     * Map a single key press + page index to its digit code string.
     * The page alternates between 0 and 1 with each digit key typed.
     * The apostrophe maps to itself; keys other than 1-7 and 9 map to "0".
     */
    public static String mapKeyToDigits(int page, char key) {
        String alpha;
        char k = key;
        if (k == '\'') return "'";
        // Page 0 yields digits 1-3 and page 1 yields 4-6. For example, key '7' gives "123" on page
        // 0 and "456" on page 1.
        if (k == '1') alpha = (page == 0 ? "1" : "4");
        else if (k == '2') alpha = (page == 0 ? "2" : "5");
        else if (k == '3') alpha = (page == 0 ? "3" : "6");
        else if (k == '4') alpha = (page == 0 ? "12" : "45");
        else if (k == '5') alpha = (page == 0 ? "13" : "46");
        else if (k == '6') alpha = (page == 0 ? "23" : "56");
        else if (k == '7') alpha = (page == 0 ? "123" : "456");
        else if (k == '8') alpha = "0";
        else if (k == '9') alpha = (page == 0 ? "9" : "0");
        else alpha = "0";
        return alpha;
    }
}
