/*
 * Keeps one shared view of the composing text in which each escaped emoji, a backslash, 'u' and
 * four lowercase hex digits, is collapsed to a single char. updateInfo rebuilds the content, emoji
 * flags, committed length, cursor and per-char cursor flags from a ComposingInfo and the
 * ComposingModel extras. setCursor maps a collapsed index back to a raw position and pushes it to
 * those extras. editComposing advances the edit count, and preEnterComposingEditor and
 * postExitComposingEditor reset it to zero.
 */
package com.sohu.inputmethod.sdk.base;

import com.sohu.inputmethod.model.ComposingInfo;
import com.sohu.inputmethod.model.ComposingModel;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 候选词编辑模式数据
 * 
 * <p>
 * 使用流程：<br/>
 * 1.预编辑开始前，调用preEnterComposingEditor<br/>
 * 2.预编辑内容编辑时，会记录编辑次数，用于检测单词是否改变，例如w→wo<br/>
 * 3.预编辑内容编辑完时，调用postExitComposingEditor<br/>
 * 4.在updateInfo中引入emoji之后，变量名称含义统一如下：<br/>
 * 使用 提交长度
 * mCommitedLength，带有emoji时，指updateInfo对字符串转换后已经提交的字符串长度。<br/>
 * 使用 光标位置
 * mCursorIndex带有emoji时，为原ComposingInfo中光标位置换算到转换后字符串中的位置，<br/>
 * 没有emoji，则是原ComposingInfo中光标位置。<br/>
 * 使用 预编辑内容
 * mComposingContent带有emoji时，updateInfo对字符串转换时,将原ComposingInfo中转义的emoji，转为逻辑上1个字符。eg:\\ue414
 * →e414<br/>
 * 使用 光标flag
 * mCursorFlags，与mComposingContent对应，指示每个mComposingContent中的字符是否可能成为光标。
 * </p>
 */
public final class ComposingEditorInfo
{

	/**
	 * 单件模式的实例，<code>null</code>表示未初始化
	 */
	private static ComposingEditorInfo sInstance = null;

	/** 当前预编辑内容, */
	private char[] mComposingContent = null;

	/** 当前预编辑内容emoji标识flags, 与mComposingContent对应 */
	private boolean[] mEmojiFlags = null;
	/**
	 * Number of escaped emoji found in the committed prefix by the last updateInfo; at zero,
	 * setCursor and the cursor conversion skip all emoji offsets.
	 */
	private int mEmojiEntityCnt = 0;

	/** 预编辑内容长度 */
	private int mComposingLength = 0;

	/** 已提交的长度 */
	private int mCommitedLength = 0;

	/** 高亮显示长度 */
	private int mSelectedLength = 0;

	/** 光标index */
	private int mCursorIndex = 0;

	/** 光标flag,用于检测点击位置可靠性 */
	private boolean[] mCursorFlags = null;

	/** 预编辑内容改动的次数 */
	private int mEditTimes = 0;

	private ComposingInfo mComposer = null;

	/**
	 * 默认构造
	 */
	private ComposingEditorInfo()
	{

	}

	/**
	 * Created on the first call; after recyle, the next call builds a fresh instance with every
	 * field back at its default.
	 */
	public static ComposingEditorInfo getInstance()
	{
		if (null == sInstance) {
			sInstance = new ComposingEditorInfo();
		}
		return sInstance;
	}

	/** 转义emoji的匹配模式 */
	private static final Pattern EMOJI_PATTERN = Pattern.compile("(\\\\u)([a-f0-9]{4})");

	void editComposing()
	{
		this.mEditTimes++;
	}

	int getCommittedLength()
	{
		return mCommitedLength;
	}

	char[] getComposingContent()
	{
		return mComposingContent;
	}

	public int getComposingLength()
	{
		return mComposingLength;
	}

	public int getCursor()
	{
		return mCursorIndex;
	}

	public boolean[] getCursorFlags()
	{
		return mCursorFlags;
	}

	int getEditTimes()
	{
		return mEditTimes;
	}

	boolean[] getEmojiFlags()
	{
		return mEmojiFlags;
	}

	int getSelectedLength()
	{
		return mSelectedLength;
	}

	public void postExitComposingEditor()
	{
		this.mEditTimes = 0;
	}

	public void preEnterComposingEditor()
	{
		this.mEditTimes = 0;
	}

	void recyle()
	{
		sInstance = null;
	}

