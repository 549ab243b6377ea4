/*
 * Plain holder for one expression entry's descriptions, file name and codes, marked built-in by
 * default.
 */
package com.sohu.inputmethod.expression;

public class BaseExpressionInfo {

	public boolean isBuildIn = true;

	public String descOther;

	public String[] descPinyin;

	public String fileName;

	public String unified;

	public String weixinCode;

	public int softbank;

}
