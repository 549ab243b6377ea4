/*
 * Two static methods that each return the same empty literal, never null.
 */
package app.strings;

public class DefaultStrings {

	public static String blankText() {
		return "";
	}

	public static String fallbackText() {
		return "";
	}
}
