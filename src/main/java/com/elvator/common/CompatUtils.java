package com.elvator.common;

import java.lang.reflect.Method;

/**
 * Reflection helpers for platform methods that older releases lack.
 */
public class CompatUtils {
	/** The public method, or null when the class does not have it. */
	public static Method getMethod(Class<?> cls, String name, Class<?>... parameterTypes) {
		if (cls == null || name == null) {
			return null;
		}
		try {
			return cls.getMethod(name, parameterTypes);
		} catch (NoSuchMethodException | SecurityException e) {
			return null;
		}
	}

	/** Calls method on receiver; returns defaultValue when there is no method or the call fails. */
	public static Object invoke(Object receiver, Object defaultValue, Method method, Object... args) {
		if (method == null) {
			return defaultValue;
		}
		try {
			return method.invoke(receiver, args);
		} catch (Exception e) {
			return defaultValue;
		}
	}
}
