/*
 * Feeds synthetic touch tracks straight to GestureThresholds.recognize and checks the class codes
 * it returns for one and two fingers, for slow strokes and for the bound-checked overload. No view
 * or activity is involved, so the runner here does not install the test application.
 */
package com.elvator.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The stroke classes that the forms and the keyboard act on. */
@RunWith(RobolectricTestRunner.class)
public class GestureClassifyTest {
	/**
	 * Builds 11 points from start to end with integer steps and times from 1000 ms to 1000 +
	 * millis. For example, track(100, 100, 105, 102, 100) gives x values 100, 100, 101, 101, 102 …
	 * 105 at 10 ms intervals.
	 */
	private static List<TouchPoint> track(int x0, int y0, int x1, int y1, long millis) {
		List<TouchPoint> pts = new ArrayList<TouchPoint>();
		for (int i = 0; i <= 10; i++) {
			pts.add(new TouchPoint(x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 1000 + millis * i / 10));
		}
		return pts;
	}

	@Test
	public void classifiesTapsHoldsAndSwipes() {
		assertEquals(261, GestureThresholds.recognize(track(100, 100, 105, 102, 100), null));
		// The same short movement stretched to 1200 ms gives a different class, and recognize
		// records the stroke's length of time in gestureDuration.
		assertEquals(267, GestureThresholds.recognize(track(100, 100, 105, 102, 1200), null));
		assertEquals(1200, GestureThresholds.gestureDuration);
		assertEquals(257, GestureThresholds.recognize(track(20, 100, 250, 110, 200), null));
		assertEquals(258, GestureThresholds.recognize(track(250, 100, 20, 110, 200), null));
		assertEquals(260, GestureThresholds.recognize(track(100, 20, 110, 300, 200), null));
		// The same 230 px horizontal path taken over 1500 ms is not classified at all and returns
		// 0.
		assertEquals(0, GestureThresholds.recognize(track(20, 100, 250, 110, 1500), null)); // too slow
		// Passing a second track makes it a two-finger gesture, here two near-still touches 100 px
		// apart.
		assertEquals(266, GestureThresholds.recognize(track(100, 100, 102, 100, 100), track(200, 100, 202, 100, 100)));
		assertEquals(262, GestureThresholds.recognize(track(20, 100, 250, 100, 200), track(20, 200, 250, 200, 200)));
		// with the bound check a tap counts only above the keyboard's input area
		GestureThresholds.drawLimitY = 50;
		try {
			assertEquals(0, GestureThresholds.recognize(track(100, 100, 101, 100, 100), null, true));
			assertEquals(261, GestureThresholds.recognize(track(100, 10, 101, 10, 100), null, true));
		} finally {
			GestureThresholds.drawLimitY = 0;
		}
	}
}
