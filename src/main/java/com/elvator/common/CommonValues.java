package com.elvator.common;

/**
 * Key tables under the older name: charsSmall is KeyLayout.letterGroups.
 */
public class CommonValues {
	public static final String[] charsSmall = KeyLayout.letterGroups;
}
