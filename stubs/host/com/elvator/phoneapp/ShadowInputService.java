package com.elvator.phoneapp;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Robolectric shadow standing in for the natives of {@link InputService} (the companion app's
 * native input library, which cannot be had). The prompt of a character is its readings from
 * pinyin4j; the stroke recogniser tells a few plain shapes apart by the stroke's extent; the
 * code table has no entries. Registered in robolectric.properties (instrumentedPackages and
 * shadows).
 */
@Implements(InputService.class)
public class ShadowInputService {

	private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();
	static {
		FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		FORMAT.setToneType(HanyuPinyinToneType.WITH_TONE_NUMBER);
		FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	/** No library to load. */
	@Implementation
	protected static void __staticInitializer__() {
	}

	/**
	 * The readings of each of the first len characters ("hao3 hao4"), characters apart by ",";
	 * null when none of them has a reading.
	 */
	@Implementation
	protected static String JniGetPrompt(String text, int len) {
		if (text == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		boolean found = false;
		for (int i = 0; i < Math.min(len, text.length()); i++) {
			char c = text.charAt(i);
			String[] readings = null;
			try {
				readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
			}
			if (i > 0) {
				sb.append(',');
			}
			if (readings == null || readings.length == 0) {
				sb.append(c);
				continue;
			}
			found = true;
			Set<String> unique = new LinkedHashSet<String>();
			for (String r : readings) {
				unique.add(r);
			}
			sb.append(String.join(" ", unique));
		}
		return found ? sb.toString() : null;
	}

	/**
	 * Tells a dot, a vertical, horizontal or slanted line and a closed loop apart by the stroke's
	 * extent. Level 0 (digits): vertical '1', loop '0'. Level 1 (letters): vertical 'I', loop 'O'.
	 * Level 2 (punctuation): dot '.', vertical '|', horizontal '-', slants '/' and '\\'. Any
	 * other stroke gives '\0'.
	 */
	@Implementation
	protected static char JniStokeProcess(int[] xs, int[] ys, int count, int level) {
		int n = Math.min(count, Math.min(xs.length, ys.length));
		if (n <= 0) {
			return '\0';
		}
		int minX = xs[0], maxX = xs[0], minY = ys[0], maxY = ys[0];
		for (int i = 1; i < n; i++) {
			minX = Math.min(minX, xs[i]);
			maxX = Math.max(maxX, xs[i]);
			minY = Math.min(minY, ys[i]);
			maxY = Math.max(maxY, ys[i]);
		}
		int w = maxX - minX, h = maxY - minY, size = Math.max(w, h);
		int dx = xs[n - 1] - xs[0], dy = ys[n - 1] - ys[0];
		char shape;
		if (size < 10) {
			shape = '.';
		} else if (Math.abs(dx) + Math.abs(dy) < size / 4 && w > size / 3 && h > size / 3) {
			shape = 'o';
		} else if (w < h / 4) {
			shape = '|';
		} else if (h < w / 4) {
			shape = '-';
		} else if ((dx > 0) != (dy > 0)) {
			shape = '/';
		} else {
			shape = '\\';
		}
		switch (level) {
		case 0:
			return shape == '|' ? '1' : shape == 'o' ? '0' : '\0';
		case 1:
			return shape == '|' ? 'I' : shape == 'o' ? 'O' : '\0';
		case 2:
			return shape == 'o' ? '\0' : shape;
		default:
			return '\0';
		}
	}

	/** The stand-in has no code table: no code has candidates. */
	@Implementation
	protected static String JniGetCandidateBF(String code) {
		return null;
	}
}
