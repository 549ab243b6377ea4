package com.elvator.common;

/**
 * CompatUtils under the name that MotionEventHelper uses.
 */
public class ReflectionUtils extends CompatUtils {
}
