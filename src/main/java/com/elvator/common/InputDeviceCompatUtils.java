/*
 * Holds int constants for input device sources; the private constructor prevents instances.
 */
package com.elvator.common;

public class InputDeviceCompatUtils {

	public static final int SOURCE_CLASS_POINTER = 2;
	public static final int SOURCE_MOUSE = 8194;
	public static final int SOURCE_TOUCHSCREEN = 4098;
	public static final int SOURCE_UNKNOWN = 0;

	private InputDeviceCompatUtils() {

	}
}
