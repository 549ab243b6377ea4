/*
 * Mutable record of extra attributes for one candidate. StringPool reuses these objects without
 * resetting the numeric fields, so a caller that takes one from the pool has to set every field it
 * relies on. toString(String) lists the fields one per line, after the candidate text.
 */
package com.sohu.inputmethod.model;

public class ExtraCandidateInfo {

	public int arcMatchType = 0;
	/**
	 * May hold a pooled StringBuilder; the two-list collectGarbage returns it to the string pool
	 * and sets this to null.
	 */
	public CharSequence lstrPys;
	public int zuciInfo = 0;
	// 纠错候选词
	public int isCorrectType = 0;
	public int dictType = 0;
	// 是否经过上下文调整
	public int contextAwareAdjust = 0;
	public int isCloudCache = 0;
	// 是否是云纠错候选
	public int isCloudCorrect = 0;
	// 是否是广告词
	public int isBrandWord;
	// 标点符号
	public char punctuation;

	public int iswhole;

	public int assocCloudScore;

	/**
	 * This overload takes the candidate text as an argument and does not override
	 * Object.toString().
	 */
	public String toString(String str) {
		StringBuilder sb = new StringBuilder();
		sb.setLength(0);
		sb.append("Candidate : ").append(str).append("\n");
		sb.append("dictType : ").append(dictType).append("\n");
		sb.append("isCorrectType : ").append(isCorrectType).append("\n");
		sb.append("zuciInfo : ").append(zuciInfo).append("\n");
		sb.append("arcMatchType : ").append(arcMatchType).append("\n");
		sb.append("isCloudCache : ").append(isCloudCache).append("\n");
		sb.append("contextAwareAdjust : ").append(contextAwareAdjust).append("\n");
		sb.append("isBrandWord : ").append(isBrandWord).append("\n");
		sb.append("punctuation : ").append(punctuation).append("\n");
		sb.append("iswhole : ").append(iswhole).append("\n");
		sb.append("assocCloudScroe : ").append(assocCloudScore).append("\n");
		return sb.toString();
	}
}
