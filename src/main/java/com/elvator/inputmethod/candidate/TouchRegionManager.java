/*
 * Hit-tests a list of key regions plus one static shared region that offers a verification code or
 * pasted text. findRegionAt checks the shared region first, then the list when the point lies
 * inside bounds. setVerificationCode fills the shared region and stamps verifyTime.
 * restoreVerification takes a stored code only if it is newer than that stamp.
 */
package com.elvator.inputmethod.candidate;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.IInterface;
import android.text.TextUtils;

import com.elvator.common.Config;
import com.elvator.inputmethod.pinyin.InputSettings;

import java.util.ArrayList;

public class TouchRegionManager {
	// 验证码或粘贴内容的快捷区域
	private static final AlphaKey sharedRegion = new AlphaKey(new RectF(), '\u1b16');
	public static boolean verified = false;
	public static String verifyCode;
	public static long verifyTime;

	/**
	 * Starts inverted, so it contains no point until a caller sets it through getBounds. addRegion
	 * never enlarges it.
	 */
	private final Rect bounds = new Rect(Integer.MAX_VALUE,
			Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);
	private final ArrayList<AlphaKey> regions = new ArrayList<>();
	private int index;

	/**
	 * Only hides the shared region when no code is stored. It never makes the region visible.
	 */
	public static void setSharedBounds(float left, float top, float right, float bottom) {
		if (TextUtils.isEmpty(verifyCode)) {
			sharedRegion.visible = false;
		}
		sharedRegion.bounds.set(left, top, right, bottom);
	}

	/**
	 * An empty code is ignored and the current content stays. ver chooses the label, and the
	 * description reads "label:code".
	 */
	public static void setVerificationCode(String newCode, boolean ver) {
		if (TextUtils.isEmpty(newCode))
			return;

		sharedRegion.label = (verified = ver) ? "验证码" : "粘贴";
		sharedRegion.description = sharedRegion.label + ":" + (verifyCode = newCode);
		sharedRegion.visible = true;
		sharedRegion.value = newCode;
		verifyTime = System.currentTimeMillis();
	}

	/**
	 * Needs the service binder to answer pingBinder. The stored time is parsed from a string, and
	 * any exception, such as a time that can't be parsed, returns false. A newer stored code is
	 * always applied as verified.
	 */
	public static boolean restoreVerification() {
		try {
			IInterface service = Config.getInstance().getService();
			if (service == null) return false;
			boolean up = service.asBinder().pingBinder();
			if (!up) return false;

			long localVerificationTime = Long.valueOf(Config.getInstance().getString("dm_verification_time", "0"));
			String verification = InputSettings.getInstance().getString("dm_verification_code", (String)null);
			if (localVerificationTime > verifyTime && !TextUtils.isEmpty(verification)) {
				setVerificationCode(verification, true);
				return true;
			}
		} catch (Exception ignored) {}

		return false;
	}

	public static void clearVerification() {
		sharedRegion.visible = false;
	}

	public static AlphaKey getSharedRegion() {
		return sharedRegion;
	}

	/**
	 * The visible shared region wins. Otherwise the first matching region in insertion order is
	 * returned, or null if none matches.
	 */
	public AlphaKey findRegionAt(int x, int y) {
		if (sharedRegion.visible && sharedRegion.bounds.contains(x, y))
			return sharedRegion;

		if (bounds.contains(x, y)) {
			for (AlphaKey region : regions) {
				if (region.bounds.contains(x, y))
					return region;
			}
		}
		return null;
	}

	public ArrayList<AlphaKey> getRegions() {
		return regions;
	}

	public void onEnter(int codePoint) {

	}

	public void addRegion(AlphaKey region) {
		regions.add(region);
	}

	public Rect getBounds() {
		return bounds;
	}

	public void onExit(int codePoint) {

	}

	public int getIndex() {
		return index;
	}

	public void onUpdate(int codePoint) {

	}

	public void setIndex(int index) {
		this.index = index;
	}
}
