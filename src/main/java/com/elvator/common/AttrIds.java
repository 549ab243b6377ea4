package com.elvator.common;

/**
 * 资源文件。
 */
public final class AttrIds {
    /**
     * Attribute ids, not values. Resolve them against a theme, for example with
     * obtainStyledAttributes.
     */
    public static final int num_symbols = R.attr.num_symbols;
    public static final int service_detected_gesture_list = R.attr.service_detected_gesture_list;
}
