package com.sohu.inputmethod.sdk.base;

import java.util.ArrayList;

/**
 * A single callback that carries an int result and a list of strings.
 */
public interface OnImportCellBinCallback
{
	void onResult(int result, ArrayList<String> array);
}
