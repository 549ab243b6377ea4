/*
 * Shows a text passed in by intent as a screen-reader style reader: the `[=letters+digit]` markers
 * are stripped for display, and the cursor moves by character (left/right keys, horizontal drags)
 * or by line (up/down keys, vertical drags), with each step spoken through `Config`. After each
 * move, the code looks for a phone number, email address or URL around the cursor and stores it as
 * the inclusive range `selStart..selEnd`. Long presses open menus built from the static `MenuItem`
 * lists; `showMenu` dispatches their ids to the copy, call, SMS, mail, browse and selection
 * methods. All of this shares `cursorPos`, `lineIndex`, `selStart`/`selEnd` and
 * `selectAnchor`/`selectMark`. `onCreate` must set `content` before `initViews` fills the text
 * view, and `initCursor` runs only after that.
 */
package com.elvator.common;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.elvator.common.view.CommonGestureListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContentDetailView extends TouchFormActivity {
	
	private int moveX;

	private int moveY;
	
	/**
	 * Index into `content` of the current character; `moveCursor` and `offsetForLine` keep it
	 * within 0..length-1 so `charAt` stays valid.
	 */
	private int cursorPos;
	
	/**
	 * Raw `ContentDetail` extra, still holding the markers; it is what gets spoken on entry and
	 * what `collectReplacements` scans.
	 */
	String contentDetail = null;
	
	/**
	 * Marker-stripped text that is displayed, indexed by the cursor and copied.
	 */
	String content = null;
	
	protected ContentTextView textView = null;
	
	protected LinearLayout layout = null;
	
	/**
	 * -1 means the `TextSize` extra was absent, so the layout's own size is kept.
	 */
	float textSize = -1.0f;
	
	public static final List<MenuItem> selectMenu = new ArrayList<MenuItem>(4);
	
	public static final List<MenuItem> phoneMenu = new ArrayList<MenuItem>(6);
	
	public static final List<MenuItem> emailMenu = new ArrayList<MenuItem>(5);
	
	public static final List<MenuItem> webMenu = new ArrayList<MenuItem>(5);
	
	/**
	 * The command ids are what `showMenu` switches on. Ids 4, 5, 6 and 10 appear in all three unit
	 * menus, so the same handlers act on `selStart..selEnd` whether it holds a phone number, an
	 * email address or a URL.
	 */
	static
	{
		selectMenu.add(new MenuItem(0, "替换复制所选内容"));
		selectMenu.add(new MenuItem(1, "追加复制所选内容"));
		selectMenu.add(new MenuItem(2, "取消选择"));
		selectMenu.add(new MenuItem(13, "全部复制"));
		selectMenu.add(new MenuItem(3, "取消"));

		phoneMenu.add(new MenuItem(7, "拨打电话"));
		phoneMenu.add(new MenuItem(11, "发送短信"));
		phoneMenu.add(new MenuItem(4, "替换复制电话号码"));
		phoneMenu.add(new MenuItem(5, "追加复制电话号码"));
		phoneMenu.add(new MenuItem(6, "设为起始点"));
		phoneMenu.add(new MenuItem(10, "取消"));
		
		emailMenu.add(new MenuItem(8, "发送邮件"));
		emailMenu.add(new MenuItem(4, "替换复制邮件地址"));
		emailMenu.add(new MenuItem(5, "追加复制邮件地址"));
		emailMenu.add(new MenuItem(6, "设为起始点"));
		emailMenu.add(new MenuItem(10, "取消"));
		
		webMenu.add(new MenuItem(9, "浏览网页"));
		webMenu.add(new MenuItem(4, "替换复制网页地址"));
		webMenu.add(new MenuItem(5, "追加复制网页地址"));
		webMenu.add(new MenuItem(6, "设为起始点"));
		webMenu.add(new MenuItem(10, "取消"));
		
	}
	
	/**
	 * Single span instances, so `highlightRange` can remove the previous highlight by identity; at
	 * most one of the two is attached at a time.
	 */
	private final BackgroundColorSpan redSpan = new BackgroundColorSpan(0xffff0000);
	
	private final BackgroundColorSpan greenSpan = new BackgroundColorSpan(0xff00cc00);
	
	/**
	 * Maps a CJK character to that character plus its marker, e.g. '中' to "中[=abc1]". Speech paths
	 * substitute these so the marker is spoken with the character.
	 */
	private Map<Character, String> replaceMap = new HashMap<Character, String>();
	
	/**
	 * Set in `initCursor`; `onCursorMoved` does nothing while it is below 1.
	 */
	int contentLength = 0;
	
	@SuppressLint("NewApi")
	protected void initViews() {
		textView.setCursorVisible(true);
		textView.setAutoLinkMask(Linkify.ALL);
		textView.setClickable(false);
		textView.setText(content);
		textSize = this.getIntent().getIntExtra("TextSize", -1);
		if (textSize != -1.0f) {
			textView.setTextSize(textSize);
		}
		textView.setOnTouchListener(touchListener);
		
		textView.setFocusable(false);
		textView.setFocusableInTouchMode(false);
		// With speech enabled, hover events are converted to touch events and fed to the same
		// `touchListener`, and the converted copy is recycled afterwards; with speech disabled the
		// hover is simply consumed.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)//是否有这个函数
		{ 
			this.textView
					.setOnHoverListener(new android.view.View.OnHoverListener() {
						@Override
						public boolean onHover(View v, MotionEvent event) {
							if (Config.get().isSpeakEnabled()) {
								android.view.MotionEvent event2 = MotionEventHelper.toTouchEvent(event);
								boolean result = touchListener.onTouch(v, event2);
								event2.recycle();
								return result;
							}
							else {
								return true;
							}
						}
					});
		}
		
	}
	
	/**
	 * Fixes the far end of the selection at the cursor, copies the inclusive range between anchor
	 * and mark in either order, then clears both and returns to a one-character green highlight.
	 */
	public void appendCopy(final Context context) {
		selectMark = cursorPos;
		String copyStr = getSelectedText();
		EffectPlayer.copyWithAppend(copyStr, context);// 复制到剪贴板
		Config.get().speak("已追加复制:" + GestureThresholds.shorten(copyStr) + " 共" + copyStr.length() + "个字符");
		selectAnchor = -1;
		selectMark = -1;
		highlightRange(0xff00cc00, cursorPos, cursorPos + 1);
	}
	
	/**
	 * Unlike `appendCopy`, this copies the detected unit `selStart..selEnd`, not the anchor range,
	 * though it still clears the anchor and mark.
	 */
	public void appendCopyNumber(Context context) {
		String copyStr = getSelectionText();
		EffectPlayer.copyWithAppend(copyStr, context);// 复制到剪贴板
		Config.get().speak("已追加复制:" + GestureThresholds.shorten(copyStr) + " 共" + copyStr.length() + "个字符");
		selectAnchor = -1;
		selectMark = -1;
		highlightRange(0xff00cc00, cursorPos, cursorPos + 1);
	}
	
	public void callNumber(Context context) {
		String selectedStr = getSelectionText();
		GestureThresholds.dialNumber(context, selectedStr);
	}
	
	public void cancelMenu(Context context) {
		Config.get().speak("已取消");
	}
	@Override
	public void onBackPressed() {
		Config.get().speakNow("返回");
		super.onBackPressed();
	}

	public void clearSelection(Context context) {
		selectAnchor = -1;
		selectMark = -1;
		highlightRange(0xff00cc00, cursorPos, cursorPos + 1);
		Config.get().speak("已取消选择");
	}
	
	/**
	 * Only the anchor is reset; the current highlight is left as it is.
	 */
	public void clearStartPoint(Context context) {
		Config.get().speak("已取消");
		selectAnchor = -1;
	}
	
	/**
	 * Inclusive range in either order: anchor 7 and mark 3 give `substring(3, 8)`, five
	 * characters. If either is still -1, the left bound is negative and the result is "".
	 */
	private String getSelectedText() {
		final int leftPos = Math.min(selectAnchor, selectMark);
		final int rightPos = Math.max(selectAnchor, selectMark);
		String text = substringRange(content, leftPos, rightPos + 1);
		return text;
	}
	
	/**
	 * `selEnd` is inclusive, hence +1. After a reset to 0/0 this yields the first character, so
	 * callers that need a real unit first check `selEnd - selStart > 0`.
	 */
	private String getSelectionText() {
		return substringRange(content, selStart, selEnd + 1);
	}
	
	/**
	 * Center/Enter key downs are counted (auto-repeat sends several) and the tenth opens the
	 * action menu. Center/Enter returns before the reset at the end of this branch, so only other
	 * keys clear the count. On key up, Center/Enter speaks the current character unless a long
	 * press already fired.
	 */
	protected final View.OnKeyListener keyListener = new View.OnKeyListener() {

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				if (keyCode == getCenterKeyCode()
						|| keyCode == getEnterKeyCode()) {
					if (!longPressed) {
					    longPressCount ++;
					    if (longPressCount >= 10) {
	                        longPressed = true;
	                        showActionMenu();
	                    }
					}
					return true;
				} else if (keyCode == getLeftKeyCode()) {
					// A pending skip makes `moveCursor` return the same index, so comparing
					// positions alone would miss the move. `wasSkipping` forces `onCursorMoved` so
					// the edge character is announced again.
					final boolean wasSkipping = pendingLeftSkip;
					final int newCursorPos = moveCursor(-1);
					if (newCursorPos != cursorPos || wasSkipping) {// 如果光标已动
						cursorPos = newCursorPos;// 实际移动光标
						onCursorMoved();
					}
					// Re-armed on every key press, so each press past an edge speaks the edge hint
					// again; touch re-arms these flags only on finger up.
					edgeSpeakPending = true;
					endHintPending = true;
				} else if (keyCode == getRightKeyCode()) {
					final boolean wasSkipping = pendingRightSkip;
					final int newCursorPos = moveCursor(1);
					if (newCursorPos != cursorPos || wasSkipping) {// 如果光标已动
						cursorPos = newCursorPos;// 实际移动光标
						onCursorMoved();
					}
					edgeSpeakPending = true;
					endHintPending = true;
				} else if (keyCode == getUpKeyCode()) {
					final int newLineIndex = moveLine(-1);
					if (newLineIndex != lineIndex) {// 如果行已动
						cursorPos = offsetForLine(newLineIndex);
						lineIndex = newLineIndex;
						onLineChanged();
					}
				} else if (keyCode == getDownKeyCode()) {
					final int newLineIndex = moveLine(1);
					if (newLineIndex != lineIndex) {// 如果行已动
						cursorPos = offsetForLine(newLineIndex);
						lineIndex = newLineIndex;
						onLineChanged();
					}
				}
				// With an anchor set, the red highlight spans anchor..cursor inclusive. When the
				// cursor sits on the anchor and a unit was detected, the highlight covers the
				// whole unit instead.
				if (selectAnchor != -1) {
					if (selectAnchor == cursorPos && selEnd - selStart > 0) {
						highlightRange(0xffff0000, selStart, selEnd + 1);
					} else {
						final int leftPos = Math.min(selectAnchor, cursorPos);
						final int rightPos = Math.max(selectAnchor, cursorPos);
						highlightRange(0xffff0000, leftPos, rightPos + 1);
					}
				}
				longPressed = false;
				longPressCount = 0;
			} else if (event.getAction() == KeyEvent.ACTION_UP) {
				boolean keyHandled = false;
				if (keyCode == getCenterKeyCode()
						|| keyCode == getEnterKeyCode()) {
					if (longPressed) {
						longPressed = false;
					} else {
						speakChar(content.charAt(cursorPos));
					}
					longPressCount = 0;
					return true;
				} else if (keyCode == getLeftKeyCode()
						|| keyCode == getRightKeyCode()
						|| keyCode == getUpKeyCode()
						|| keyCode == getDownKeyCode()) {
					keyHandled = true;
				}
				longPressed = false;
				if (selectAnchor != -1) {
					if (selectAnchor == cursorPos && selEnd - selStart > 0) {
						highlightRange(0xffff0000, selStart, selEnd + 1);
					} else {
						final int leftPos = Math.min(selectAnchor, cursorPos);
						final int rightPos = Math.max(selectAnchor, cursorPos);
						highlightRange(0xffff0000, leftPos, rightPos + 1);
					}
				}
				return keyHandled;
			}
			return false;
		}
	};

	/**
	 * `getLineEnd` is exclusive, so -1 gives the last character of the line, clamped to the last
	 * index of `content`.
	 */
	private int lineEndOffset(int li) {
		return Math.min(textView.getLayout().getLineEnd(li) - 1,
				content.length() - 1);
	}

	private int lineStartOffset(int li) {
		return Math.max(Math.min(content.length() - 1, textView.getLayout()
				.getLineStart(li)), 0);
	}

	/**
	 * Returns "" instead of throwing when either bound falls outside 0..length; callers pass start
	 * <= end.
	 */
	private String substringRange(String text, int startIndex, int endIndex) {
		if (startIndex >= 0 && startIndex <= text.length() && endIndex >= 0 && endIndex <= text.length()) {
			return text.substring(startIndex, endIndex);
		}
		return "";
	}

	// 将选区限定在文本范围内并用指定颜色的背景突出显示
	private void highlightRange(int color, int start, int end) {
		int length = textView.getText().length();
		if (length == 0) {
			return;
		}
		// Both ends are clamped into 0..length. An empty range is widened to one character: length
		// 5 with start 5 and end 6 becomes 4..5, and 0..0 becomes 0..1, so something is always
		// highlighted.
		int from = Math.max(0, Math.min(start, length));
		int to = Math.max(0, Math.min(end, length));
		if (from >= to) {
			to--;
			from = Math.max(0, to);
			to = Math.min(length, from + 1);
		}
		// Moves the view's own selection too, then detaches both spans before attaching the chosen
		// one. Any colour other than the green value gets `redSpan`.
		textView.setSelection(from, to);
		textView.getText().removeSpan(redSpan);
		textView.getText().removeSpan(greenSpan);
		Editable text;
		BackgroundColorSpan span;
		if (color == 0xff00cc00) {
			text = textView.getText();
			span = greenSpan;
		} else {
			text = textView.getText();
			span = redSpan;
		}
		text.setSpan(span, from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	/**
	 * A delta of 0 returns -1, which the touch listener treats as "no move". At an edge it returns
	 * the clamped index and, once per arming of `endHintPending`, speaks a hint and arms the
	 * opposite skip flag. Example with length 5 and cursor 4: right gives 5, so the hint is
	 * spoken, 4 is returned and `pendingLeftSkip` is set; the next left computes 4-1+1 = 4 and
	 * re-announces index 4; the left after that reaches 3.
	 */
	private int moveCursor(int deltaPos) {
		if (deltaPos == 0) {
			return -1;
		} else {
			int newPos = cursorPos + deltaPos;
			if (deltaPos > 0) {
				if (pendingRightSkip) {
					--newPos;
					pendingRightSkip = false;
				}
				if (newPos > content.length() - 1) {
					if (endHintPending) {
						endHintPending = false;
						Config.get().speak("已到航尾,共" + content.length() + "个字符");
						pendingLeftSkip = true;
					}
					return content.length() - 1;
				}
			} else {
				if (pendingLeftSkip) {
					++newPos;
					pendingLeftSkip = false;
				}
				if (newPos < 0) {
					if (endHintPending) {
						endHintPending = false;
						Config.get().speak("已到航首");
						pendingRightSkip = true;
					}
					return 0;
				}
			}
			return newPos;
		}
	}

	private int moveLine(int deltaLine) {
		final int lineCount = textView.getLayout().getLineCount();
		if (deltaLine == 0) {
			return -1;
		}
		final int newIndex = lineIndex + deltaLine;
		if (deltaLine > 0) {
			if (newIndex > lineCount - 1) {
				if (edgeSpeakPending) {
					edgeSpeakPending = false;
					cursorPos = offsetForLine(lineCount - 1);
					if (!replaceMap.isEmpty() && replaceMap.containsKey(content.charAt(cursorPos))) {
						Config.get().speak(replaceMap.get(content.charAt(cursorPos)));
					}
					else {
						Config.get().speak(GestureThresholds.charName(content.charAt(cursorPos)));
					}
				}
				return lineCount - 1;
			}
		} else {
			if (newIndex < 0) {
				if (edgeSpeakPending) {
					edgeSpeakPending = false;
					cursorPos = offsetForLine(0);
					if (!replaceMap.isEmpty() && replaceMap.containsKey(content.charAt(cursorPos))) {
						Config.get().speak(replaceMap.get(content.charAt(cursorPos)));
					}
					else {
						Config.get().speak(GestureThresholds.charName(content.charAt(cursorPos)));
					}
				}
				return 0;
			}
		}

		return newIndex;
	}

	/**
	 * Keeps the column: takes the pixel x of the current cursor and picks the character nearest
	 * that x on the target line, clamped to the last index so `charAt` stays valid.
	 */
	private int offsetForLine(int toLineIndex) {
		float xPos = textView.getLayout().getPrimaryHorizontal(cursorPos);
		int newPosition = textView.getLayout().getOffsetForHorizontal(toLineIndex, xPos);
		return Math.min(newPosition, content.length() - 1);
	}

	/**
	 * For a printable ASCII character, scans left and right to whitespace or non-ASCII characters
	 * to find a word, then trims punctuation at its ends (a leading '(' is kept). A word that is a
	 * phone, email or URL becomes the unit. Otherwise a digit 1-9 under the cursor starts a second
	 * scan over digits 1-9 that allows single spaces and stops at two in a row. Example: in "tel
	 * 139 1234 5678" with the cursor on '9' (index 6), the word "139" fails the phone tests. The
	 * digit scan then gives 4..16, "139 1234 5678", which matches the grouped phone pattern.
	 */
	private void onCursorMoved() {
		if (contentLength < 1) {
			return;
		}
		final int centerPos = cursorPos;
		highlightRange(0xff00cc00, centerPos, centerPos + 1);
		final char c = content.charAt(cursorPos);
		if (c > ' ' && c < 0x7f) {// 如果是普通西文字符
			int i = cursorPos;

			while (i >= 0) {// 向左找空格
				selStart = i - 1;
				if (selStart == -1 || content.charAt(selStart) <= ' '
						|| content.charAt(selStart) >= 0x7f) {
					break;
				}
				i = selStart;
			}
			// `selStart` exits the left scan one below the word's first index, so the increment
			// runs at least once. The loop then stops at the cursor so the unit never starts past
			// it.
			do {
				selStart++;
			} while (selStart < contentLength
					&& selStart != cursorPos
					&& isPunctuation(content.charAt(selStart))
					&& content.charAt(selStart) != '('); // 跳过词前的标点

			i = cursorPos;

			while (i < contentLength) {// 向右找空格
				selEnd = i + 1;
				if (selEnd >= contentLength || content.charAt(selEnd) <= ' '
						|| content.charAt(selEnd) >= 0x7f) {
					break;
				}
				i = selEnd;
			}
			do {
				selEnd--;
			} while (selEnd != cursorPos && isPunctuation(content.charAt(selEnd))); // 跳过词尾的标点
			String word = getSelectionText();// 找到了一个单词
			if (isPhoneNumber(word) || isEmailAddress(word) || isUrl(word)) {// 如果是电话号码、邮件地址、网页地址
				highlightRange(0xff00cc00, selStart, selEnd + 1);
			}
			else if (c >= '1' && c <= '9') {//如果游标点是数字
				selStart = cursorPos - 1;
				boolean breakAfterSpace = false;
				while(selStart != -1
						&& ((content.charAt(selStart) >= '1' && content.charAt(selStart) <= '9') || content.charAt(selStart) == ' ')) {// 向左找数字
					if (content.charAt(selStart) == ' ') {
						if(breakAfterSpace) {
							break;
						}
						breakAfterSpace = true;
					}
					else {
						breakAfterSpace = false;
					}
					selStart--;
				}
				selStart++;
				if (content.charAt(selStart) == ' ') {// 不含数字前的空格
					selStart++;
				}
				
				selEnd = cursorPos + 1;
				breakAfterSpace = false;
				while(selEnd < contentLength
						&& ((content.charAt(selEnd) >= '1' && content.charAt(selEnd) <= '9') || content.charAt(selEnd) == ' ')) {// 向右找数字
					if (content.charAt(selEnd) == ' ') {
						if(breakAfterSpace) {
							break;
						}
						breakAfterSpace = true;
					}
					else {
						breakAfterSpace = false;
					}
					selEnd++;
				}
				selEnd--;
				if (content.charAt(selEnd) == ' ') {// 不含数字后的空格
					selEnd--;
				}
				word = getSelectionText();
				if (isPhoneNumber(word)) {
					highlightRange(0xff00cc00, selStart, selEnd + 1);
				}
				else {
					selStart = 0;
					selEnd = 0;
				}
			}
			else {
				selStart = 0;
				selEnd = 0;
			}
		}
		else {
			selStart = 0;
			selEnd = 0;
		}
		// 光标位于选中单元的首尾时朗读整个单元，否则朗读当前字符
		if (selStart != selEnd && (cursorPos == selStart || cursorPos == selEnd)) {
			String word = getSelectionText();
			if (word.length() > 0) {
				Config.get().speak(word);
			}
		}
		else if (replaceMap.containsKey(content.charAt(cursorPos))) {
			Config.get().speak(replaceMap.get(content.charAt(cursorPos)));
		}
		else {
			Config.get().speak(GestureThresholds.charName(content.charAt(cursorPos)));
		}
		GestureThresholds.stopSpeech(mContext);
		EffectPlayer.play(EffectPlayer.EffectType.EFFECT_TYPE_LINE_SWITCH);
	}
	
	/**
	 * Speaks the whole new line first, then runs the same unit detection as `onCursorMoved`
	 * without speaking the unit. It returns early once a unit is highlighted and otherwise ends
	 * with `selStart`/`selEnd` reset to 0/0. The right scan here also stops at a NUL character.
	 */
	private void onLineChanged() {
		String selectedText = substringRange(content, lineStartOffset(lineIndex),
				lineEndOffset(lineIndex) + 1);
 		if (!replaceMap.isEmpty()) {
 			String replaced = selectedText;
			// The `indexOf == i` test processes each distinct character only once; `replaceAll`
			// then substitutes all of its occurrences in the working copy.
			for(int i = 0; i < selectedText.length(); i++) {
				if(replaceMap.containsKey(selectedText.charAt(i)) && selectedText.indexOf(selectedText.charAt(i)) == i) {
					// Keys come only from collectReplacements, so the pattern is always a single
					// CJK character with no regex metacharacters. Replacement values are that
					// character followed by its marker (letters, a digit, '[', ']' and '='), with
					// no '$' or '\\' to be read as group references; as a value holds its own key,
					// each key is replaced once, at its first occurrence.
					replaced = replaced.replaceAll(selectedText.charAt(i) + "", replaceMap.get(selectedText.charAt(i)));
				}
			}
			selectedText = replaced;
		}
		Config.get().speak(selectedText);
		GestureThresholds.stopSpeech(mContext);
		EffectPlayer.play(EffectPlayer.EffectType.EFFECT_TYPE_LINE_SWITCH);
		final int centerPos = cursorPos;
		highlightRange(0xff00cc00, centerPos, centerPos + 1);
		final char c = content.charAt(cursorPos);
		if (c > ' ' && c < 0x7f) {// 如果是普通西文字符
			int i = cursorPos;

			while (i >= 0) {// 向左找空格
				selStart = i - 1;
				if (selStart == -1 || content.charAt(selStart) <= ' '
						|| content.charAt(selStart) >= 0x7f) {
					break;
				}
				i = selStart;
			}
			do {
				selStart++;
			} while (selStart < contentLength
					&& selStart != cursorPos
					&& isPunctuation(content.charAt(selStart))
					&& content.charAt(selStart) != '('); // 跳过词前的标点

			i = cursorPos;

			while (i < contentLength) {// 向右找空格
				selEnd = i + 1;
				if (selEnd >= contentLength || content.charAt(selEnd) == 0
						|| content.charAt(selEnd) <= ' '
						|| content.charAt(selEnd) >= 0x7f) {
					break;
				}
				i = selEnd;
			}
			do {
				selEnd--;
			} while (selEnd != cursorPos && isPunctuation(content.charAt(selEnd))); // 跳过词尾的标点
			selectedText = getSelectionText();// 找到了一个单词
			if (isPhoneNumber(selectedText) || isEmailAddress(selectedText) || isUrl(selectedText)) {// 如果是电话号码、邮件地址、网页地址
				highlightRange(0xff00cc00, selStart, selEnd + 1);
				return;
			}
			else if (c >= '1' && c <= '9') {//如果游标点是数字
				selStart = cursorPos - 1;
				boolean breakAfterSpace = false;
				while(selStart != -1
						&& ((content.charAt(selStart) >= '1' && content.charAt(selStart) <= '9') || content.charAt(selStart) == ' ')) {// 向左找数字
					if (content.charAt(selStart) == ' ') {
						if(breakAfterSpace) {
							break;
						}
						breakAfterSpace = true;
					}
					else {
						breakAfterSpace = false;
					}
					selStart--;
				}
				selStart++;
				if (content.charAt(selStart) == ' ') {// 不含数字前的空格
					selStart++;
				}
				
				selEnd = cursorPos + 1;
				breakAfterSpace = false;
				while(selEnd < contentLength
						&& ((content.charAt(selEnd) >= '1' && content.charAt(selEnd) <= '9') || content.charAt(selEnd) == ' ')) {// 向右找数字
					if (content.charAt(selEnd) == ' ') {
						if(breakAfterSpace) {
							break;
						}
						breakAfterSpace = true;
					}
					else {
						breakAfterSpace = false;
					}
					selEnd++;
				}
				selEnd--;
				if (content.charAt(selEnd) == ' ') {// 不含数字后的空格
					selEnd--;
				}
				selectedText = getSelectionText();
				if (isPhoneNumber(selectedText)) {
					highlightRange(0xff00cc00, selStart, selEnd + 1);
					return;
				}
			}
		}
		selStart = 0;
		selEnd = 0;
	}
	
	
	
	
	/**
	 * Speaks the explanation from `GestureThresholds.explainChar` when one exists. Otherwise it
	 * hands the character to the speech service through an intent carrying the
	 * `speakNowWithExplanation` extra.
	 */
	private void speakChar(char ch) {
		String explain = GestureThresholds.explainChar(ch, true, true, true);
		if (explain != null) {
			Config.get().speak(explain);
		}
		else {
			Intent intent = Config.createSpeakIntent();
			intent.putExtra("speakNowWithExplanation", String.valueOf(ch));
			startService(intent);
			GestureThresholds.stopSpeech(mContext);
		}
	}
	
	/**
	 * Any one of three patterns counts: 11 digits starting with 1 followed by 3-9; an optional 3-4
	 * digit area code (parentheses allowed) before 3-4 and 4-5 digit groups joined by an optional
	 * '-' or space; or a bare 5-6 digit number. The patterns are compiled on every call.
	 */
	private boolean isPhoneNumber(String value) {
		Pattern p0 = Pattern.compile("^(1[3-9][0-9])\\d{8}$");
		Matcher m0 = p0.matcher(value);
        Pattern p1 = Pattern.compile( "^(\\(?(\\d{3,4})\\)?[- ]?)?(\\d{3,4})[- ]?(\\d{4,5})$" );
        Matcher m1 = p1.matcher(value);
        Pattern p2 = Pattern.compile( "^\\d{5,6}$" );
        Matcher m2 = p2.matcher(value);
        return m0.matches() || m1.matches() || m2.matches();
	}
	
	private boolean isUrl(String value) {
		Pattern p = Pattern.compile( "^(http://|https://|www\\.)([\\w-]+\\.)+[\\w-]+(/[\\w-./?%#&=+_]*)?$" );
		Matcher m = p.matcher(value);
		if (m.matches()) {
			return true;
		}
		else return false;
	}
	
	private boolean isEmailAddress(String value) {
		Pattern p = Pattern.compile( "^([\\w-])+@([\\w-])+((\\.[\\w-]{2,3}){1,3})$" );
		Matcher m = p.matcher(value);
		if (m.matches()) {
			return true;
		}
		else return false;
	}
	
	private String substringFrom(String text, int startIndex) {
		return (startIndex < 0 || startIndex > text.length()) ? "" : text.substring(startIndex);
	}	

	/**
	 * Runs once from `onCreate` after `initViews`, and sets `contentLength`. It performs the same
	 * detection as `onCursorMoved`, but the unit starts at the cursor and only rightward scans are
	 * made; nothing is spoken, since `onCreate` has already read the whole text.
	 */
	protected void initCursor() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		contentLength = content.length();
		if (contentLength < 1) {
			return;
		}
		final int centerPos = cursorPos;
		highlightRange(0xff00cc00, centerPos, centerPos + 1);
		final char c = content.charAt(cursorPos);
		if (c > ' ' && c < 0x7f) {// 如果是普通西文字符
			int i = cursorPos;

			selStart = cursorPos;
			while (i < contentLength) {
				selEnd = i + 1;
				if (selEnd >= contentLength || content.charAt(selEnd) <= ' '
						|| content.charAt(selEnd) >= 0x7f) {
					break;
				}
				i = selEnd;
			}
			
			do {
				selEnd--;
			} while (selEnd != cursorPos && isPunctuation(content.charAt(selEnd))); // 跳过词尾的标点
			String word = getSelectionText();// 找到了一个单词
			if (isPhoneNumber(word) || isEmailAddress(word) || isUrl(word)) {// 如果是电话号码、邮件地址、网页地址
				// 若当前光标落在电话号码范围内，则自动选中
				highlightRange(0xff00cc00, selStart, selEnd + 1);
			}
			else {
				if (c >= '1' && c <= '9') {// 如果游标点是数字
					selStart = cursorPos;
					boolean breakAfterSpace = false;
					selEnd = cursorPos + 1;
					while (selEnd < contentLength
							&& ((content.charAt(selEnd) >= '1' && content
									.charAt(selEnd) <= '9') || content
									.charAt(selEnd) == ' ')) {// 向右找数字
						if (content.charAt(selEnd) == ' ') {
							if (breakAfterSpace) {
								break;
							}
							breakAfterSpace = true;
						} else {
							breakAfterSpace = false;
						}
						selEnd++;
					}
					selEnd--;
					if (content.charAt(selEnd) == ' ') {// 不含数字后的空格
						selEnd--;
					}
					word = getSelectionText();
					if (isPhoneNumber(word)) {
						highlightRange(0xff00cc00, selStart, selEnd + 1);
					} else {
						selStart = 0;
						selEnd = 0;
					}
				}
				else {
					selStart = 0;
					selEnd = 0;
				}
			}
		}
	}
	
	protected void goBack() {
		Config.get().speakNow("返回");
		ContentDetailView.this.finish();
	}
	
	/**
	 * Reads from the cursor to the end, with marked forms substituted as in `onLineChanged`; an
	 * empty remainder or null content is skipped.
	 */
	protected void speakFromCursor() {
		if (content != null) {
			String remaining = substringFrom(content, cursorPos);
			if (remaining.length() > 0) {
				if (!replaceMap.isEmpty()) {
					String replaced = remaining;
					for(int i = 0; i < remaining.length(); i++) {
						if(replaceMap.containsKey(remaining.charAt(i)) && remaining.indexOf(remaining.charAt(i)) == i) {
							replaced = replaced.replaceAll(remaining.charAt(i) + "", replaceMap.get(remaining.charAt(i)));
						}
					}
					remaining = replaced;
				}
				Config.get().speak(remaining);
			}
		}
	}
	
	/**
	 * Same flow as `appendCopy`, but the text goes to `EffectPlayer.replaceWithCopy`.
	 */
	public void replaceCopy(Context context) {
		selectMark = cursorPos;
		String copyStr = getSelectedText();
		EffectPlayer.replaceWithCopy(copyStr, context);// 复制到剪贴板
		Config.get().speak("已复制:" + GestureThresholds.shorten(copyStr) + " 共" + copyStr.length() + "个字符");
		selectAnchor = -1;
		selectMark = -1;
		final int cursorPos = this.cursorPos;
		highlightRange(0xff00cc00, cursorPos, cursorPos + 1);
	}
	
	public void replaceCopyNumber(Context context){
		String copyStr = getSelectionText();
		EffectPlayer.replaceWithCopy(copyStr, context);// 复制到剪贴板
		Config.get().speak("已复制:" + GestureThresholds.shorten(copyStr) + " 共" + copyStr.length() + "个字符");
		selectAnchor = -1;
		selectMark = -1;
		highlightRange(0xff00cc00, cursorPos, cursorPos + 1);
	}
	
	public void openInBrowser(Context context) {
		final String selectedText = getSelectionText();
		Intent intent = new Intent("android.intent.action.VIEW",
				Uri.parse(selectedText));
		startActivity(Intent.createChooser(intent, "请选择浏览应用"));
	}
	
	/**
	 * The `message/rfc822` type with a one-element `EXTRA_EMAIL` array pre-fills the detected
	 * address as the recipient.
	 */
	public void sendEmail(Context context){
		String selectedText = getSelectionText();
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_EMAIL, new String[]{selectedText});
		startActivity(Intent.createChooser(intent, "请选择邮件应用"));
	}
	
	public void sendSms(final Context context) {
		final String selectedText = getSelectionText();
		GestureThresholds.sendTextMessage(context, selectedText);
	}
	
	/**
	 * Events claimed by `commonMotionEventHandled` are consumed first. On finger up, the
	 * recognized gesture selects the action. Code 261 counts taps: the first schedules a character
	 * read 500 ms later, and a second within that time cancels it and reads the unit or the anchor
	 * range instead. Code 266 must arrive twice within 1000 ms to open the link menu, since the
	 * delayed message only acts as a timer. Every path returns true, so the view consumes all
	 * touches.
	 */
	final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {//触屏操作
			if(commonMotionEventHandled(event)) {
				return true;
			}
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				gestureHandler.cancelSelectTimer();
				addForGesture(event, true);
				int gesture = GestureThresholds.recognize(points, point2s);
				if (gesture == 258) {
					goBack();
				} else if (gesture == 257) {
					speakFromCursor();//从当前位置开始朗读
				} else if(gesture == 261) {//读当前字符或选定内容
					if (tapCount == 0 && !longPressFired) {
						gestureHandler.scheduleSpeak();
						++tapCount;
					} else {
						if (tapCount >= 1) {
							gestureHandler.cancelSpeakTimer();
							tapCount = 0;
							if (selectAnchor == -1) {	
								if (selEnd - selStart > 0) { //朗读当前选中单元
									Config.get().speak(getSelectionText());
								} else { //未进行选中
									Config.get().speak("您没有选择任何内容");
								}
							} else {
								String text = substringRange(content, Math.min(selectAnchor, cursorPos), Math.max(selectAnchor, cursorPos) + 1);
								if (!replaceMap.isEmpty()) {
									String replaced = text;
									for(int i = 0; i < text.length(); i++) {
										if(replaceMap.containsKey(text.charAt(i)) && text.indexOf(text.charAt(i)) == i) {
											replaced = replaced.replaceAll(text.charAt(i) + "", replaceMap.get(text.charAt(i)));
										}
									}
									text = replaced;
								}
								Config.get().speak("您已选中:" + text);
							}
						}
					}
				} else if (gesture == 266) {//呈现相关操作事件清单
					if (gestureHandler.hasMessages(gesture)) {
						showLinkMenu();
					}
					else {
						gestureHandler.sendEmptyMessageDelayed(gesture, 1000);
					}
				} 
				// These per-touch flags are reset here so the next touch starts unlocked, with the
				// edge hints armed and a long press able to fire again.
				horizontalMoved = false;
				verticalMoved = false;
                endHintPending = true;
                edgeSpeakPending = true;
                longPressFired = false;
				break;
			case MotionEvent.ACTION_DOWN:
				prepareForGesture(event);
				downX = (int) event.getX();
				downY = (int) event.getY();
				// Starts the 1000 ms long-press timer; moving 2 px or more from the first recorded
				// point cancels it.
				gestureHandler.scheduleSelect();
				break;
			case MotionEvent.ACTION_MOVE:
				addForGesture(event, false);
				moveX = (int) event.getX();
				moveY = (int) event.getY();
	            	int g = GestureThresholds.recognize(points, point2s);
					if(Math.abs(points.get(0).getX() - moveX) >= 2 || Math.abs(points.get(0).getY() - moveY) >= 2){
						gestureHandler.cancelSelectTimer();
					}
					// Gesture 267 opens the action menu at most once per touch, guarded by
					// `longPressFired`, which the timer path also sets.
					if (g == 267) {
						if (longPressFired) {
							break;
						}
						else {
							longPressFired = true;
							if (g == 267) {
								showActionMenu();
							}
						}
					}
					// A drag counts only once it exceeds 50 px along its dominant axis. The first
					// axis taken locks out the other until finger up.
					if (Math.abs(moveY - downY) < Math.abs(moveX - downX)
							&& Math.abs(moveX - downX) > 50) {// 横向拖动
						if (verticalMoved) {
							break;
						}
						horizontalMoved = true;
						// Integer division truncates toward zero: dx 60 gives delta 0, and so the
						// -1 "no move" result; dx 90 gives 1; dx -90 gives -1. After a step,
						// `downX` moves to the current point so the next step is measured from
						// there.
						final int newCursorPos = moveCursor((moveX - downX) / 80);
						if (newCursorPos == -1) {// 如果未移动
						} else if (newCursorPos == cursorPos) {// 如果光标已动但未移动到新位置
						} else {
							cursorPos = newCursorPos;// 实际移动光标
							onCursorMoved();
							downX = moveX;
						}
					} else if (Math.abs(moveY - downY) > Math.abs(moveX - downX)
							&& Math.abs(moveY - downY) > 50) {
						if (horizontalMoved) {
							break;
						}
						verticalMoved = true;
						final int newLineIndex = moveLine((moveY - downY) / 80);
						if (newLineIndex == -1) {// 如果行未移
						} else if (newLineIndex == lineIndex) {// 如果行已动但未移动到新行
						} else {
							cursorPos = offsetForLine(newLineIndex);
							lineIndex = newLineIndex;
							onLineChanged();
							downY = moveY;
						}
					}
				if (selectAnchor != -1) {
					final int leftPos = Math.min(selectAnchor, cursorPos);
					final int rightPos = Math.max(selectAnchor, cursorPos);
					if (selectAnchor == cursorPos && selEnd - selStart > 0) {
						highlightRange(0xffff0000, selStart, selEnd + 1);
					} 
					else {
						highlightRange(0xffff0000, leftPos, rightPos + 1);
					}
				}
				break;
			}
			return true;//当触屏事件在本View上发生时，总是处理之并清扫掉
        }
	};

	/**
	 * Inclusive end of the detected unit; together with `selStart`, 0/0 means no unit.
	 */
	private int selEnd;
	
	private int selStart;

	private boolean quitOnLeave = false;

	private boolean verticalMoved = false;

	private boolean horizontalMoved = false;

	/**
	 * Lets `moveCursor` speak its edge hint once until re-armed.
	 */
	private boolean endHintPending = true;

	/**
	 * Lets `moveLine` jump to and speak the edge line once until re-armed.
	 */
	private boolean edgeSpeakPending = true;

	private boolean longPressFired = false;

	/**
	 * Layout line of the cursor; only the up/down key and vertical drag paths update it.
	 */
	private int lineIndex = 0;

	private int tapCount = 0;

	/**
	 * Reference point of the current drag, advanced after each step that moves.
	 */
	private int downX;

	private int downY;

	/**
	 * Starts true, so the first step right from index 0 re-announces index 0 instead of skipping
	 * it.
	 */
	private boolean pendingRightSkip = true;

	private boolean pendingLeftSkip = false;
	
	/**
	 * Start of a copy selection, or -1 when there is none; set by `showActionMenu` and
	 * `startSelection`.
	 */
	private int selectAnchor = -1;

	/**
	 * Set only in `replaceCopy`/`appendCopy`, just before the range is read, and cleared right
	 * after.
	 */
	private int selectMark = -1;
	
	/**
	 * Created with the activity, so messages are handled on the thread that built it.
	 */
	private GestureHandler gestureHandler = new GestureHandler();
	
	/**
	 * Registers the phone receiver, reads the extras, and strips markers of the form `[=` + 1-6
	 * letters + a digit 1-4 + `]`. Empty content is announced and the activity finishes. Otherwise
	 * it speaks the raw text with its length, collects replacements, wires the key listener, and
	 * then calls `initViews` followed by `initCursor`, because `initCursor` highlights text that
	 * `initViews` has just set.
	 */
	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.content_detail_view);
		IntentFilter filter = new IntentFilter();
		phoneReceiver = new PhoneStateReceiver();
		filter.addAction("android.intent.action.PHONE_STATE");
		filter.addAction("android.intent.action.NEW_OUTGOING_CALL");
		registerReceiver(phoneReceiver, filter);
		Intent intent = getIntent();
		mEnterString = intent.getStringExtra("EnterString");
		mContextHelpString = (mEnterString == null ? getString(StringResIds.contentdetailview_w) : mEnterString) + getString(StringResIds.content_detail_view_help);
		if(mEnterString != null) {
			Config.get().speakNow(mEnterString);
		}
		quitOnLeave = intent.getBooleanExtra("QuitOnUserHintLeave", false);
		contentDetail = intent.getStringExtra("ContentDetail");					
        content = contentDetail.replaceAll("\\[=[A-Za-z]{1,6}[1-4]\\]", "");	
        if (content == null || content.length() <= 0) {
        	Config.get().speak(getString(StringResIds.empty_content));
        	this.finish();
        	return;
        }
        else {
			Config.get().speak(contentDetail + ",共" + content.length() + "个字符");
			collectReplacements(contentDetail);
			layout = (LinearLayout) findViewById(ViewIds.linearlayout);
			layout.setOnKeyListener(keyListener);
			layout.setFocusable(true);
			layout.setFocusableInTouchMode(true);
			textView = (ContentTextView) findViewById(ViewIds.text);
			initViews();// 初始化TextView
			initCursor();
        }
	}

	private int longPressCount = 0;

	private boolean longPressed = false;
	
	/**
	 * ASCII punctuation only; used to trim word edges in the unit scans.
	 */
	public boolean isPunctuation(char ch) {
    	String punctuationStr = "!\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~";
    	return punctuationStr.indexOf(ch) >= 0;
    }
	
	/**
	 * Each CJK character in U+4E00-U+9FA5 that is directly followed by a marker maps to that
	 * character plus its marker. For a repeated character, the last match wins because `put`
	 * overwrites.
	 */
	private void collectReplacements(final String contentDetail) {
		Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]\\[=[A-Za-z]{1,6}[1-4]\\]");
		Matcher matcher = pattern.matcher(contentDetail);
		while (matcher.find()) {
			String replaced = matcher.group();
			replaceMap.put(replaced.charAt(0), replaced);
		}
	}
	
	/**
	 * Shows the items in a full-screen dialog list styled by the current list theme. A click
	 * dispatches on `cmdStrId` and then dismisses the dialog. Id 13 copies the whole
	 * marker-stripped `content`.
	 */
	private void showMenu(final List<MenuItem> items) {
		Config.get().speak("快捷操作列表");
		final Dialog dialog = new Dialog(ContentDetailView.this,
				android.R.style.Theme_NoTitleBar_Fullscreen);
		dialog.setContentView(LayoutIds.list);
        CommonGestureListView list = (CommonGestureListView) dialog.findViewById(ViewIds.list);
		int listTheme = ListTouchFormActivity.getListTheme(this);
		if (listTheme == ListTouchFormActivity.LISTTOUCHFORMTHEME_1)
		{
			list.setBackgroundResource(ColorIds.common_list_bg);
			list.setDivider(getResources().getDrawable(ColorIds.common_list_divider));
			list.setDividerHeight(1);

		}
		else if (listTheme == ListTouchFormActivity.LISTTOUCHFORMTHEME_2)
		{
			list.setBackgroundResource(ColorIds.common_list_bg_2);
			list.setDivider(getResources().getDrawable(ColorIds.common_list_divider_2));
			list.setDividerHeight(1);
		}
		list.setExtendsTouchFormActivity(false);
		list.setItemsData(items);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> parent, final View view, final int position,
									final long id) {
				final MenuItem menuItem = items.get(position);
				switch (menuItem.cmdStrId) {
				case 3:
					cancelMenu(mContext);
					break;
				case 6:
					startSelection(mContext);
					break;
				case 10:
					clearStartPoint(mContext);
					break;
				case 2:
					clearSelection(mContext);
					break;
				case 13:
					EffectPlayer.replaceWithCopy(content, ContentDetailView.this);
					Config.get().speak("已复制");
					break;
				case 1:
					appendCopy(mContext);
					break;
				case 0:
					replaceCopy(mContext);
					break;
				case 5:
					appendCopyNumber(mContext);
					break;
				case 4:
					replaceCopyNumber(mContext);
					break;
				case 7:
					callNumber(mContext);
					break;
				case 11:
					sendSms(mContext);
					break;
				case 8:
					sendEmail(mContext);
					break;
				case 9:
					openInBrowser(mContext);
					break;
				case 12: {
					final String cmdStr = menuItem.cmdStr;
					Intent intent;
					// For tel: links the number goes to `GestureThresholds.dialNumber` when the
					// named package is installed, otherwise to an `ACTION_DIAL` intent. Other
					// links open in the named package if it is installed, otherwise through a
					// chooser.
					if (cmdStr.startsWith("tel:")) {
						String phoneNum = menuItem.getItem();
						if (GestureThresholds.isAppInstalled(mContext, "com.elvator.phonepackage")) {
							GestureThresholds.dialNumber(mContext, phoneNum);
							break;
						}
						intent = new Intent(Intent.ACTION_DIAL);
						intent.setData(Uri.parse(cmdStr));
					} else {
						intent = new Intent("android.intent.action.VIEW",
								Uri.parse(cmdStr));
						if (!GestureThresholds.isAppInstalled(mContext, "com.elvator.browser")) {
							intent = Intent.createChooser(intent, "请选择浏览应用");
						} else {
							intent.setPackage("com.elvator.browser");
						}
					}
					startActivity(intent);
					break;
				}
				default:
					break;
				}
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * With no anchor, the cursor becomes the anchor. A detected unit then picks the phone menu,
	 * else the email menu, else the web menu; with no unit, the anchor is only highlighted red and
	 * announced, and no menu is shown. With an anchor already set, the selection menu appears. The
	 * anchor stays set behind the unit menus, which is why their id 10 calls `clearStartPoint`.
	 */
	private void showActionMenu() {
		GestureThresholds.stopSpeech(mContext);
		EffectPlayer.play(EffectPlayer.EffectType.EFFECT_TYPE_LINE_SWITCH);
		List<MenuItem> menu = null;
		if (selectAnchor == -1) {// 未设为选择起点
			final int centerPos = cursorPos;
			selectAnchor = centerPos;//设为起点
			if (selEnd - selStart > 0) { //已选中
				String selectedStr = getSelectionText();
				if(isPhoneNumber(selectedStr)) {
					menu = phoneMenu ;
				}
				else if(isEmailAddress(selectedStr)) {
					menu = emailMenu;
				}
				else {
					menu = webMenu;
				}
			}
			else {
				highlightRange(0xffff0000, centerPos, centerPos + 1);// 突出选中起始点
				Config.get().speak("设为复制起始点");
				return;
			}
		}
		else {
			menu = selectMenu; //选中终点
		}
		showMenu(menu);
	}
	
	/**
	 * Builds id-12 items from the autolinked spans, skipping mailto: links. Each item is spoken
	 * without its tel: prefix.
	 */
	private void showLinkMenu() {
		final URLSpan[] urls = textView.getUrls();
		final List<MenuItem> menu = new ArrayList<MenuItem>();
		if(urls != null)
		{
			for (URLSpan url : urls) {
				String str = url.getURL();
				if(!str.startsWith("mailto:"))
				{
					menu.add(new MenuItem(12, str) {

						@Override
						protected String getItem() {
							return cmdStr.replaceFirst("((tel)|(mailto)):", "");
						}

						@Override
						protected String getSpeakString() {
							return getItem();
						}
						
					});
				}
			}
		}
		if (menu.isEmpty()) {
			Config.get().speak("没有找到链接或电话号码");
		} else {
			showMenu(menu);
		}
	}
	
	/**
	 * Message 1 is the delayed single-tap read (500 ms) and message 2 the long-press menu (1000
	 * ms). Other message ids, such as the 266 gesture timer, are ignored here.
	 */
	@SuppressLint("HandlerLeak")
	class GestureHandler extends Handler {
		
		public void cancelSelectTimer() {
			removeMessages(2);
		}
		
		public void cancelSpeakTimer() {
			removeMessages(1);
		}
		
		public void scheduleSelect() {
			sendMessageDelayed(obtainMessage(2), 1000);
		}
		
		public void scheduleSpeak() {
			sendMessageDelayed(obtainMessage(1), 500);
		}
		
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what) {
				case 1:
					tapCount = 0;
					speakChar(content.charAt(cursorPos));
					break;
				case 2:
					if (longPressFired){
						return;
					}
					longPressFired = true;
					showActionMenu();
					break;
			}
		}		
	}
	
	private PhoneStateReceiver phoneReceiver = null;
	
	/**
	 * Stops speech on an outgoing call or when the phone state's `state` extra is ringing.
	 */
	private class PhoneStateReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle bundle = intent.getExtras();
			String action = intent.getAction();
			if (action == null) {
				return;
			}
			else if (action.equals("android.intent.action.NEW_OUTGOING_CALL")) {
				Config.get().stop();
			}
			else if (action.equals("android.intent.action.PHONE_STATE")) {
				String phoneState = bundle.getString("state");
				if (phoneState != null && phoneState.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
					Config.get().stop();
				}
			} 
		}
		
	}
	
	/**
	 * Pairs with the `registerReceiver` call in `onCreate`.
	 */
	@Override
	protected void onDestroy() {
		unregisterReceiver(phoneReceiver);
		super.onDestroy();
	}

	/**
	 * Drops pending tap and long-press timers so neither fires after the activity is paused.
	 */
	@Override
	protected void onPause() {
		gestureHandler.cancelSelectTimer();
		gestureHandler.cancelSpeakTimer();
		super.onPause();
	}	
	
	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		if(quitOnLeave)
		{
			finish();
		}	
	}
	
	/**
	 * Marks the cursor as the selection start without opening a menu.
	 */
	public void startSelection(final Context context) {
		final int cursorPos = this.cursorPos;
		selectAnchor = cursorPos;
		highlightRange(0xffff0000, cursorPos, cursorPos + 1);
	}

}
