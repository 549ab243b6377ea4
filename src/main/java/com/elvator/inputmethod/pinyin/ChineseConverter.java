/*
 * Converts single traditional Chinese characters to simplified ones through a table that is read
 * from an asset file on first use and then shared by every call.
 */
package com.elvator.inputmethod.pinyin;

import android.content.Context;
import android.util.SparseArray;

import com.elvator.inputmethod.DMIMApplication;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 轻量级简繁转换器，从 assets/t2s_characters.txt 懒加载单字映射表。
 */
public final class ChineseConverter {

    /**
     * Volatile so that the unlocked first check sees a fully built table published by another
     * thread.
     */
    private static volatile SparseArray<Character> charMap;
    private static final Object lock = new Object();

    public static char convertChar(char c) {
        SparseArray<Character> map = loadCharMap();
        if (map == null) return c;
        Character mapped = map.get(c);
        return mapped != null ? mapped : c;
    }

    private static SparseArray<Character> loadCharMap() {
        if (charMap != null) return charMap;
        synchronized (lock) {
            if (charMap != null) return charMap;
            Context context = DMIMApplication.appContext;
            // With no application context nothing is cached, so a later call tries loading again,
            // and convertChar meanwhile returns its input.
            if (context == null) return null;
            SparseArray<Character> map = new SparseArray<>();
            try {
                InputStream is = context.getAssets().open("t2s_characters.txt");
                BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                String line;
                while ((line = br.readLine()) != null) {
                    if (line.isEmpty() || line.charAt(0) == '#') continue;
                    int tabIdx = line.indexOf('\t');
                    // A line is used only if a tab follows at least one character and is not the
                    // last character; for a line of A, tab, B the tab is at index 1 and A maps to
                    // B.
                    if (tabIdx <= 0 || tabIdx + 1 >= line.length()) continue;
                    char traditional = line.charAt(0);
                    char simplified = line.charAt(tabIdx + 1);
                    if (traditional != simplified) {
                        map.put(traditional, simplified);
                    }
                }
                br.close();
            } catch (Exception e) {
            }
            // An exception while reading leaves whatever was parsed so far as the cached table,
            // and loading is not tried again.
            charMap = map;
            return charMap;
        }
    }
}