	public void setCursor(int index)
	{
		// Each emoji before index adds 5 raw chars (6 escaped minus its 1 collapsed char), e.g.
		// index 3 with an emoji at 1 becomes raw cursor 8. mEmojiFlags must cover index - 1, as
		// built by updateInfo.
		if (mEmojiEntityCnt > 0) {
			int offset = 0;
			for (int i = 0; i < index; i++) {
				if (mEmojiFlags[i]) {
					offset += 6;// 按照规定，(\\u)([a-f0-9]{4})的长度6
					offset--;
				}
			}

			ComposingModel.instance().composingInfoExtra().setCursor(index + offset);
		} else {
			ComposingModel.instance().composingInfoExtra().setCursor(index);
		}

		this.mCursorIndex = index;
	}

	/**
	 * 更新预编辑内容的信息
	 */
	public void updateInfo(ComposingInfo composer)
	{
		mComposer = composer;

		mEmojiEntityCnt = 0;
		String epc = composer.composingText().toString();
		int composingLength = epc.length();

		// 标记原字符串中属于转义emoji的字符
		boolean[] flags = new boolean[composingLength];
		Arrays.fill(flags, false);
		final int composerCommittedCnt = composer.getCommittedLength();
		if (composerCommittedCnt > 0) {
			// Only the committed prefix is scanned, so escapes in the uncommitted tail stay as
			// plain chars and get no flags.
			Matcher m = EMOJI_PATTERN.matcher(epc.substring(0, composerCommittedCnt));
			StringBuffer sb = new StringBuffer();
			// \\u1d9e
			while (m.find()) {
				// Marks all 6 raw chars of the match in flags, then replaces them with the single
				// char the four hex digits encode.
				Arrays.fill(flags, m.start(), m.end(), true);
				char c = (char) Integer.parseInt(m.group(2), 16);
				m.appendReplacement(sb, "" + c);

				mEmojiEntityCnt++;
			}
			m.appendTail(sb);
			epc = sb.append(epc.substring(composerCommittedCnt)).toString();

			mComposingContent = epc.toCharArray();
			mComposingLength = mComposingContent.length;

			mEmojiFlags = new boolean[mComposingLength];
			Arrays.fill(mEmojiFlags, false);

			if (mEmojiEntityCnt > 0) {
				// 在已提交部分重新匹配，换算出emoji在转换后内容中的位置
				m.reset();
				int diffIndex = 0;
				// Replays the matches. diffIndex is the count of raw chars already removed, 5 per
				// earlier emoji, so m.start() - diffIndex is the emoji's collapsed position.
				while (m.find()) {
					mEmojiFlags[m.start() - diffIndex] = true;
					diffIndex = diffIndex + m.end() - m.start() - 1;
				}
			}

		} else {
			mComposingContent = epc.toCharArray();
			mComposingLength = mComposingContent.length;

			mEmojiFlags = new boolean[mComposingLength];
			Arrays.fill(mEmojiFlags, false);
		}
		// The raw committed count less the chars removed by collapsing, e.g. 10 raw committed
		// chars with one emoji give 5.
		mCommitedLength = composerCommittedCnt - (composingLength - mComposingLength);

		mSelectedLength = ComposingModel.instance().composingInfoExtra().getSelectedLength();
		mCursorIndex = ComposingModel.instance().composingInfoExtra().getCursor();
		if (mEmojiEntityCnt > 0) {
			// Counts flagged raw chars before the raw cursor and keeps one per full emoji, e.g.
			// raw cursor 8 after one emoji gives offset 6, emojiCnt 1, cursor 8 - 6 + 1 = 3.
			int limitSize = Math.min(flags.length, mCursorIndex);

			int offset = 0;
			for (int i = 0; i < limitSize; i++) {
				if (flags[i]) {
					offset++;// 需要去除的量，
				}
			}

			int emojiCnt = offset / 6;// 恢复成emoji的实际长度，

			mCursorIndex = mCursorIndex - offset + emojiCnt;
		}
		char[] cursorFlags = ComposingModel.instance().composingInfoExtra().getCursorFlags();
		StringBuilder sb = new StringBuilder();
		// Keeps one cursor flag per collapsed char by skipping the other 5 raw slots of each
		// emoji, so the flags line up with mComposingContent.
		for (int idx = 0; idx < composingLength;) {
			sb.append(cursorFlags[idx]);
			if (flags[idx]) {
				idx += 6;// emoji offset;
			} else {
				idx++;
			}
		}

		// The extra slot is the position past the last char, so the extras' cursor flags must hold
		// composingLength + 1 entries.
		sb.append(cursorFlags[composingLength]);
		char[] cursorCharFlags = sb.toString().toCharArray();
		mCursorFlags = new boolean[cursorCharFlags.length];
		for (int idx = 0; idx < mCursorFlags.length; idx++) {
			// A '0' in the raw flags becomes true and any other char becomes false.
			mCursorFlags[idx] = (cursorCharFlags[idx] == '0');
		}
	}
}
