/*
 * Singleton that keeps the current composing state for the input method and picks one of three
 * composing sources as the active one. The constructor builds one ComposingInfo, one
 * ComposingInfoExtra and the three sources, then makes the default source active;
 * changeComposingSource or setComposingSource swap it and pass it on to the extra info. The
 * sources and updateCloudCorrectWithIndex call through the interface handed to setJNIInterface, so
 * it has to be set before those run. updateComposingInfo copies the committed length, the text and
 * the correction marks from the active source into composingInfo and reports how emptiness
 * changed.
 */
package com.sohu.inputmethod.model;

import com.sohu.inputmethod.engine.IMEInterface;

import java.util.ArrayList;

public class ComposingModel {

	public static final int COMPOSING_SOURCE_DEFAULT = 0;
	public static final int COMPOSING_SOURCE_DIGITS = 1;
	public static final int COMPOSING_SOURCE_HW = 2;

	private static ComposingModel instance;
	private ComposingInfo composingInfo;
	private ComposingInfoExtra composingExtra;
	private IMEInterface imeInterface;

	private ComposingSourceDefault composingSourceDefault;
	private ComposingSourceDigits composingSourceDigits;
	private ComposingSourceHW composingSourceHW;

	private ComposingSource composingSource;

	private ComposingModel() {
		composingInfo = new ComposingInfo();
		composingExtra = new ComposingInfoExtra();
		composingSourceDefault = new ComposingSourceDefault();
		composingSourceDigits = new ComposingSourceDigits();
		composingSourceHW = new ComposingSourceHW();

		// Picking the default source here means a new model already has an active source, and the
		// extra info has been told about it.
		changeComposingSource(COMPOSING_SOURCE_DEFAULT);
	}

	public static ComposingModel instance() {
		if (instance == null) {
			synchronized (ComposingModel.class) {
				if (instance == null) {
					instance = new ComposingModel();
				}
			}
		}
		return instance;
	}

	/**
	 * An unknown inputType hits the default branch and returns, so the active source stays as it
	 * was.
	 */
	public void changeComposingSource(int inputType) {
		ComposingSource composingSource = null;
		switch (inputType) {
		case COMPOSING_SOURCE_DEFAULT:
			composingSource = composingSourceDefault;
			break;
		case COMPOSING_SOURCE_DIGITS:
			composingSource = composingSourceDigits;
			break;
		case COMPOSING_SOURCE_HW:
			composingSource = composingSourceHW;
			break;
		default:
			return;
		}
		setComposingSource(composingSource);
	}

	public ComposingInfo composingInfo() {
		return composingInfo;
	}

	public ComposingInfoExtra composingInfoExtra() {
		return composingExtra;
	}

	public ComposingSource composingSource() {
		return composingSource;
	}

	/**
	 * Keeps the field and the extra info in step; passing null here makes updateComposingInfo
	 * return 0 without reading anything.
	 */
	public void setComposingSource(ComposingSource composingSource) {
		this.composingSource = composingSource;
		composingExtra.setComposingSource(composingSource);
	}

	public void setComposingText(CharSequence text) {
		composingInfo.setComposingText(text);
	}

	public void setHWCommittedData(String textStr) {
		composingSourceHW.setHWCommittedData(textStr);
	}

	/**
	 * The same interface goes to all three sources, so a later switch of source needs no new call
	 * here.
	 */
	public void setJNIInterface(IMEInterface inf) {
		imeInterface = inf;
		composingSourceDefault.setJNI(imeInterface);
		composingSourceDigits.setJNI(imeInterface);
		composingSourceHW.setJNI(imeInterface);
	}

	public void updateCloudCorrectWithIndex(int index) {
		ArrayList<Integer> type = new ArrayList<Integer>();
		ArrayList<Integer> pos = new ArrayList<Integer>();
		// The engine call fills type and pos and returns their count; the count is stored first,
		// then the filled lists.
		composingInfo.setCloudCorrectNum(imeInterface.getCloudCorrectMarkTypeAndPos(type, pos, index));
		composingInfo.setComposingCloudCorrectType(type);
		composingInfo.setComposingCloudCorrectPos(pos);
		composingInfo.setComposingCloudPinyin(imeInterface.getCloudPinyin(index));
	}

	// 返回值：0 无变化(均为空)，1 变为空，2 从空变为非空，3 保持非空
	public int updateComposingInfo(boolean fullText) {
		int type = 0;
		if (composingSource == null) {
			return 0;
		}
		// The committed length is taken from the source before updateText rewrites the builders.
		composingInfo.setCommittedLength(composingSource.getCommittedLength());
		// The old length has to be read before updateText writes into the same builder, or the
		// before/after comparison below would see only the new text.
		int oldComposingTextLength = composingInfo.composingText().length();
		composingSource.updateText(composingInfo.composingText(), composingInfo.committedText(), fullText);

		// Sources append to these lists, so they are emptied first to hold only this update's
		// marks.
		composingInfo.composingCorrectType().clear();
		composingInfo.composingCorrectPos().clear();
		composingInfo.setCorrectNum(composingSource.getComposingCorrectMarkTypeAndPos(composingInfo.composingCorrectType(), composingInfo.composingCorrectPos()));

		int newComposingTextLength = composingInfo.composingText().length();
		if (newComposingTextLength > 0) {
			// Example: the old text was empty and the new text has 3 chars, which gives 2.
			type = oldComposingTextLength > 0 ? 3 : 2;
		} else {
			type = oldComposingTextLength > 0 ? 1 : 0;
		}
		return type;
	}
}
