/*
 * Holds a rate, a suggestion level and a code, starting at rate -1 and level NONE.
 */
package com.sohu.inputmethod.sdk.base;

public class AlphaRate
{
	public double rate;
	public BaseCommons.SUGGEST_LEVEL SUGGESTLEVEL;
	public int code;

	public AlphaRate()
	{
		rate = -1;
		SUGGESTLEVEL = BaseCommons.SUGGEST_LEVEL.NONE;
	}

}
