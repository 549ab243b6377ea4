/*
 * Maps an area character and a code to a short string: a code of 0 picks the first form and any
 * other code the second.
 */
package com.elvator.inputmethod.methods;

public class Chinese6PInputMethod {

	public static String get6PCode(int code, char alphabet7Group) {// 根据alphabet7Group区，转换成merge string
		String mergeString = "0";
		// Example: group '5' with code 0 gives "13", and with code 2 gives "46".
		if (alphabet7Group == '1') { // 处理1，关联4
			if (code == 0) {
				mergeString = "1";
			} else {
				mergeString = "4";
			}
		} else if (alphabet7Group == '4') {
			if (code == 0) {
				mergeString = "12";
			} else {
				mergeString = "45";
			}
		} else if (alphabet7Group == '2') {
			if (code == 0) {
				mergeString = "2";
			} else {
				mergeString = "5";
			}
		} else if (alphabet7Group == '5') {
			if (code == 0) {
				mergeString = "13";
			} else {
				mergeString = "46";
			}
		} else if (alphabet7Group == '3') {
			if (code == 0) {
				mergeString = "3";
			} else {
				mergeString = "6";
			}
		} else if (alphabet7Group == '6') {
			if (code == 0) {
				mergeString = "23";
			} else {
				mergeString = "56";
			}
		} else if (alphabet7Group == '7') {
			if (code == 0) {
				mergeString = "123";
			} else {
				mergeString = "456";
			}
		} else if (alphabet7Group == '9') {
			if (code == 0) {
				mergeString = "9";
			} else {
				mergeString = "0";
			}
		} else if (alphabet7Group == '\'') {
			mergeString = "'";
		}
		return mergeString;
	}
}
