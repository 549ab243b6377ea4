/*
 * Maps the raw gestures resource ID from R.raw onto a constant.
 */
package com.elvator.common;

/**
 * 资源文件。
 */
public final class RawIds {
    public static final int gestures = R.raw.gestures;
}
