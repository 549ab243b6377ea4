package com.elvator.phoneapp;

/**
 * Entry points of the companion app's native input library: handwriting stroke recognition, the
 * spoken prompt of a character and code-table candidates.
 */
public class InputService {

	static {
		// A missing library is swallowed so class initialization succeeds. Any later native
		// call then throws UnsatisfiedLinkError.
		try {
			System.loadLibrary("inputservice");
		} catch (UnsatisfiedLinkError ule) {
		}
	}

	/** Recognises one stroke; level 0 Chinese stroke, 1 English letter or digit, 2 punctuation. */
	public static native char JniStokeProcess(int[] xs, int[] ys, int count, int level);

	/** The spoken prompt (reading) of the first len characters of text. */
	public static native String JniGetPrompt(String text, int len);

	/** The code-table candidates of the typed code. */
	public static native String JniGetCandidateBF(String code);
}
