package com.sohu.inputmethod.shotdict;

public class TmpUserDict {
	/**
	 * Compile-time constant 816 (100 * 8 + 16).
	 */
	public static final int TMPUserWordSize = 100 * 8 + 16;	//tmp user dict
}
