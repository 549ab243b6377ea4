/*
 * Converts between dp and pixels using the display density, rounding to the nearest whole pixel or
 * dp.
 */
package com.elvator.common;

import android.content.Context;

public class ScreenTools {
	/**
	 * dp和pix的转换的转换
	 * */
	public static int dpToPix(Context context, int dp) {
		float density = context.getResources().getDisplayMetrics().density;
		// For example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
		return (int) (dp * density + 0.5f);
	}

	public static int pixToDp(Context context, int pix) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (pix / density + 0.5f);
	}
}
