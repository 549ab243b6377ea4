/*
 * Looks up full-width punctuation by digit code, where typing more digits narrows the candidates.
 */
package com.elvator.inputmethod.methods;

public class BFSymbols {
	static class Symbol {
		String code; // 编码
		String value; // 符号

		/**
		 * 符号对象的构造函数
		 * 
		 * @param symbol 值
		 * @param code 编码
		 */
		Symbol(String symbol, String code) {
			this.code = code;
			this.value = symbol;
		}
	}

	static Symbol[] symbols = {
			new Symbol("，", "82"),
			new Symbol("。", "826"),
			new Symbol("、", "81"),
			new Symbol("；", "86"),
			new Symbol("\u3000", "88"),
			new Symbol("：", "85"),
			new Symbol("？", "823"),
			new Symbol("！", "862"),
			new Symbol("‘", "848"),
			new Symbol("’", "884"),
			new Symbol("“", "845"),
			new Symbol("”", "854"),
			new Symbol("《", "846"),
			new Symbol("》", "864"),
			new Symbol("（", "856"),
			new Symbol("）", "865"),
			new Symbol("…", "828282"),
			new Symbol("—", "8666") };

	public static String getMatches(String code) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < symbols.length; i++) {
			// Prefix match: code "82" matches 82, 826, 823 and 828282, giving "，,。,？,…," in table
			// order; an empty code matches every entry.
			if (symbols[i].code.startsWith(code)) {
				sb.append(symbols[i].value + ",");
			}
		}
		return sb.toString();
	}

}
