package com.elvator.common;

import android.content.Context;

/**
 * Whether the companion notepad (or the toolbox that holds it) is new enough for a feature;
 * prompt: say what to install when it is not.
 */
public class AppRequirement {
	public static boolean check(Context context, int minVersionCode, boolean prompt) {
		return ToolBoxUtil.isNotepadInstall(context, minVersionCode, prompt);
	}
}
