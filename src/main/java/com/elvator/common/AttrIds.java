package com.elvator.common;

/**
 * 资源文件。
 */
public final class AttrIds {
    /**
     * String arrays, read with Resources.getStringArray.
     */
    public static final int num_symbols = R.array.num_symbols;
    public static final int service_detected_gesture_list = R.array.service_detected_gesture_list;
}
