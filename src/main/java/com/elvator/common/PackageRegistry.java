/*
 * Holds a fixed table of 32 package names mapped to indices 0 to 31, plus public static fields for
 * a selected index and the current package. Lookups go through indexOf, which maps unknown names
 * to -1.
 */
package com.elvator.common;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用包名与其序号的对应表。
 */
@SuppressWarnings({ "serial", "boxing" })
public class PackageRegistry {
    // Filled by an instance initializer in an anonymous HashMap subclass; the map is public and
    // mutable, so any caller can change it.
    public static final Map<String, Integer> packageIndexes = new HashMap<String, Integer>() {
        {
            put("com.elvator.childacupoint", 0);
            put("com.elvator.gamezjh", 1);
            put("com.elvator.acupointreference", 2);
            put("com.elvator.calendar", 3);

            put("com.elvator.qq", 4);
            put("com.elvator.rmbread", 5);
            put("com.elvator.DMFightDZ", 6);

            put("com.elvator.phonepackage", 7);
            put("com.elvator.book", 8);
            put("com.elvator.calculator", 9);
            put("com.elvator.compass", 10);
            put("com.elvator.filemanager", 11);
            put("com.elvator.music", 12);
            put("com.elvator.news", 13);
            put("com.elvator.recorder", 14);
            put("com.elvator.weibo", 15);

            put("com.elvator.browser", 16);
            put("com.elvator.clock", 17);
            put("com.elvator.market", 18);
            put("com.elvator.dmnavigation", 19);
            put("com.elvator.notepad", 20);
            put("com.elvator.stock", 21);

            put("com.elvator.desktop", 22);
            put("com.elvator.lockscreen", 23);
            put("com.elvator.settings", 24);
            put("com.elvator.inputmethod", 25);
            put("com.elvator.xiangqi", 26);
            put("com.elvator.accounting", 27);
            put("com.elvator.remotecontroller", 28);
            put("com.elvator.group", 29);
            put("com.elvator.cloud", 30);
            put("com.elvator.dmrecognition", 31);
        }
    };

    // Defaults to 0 and is not changed by code in this class.
    public static int selectedIndex;
    public static String currentPackage = null;

    public static int indexOf(String packageName) {
        Integer index = packageIndexes.get(packageName);
        // Unboxes a found index; a name not in the map, including null, gives -1. For example,
        // com.elvator.music gives 12.
        return index != null ? index : -1;
    }

    public static String getCurrentPackage() {
        // Returns an empty string rather than null until currentPackage is set.
        return currentPackage == null ? "" : currentPackage;
    }
}
