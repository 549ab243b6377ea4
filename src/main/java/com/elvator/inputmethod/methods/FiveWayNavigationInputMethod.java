/*
 * Turns a nine-way touch area and the digit codes '1' to '9' into caret movement, selection,
 * deletion and system keys for the focused editor, and speaks each step. During a touch, onTouch
 * maps the drag direction to a digit and announces it through promptOnKey. On release it passes
 * the last announced digit to actionOnKey, which dispatches by digit. Caret moves go through the
 * InputConnection, either as synthesized arrow key presses or, for one host package, as direct
 * setSelection calls. State shared across calls lives in statics: BaseInputMethod.copyStartPos and
 * copyEndPos (selection mode when copyStartPos is not -1), reachEndAlready and mLastPromptedKey.
 */
package com.elvator.inputmethod.methods;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;

import com.elvator.common.Util;
import com.elvator.common.tts.MainVoiceScene;
import com.elvator.inputmethod.DrawView;
import com.elvator.inputmethod.EmotionSelector;
import com.elvator.inputmethod.KeyHandler;
import com.elvator.inputmethod.KeyboardManager;
import com.elvator.inputmethod.SoftKeyboard;
import com.elvator.inputmethod.common.IMSessionManager;
import com.elvator.inputmethod.common.IMUtil;
import com.elvator.inputmethod.umeng.UmengManager;

/**
 * 移动光标模式
 */
public class FiveWayNavigationInputMethod extends BaseInputMethod {
	public FiveWayNavigationInputMethod(Context context, SoftKeyboard softKeyboard, KeyboardManager keyboardManager) {
		super(context, softKeyboard, keyboardManager);
	}

	/**
	 * 到达结尾
	 */
	public static boolean reachEndAlready = false;

	static final boolean showEmptyKey = false;
	
	/**
	 * Spoken labels indexed by digit minus '1', used by promptOnKey when the fixed assistant
	 * layout is active and the JustShow24568Key setting is on; only the entries for 2, 4, 5, 6 and
	 * 8 are non-empty.
	 */
	public static final String[] promptContentsForFixedMode = new String[] {
		"", "移动光标到行首", "", "光标前移", "播报内容", "光标后移", "", "移动光标到行尾", "",		
	};
	/**
	 * Full spoken labels, also indexed by digit minus '1', so '1' reads index 0 and '9' reads
	 * index 8; the order matches keyEventCode.
	 */
	public static final String[] promptContents = new String[] {
		"返回上一界面", "移动光标到行首", "删除", "光标前移", "播报已输入的内容", "光标后移",
		"返回点明桌面", "移动光标到行尾", "帮助"
	};

	/**
	 * 记录上一个播报的字符
	 */
	private static char mLastPromptedKey = 0;

	/**
	 * 生成按键代码
	 * 
	 * 4 返回上一界面
	 * 
	 * 19 移动光标到行首（按上）
	 * 
	 * 67 删除字符 or 向前删除字符
	 * 
	 * 21 光标前移 （按左）
	 * 
	 * 23 确认 
	 * 
	 * 22 光标后移 （按右）
	 * 
	 * 3 HOME
	 * 
	 * 20 移动光标到行尾（按下）
	 * 
	 * 82 MENU
	 */
	public static int[] keyEventCode = new int[] { 4, 19, 67, 21, 23, 22, 3, 20,
			82 };

	/**
	 * 播报光标位置的文字
	 */
	public static void reportCurrentChar(SoftKeyboard ime) {
		// In selection mode the spoken character is picked from the whole extracted text rather
		// than from the caret, because the moving end of the selection is tracked in copyEndPos.
		InputConnection currentInputConnection = ime.getCurrentInputConnection();
		if (currentInputConnection == null) {
			return;
		}

		if (BaseInputMethod.copyStartPos != -1) {
			ExtractedText extractedText = currentInputConnection.getExtractedText(new ExtractedTextRequest(), 0);
			String curContent = "";

			if (extractedText != null) {
				curContent = extractedText.text.toString();
			}

			if (curContent.length() == 0) {
				IMSessionManager.getInstance().speakNow( "内容为空");
				return;
			}
			// The index depends on which side of the anchor the end lies: with copyStartPos 3 and
			// copyEndPos 5 it reads index 4, the last selected character; with copyEndPos 1 it
			// reads index 1; Math.max keeps copyEndPos 0 at index 0.
			char lastChar = curContent.charAt(Math.max(0, copyEndPos < copyStartPos ? copyEndPos : copyEndPos - 1));
			IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText, IMUtil.getSymbolDetailedExplanation(lastChar));
		} else {
			// Outside selection mode only the single character before the caret is read; an empty
			// result means the caret is at the start, and null is reported as empty content.
			CharSequence charSeq= currentInputConnection.getTextBeforeCursor(1, 0);
			if (charSeq != null) {
				if (charSeq.length() == 1) {
					char curChar = charSeq.charAt(0);
					IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText, IMUtil.getSymbolDetailedExplanation(curChar));
				} else {
					IMSessionManager.getInstance().speakNow( "在行首");
				}
			} else {
				IMSessionManager.getInstance().speakNow( "内容为空");
			}
		}
	}

	/**
	 * 按下外设按键
	 * 
	 * @param keyCode
	 * @param ime
	 */
	public static void actionOnKey(int keyCode, SoftKeyboard ime) {
		// Delegates with bDoubleClickAction false, so a move past the end never dismisses the
		// keyboard from this entry point, and the dismissal result is discarded.
		actionOnKey(keyCode, ime, false);
	}

	/**
	 * Moves the caret one unit left (bBackWard true) or right using arrow key presses only, and
	 * treats a recognized emotion code as one unit; returns false without moving when nothing lies
	 * on that side, true otherwise.
	 */
	public static boolean moveCursorForLongPress(SoftKeyboard ime, InputConnection ic, boolean bBackWard) {
		boolean alreadyProcessed = false;

		if (bBackWard) {
			// Only the last 20 characters are examined, so an emotion code must fit within that
			// window to be recognized.
			CharSequence tmp = ic.getTextBeforeCursor(20, 0);
			if (tmp == null || tmp.length() == 0) {
				IMSessionManager.getInstance().speakNow("已到开头");
				return false;
			}
			
			EmotionSelector.Emotion emotion = EmotionSelector.getEmotionByCharSequenceBefore(tmp);
			if (emotion != null) {
				alreadyProcessed = true;
				
				if (emotion.getType() == EmotionSelector.EmotionType.QQEmotion) {
					// One emotion type is stepped over with a single left press, any other with
					// one press per code character; for example, a code of length 3 gives three
					// presses.
					KeyHandler.keyDownUp(ime, keyEventCode[3]);
				} else {
					for (int i = emotion.getCodeLen(); i > 0; i--) {
						KeyHandler.keyDownUp(ime, keyEventCode[3]);
					}
				}
				// tmp is trimmed to what will lie before the new caret, so the announcement that
				// follows names the character or emotion the caret now sits after, not the one it
				// crossed.
				tmp = tmp.subSequence(0, tmp.length() - emotion.getCodeLen());
			} else {
				tmp = tmp.subSequence(0, tmp.length() - 1);
			}
			if (tmp != null && tmp.length() > 0) {
				EmotionSelector.Emotion previousEmotion = EmotionSelector.getEmotionByCharSequenceBefore(tmp);
				if (previousEmotion != null) {
					IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText, previousEmotion.getDesc());
				} else {
					char lastChar = tmp.charAt(tmp.length() - 1);
					IMSessionManager.getInstance().speakNow(
							MainVoiceScene.EditText, IMUtil.getSymbolDetailedExplanationForMoveCursor(lastChar));
				}
			}

			if (!alreadyProcessed) { // 如果不是表情符号，要按键
				KeyHandler.keyDownUp(ime, keyEventCode[3]);
			}
		} else {
			CharSequence tmp = ic.getTextAfterCursor(20, 0);
			if (tmp == null || tmp.length() == 0) {
				IMSessionManager.getInstance().speakNow("已到末尾");
				return false;
			}
			
			// Going right, the item being crossed is announced instead, before the key presses are
			// sent.
			EmotionSelector.Emotion emotion = EmotionSelector.getEmotionByCharSequenceAfter(tmp, 0);
			if (emotion != null) {
				// 表情符号
				IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText, emotion.getDesc());
				if (emotion.getType() == EmotionSelector.EmotionType.QQEmotion) {
					KeyHandler.keyDownUp(ime, keyEventCode[5]);
				} else {
					for (int i = emotion.getCodeLen(); i > 0; i--) {
						KeyHandler.keyDownUp(ime, keyEventCode[5]);
					}
				}
				
				alreadyProcessed = true;
			} else {
				char lastChar = tmp.charAt(0);
				IMSessionManager.getInstance().speakNow(
						MainVoiceScene.EditText, IMUtil.getSymbolDetailedExplanationForMoveCursor(lastChar));
			}

			if (!alreadyProcessed) { // 如果不是表情符号，要按键
				KeyHandler.keyDownUp(ime, keyEventCode[5]);
			}
		}

		return true;
	}

	/**
	 * 光标前移。在QQ中且无选区时直接设置光标位置，否则模拟方向键。
	 */
	private static void moveCursorForward(SoftKeyboard curInputMethod, InputConnection ic) {
		// Moves the caret one unit toward the start of the text (keyEventCode[3], or a lower
		// index); with no text before the caret it only speaks and returns.
		CharSequence tmp = ic.getTextBeforeCursor(20, 0);
		if (tmp == null || tmp.length() == 0) {
			IMSessionManager.getInstance().speakNow("已到开头");
			return ;
		}
		
		// For one specific host package the caret is set by index instead of by key presses, but
		// only when the selection is collapsed; otherwise absolute_selectionStart stays -1, which
		// selects the key-press path.
		boolean isQQ = TextUtils.equals("com.tencent.mobileqq", 
				IMSessionManager.getInstance().getCurrentPackageName());

		ExtractedText extractedText = null;
		int absolute_selectionStart = -1;
		if (isQQ) {
			if ((extractedText = ic.getExtractedText(new ExtractedTextRequest(), 0)).selectionStart == extractedText.selectionEnd) {
				absolute_selectionStart = extractedText.selectionEnd;
			}
		}
		
		boolean alreadyProcessed = false;

		// Worked case: in that package with the caret at 10 after an emotion code of length 3,
		// either emotion type lowers the index to 7, alreadyProcessed stays false, and
		// setSelection(7, 7) runs at the end; in any other package the presses are sent here and
		// alreadyProcessed becomes true, so no further press follows.
		EmotionSelector.Emotion emotion = EmotionSelector.getEmotionByCharSequenceBefore(tmp);
		if (emotion != null) {
			if (emotion.getType() == EmotionSelector.EmotionType.QQEmotion) {
				if (isQQ && absolute_selectionStart != -1) {
					absolute_selectionStart -= emotion.getCodeLen();
				} else {
					KeyHandler.keyDownUp(curInputMethod, keyEventCode[3]);
				}
			} else {
				for (int i = emotion.getCodeLen(); i > 0; i--) {
					if (isQQ && absolute_selectionStart != -1) {
						absolute_selectionStart--;
					} else {
						KeyHandler.keyDownUp(curInputMethod, keyEventCode[3]);
					}
				}
			}
			// 已通过按键移动过光标时不再处理
			alreadyProcessed = absolute_selectionStart == -1;
			tmp = tmp.subSequence(0, tmp.length() - emotion.getCodeLen());
		} else {
			// A plain character lowers the index by one in index mode; in key mode nothing happens
			// here, and the single left press is sent at the end.
			if (isQQ && absolute_selectionStart != -1) {
				absolute_selectionStart--;
				alreadyProcessed = false;
			}
			tmp = tmp.subSequence(0, tmp.length() - 1);
		}
		
		// Announces what now precedes the new caret, checking first for an emotion ending there;
		// if the crossed unit filled the whole window, it says the start has been reached.
		if (tmp != null && tmp.length() > 0) {
			emotion = EmotionSelector.getEmotionByCharSequenceBefore(tmp);
			if (emotion != null) {
				IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText, emotion.getDesc());
			} else {
				char lastChar = tmp.charAt(tmp.length() - 1);
				IMSessionManager.getInstance().speakNow(
						MainVoiceScene.EditText, IMUtil.getSymbolDetailedExplanationForMoveCursor(lastChar));
			}
		} else {
			IMSessionManager.getInstance().speakNow("到开头");
		}

		if (!alreadyProcessed) { // 如果不是表情符号，要按键
			// An index of 0 or more means the collapsed-selection path; passing the same value
			// twice keeps the caret collapsed.
			if (absolute_selectionStart >= 0) {
				ic.setSelection(absolute_selectionStart, absolute_selectionStart);
			} else {
				KeyHandler.keyDownUp(curInputMethod, keyEventCode[3]);
			}
		}
	}

	/**
	 * 光标后移。在QQ中且无选区时直接设置光标位置，否则模拟方向键。
	 * @return 是否已收起键盘
	 */
	private static boolean moveCursorBackward(SoftKeyboard curInputMethod,	InputConnection ic, boolean bCheckDismiss) {
		// Moves the caret one unit toward the end of the text; returns true only when the keyboard
		// was dismissed.
		CharSequence tmp = ic.getTextAfterCursor(20, 0);
		if (tmp == null || tmp.length() == 0) {
			// At the end of the text, a first move only sets reachEndAlready and speaks the
			// length. A second move, when bCheckDismiss is set and the app is outside
			// com.elvator., dismisses the keyboard and returns true.
			if (reachEndAlready && bCheckDismiss) {
				String currentPackageName = IMSessionManager.getInstance().getCurrentPackageName();
				if (currentPackageName != null && !currentPackageName.startsWith("com.elvator.")) {
					KeyboardManager.getInstance().dismissPopupWindow();
					return true;
				}
			} 
			
			// A rightward move that finds text after the caret clears this flag again, so
			// dismissal needs two end-of-text moves with no such move between them.
			reachEndAlready = true;
			String lengthTips = "已到末尾";
			
			// The spoken tip adds the total character count, so 12 characters of content gives the
			// end message followed by a count of 12; empty content keeps only the end message.
			ExtractedText extractedText = ic.getExtractedText(new ExtractedTextRequest(), 0);
			if (extractedText != null) {
				String content = extractedText.text
						.toString();
				if (content.length() > 0) {
					lengthTips += "，共" + content.length() + "个字符";
				}
			}
			IMSessionManager.getInstance().speakNow(lengthTips);
		} else {
			// Uses the same index-or-key choice as moveCursorForward, but the index grows: at
			// caret 4 in that package, with a following emotion code of length 2, the index
			// becomes 6 and setSelection(6, 6) runs.
			boolean isQQ = TextUtils.equals("com.tencent.mobileqq", 
					IMSessionManager.getInstance().getCurrentPackageName());

			ExtractedText extractedText = null;
			int absolute_selectionStart = -1;
			if (isQQ) {
				if ((extractedText = ic.getExtractedText(new ExtractedTextRequest(), 0)).selectionStart == extractedText.selectionEnd) {
					absolute_selectionStart = extractedText.selectionEnd;
				}
			}
			
			reachEndAlready = false;

			boolean alreadyProcessed = false;

			EmotionSelector.Emotion emotion = EmotionSelector.getEmotionByCharSequenceAfter(tmp, 0);
			if (emotion != null) {
				// 表情符号
				IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText, emotion.getDesc());
				if (emotion.getType() == EmotionSelector.EmotionType.QQEmotion) {
					if (isQQ && absolute_selectionStart != -1) {
						absolute_selectionStart += emotion.getCodeLen();
					} else {
						KeyHandler.keyDownUp(curInputMethod, keyEventCode[5]);
					}
				} else {
					for (int i = emotion.getCodeLen(); i > 0; i--) {
						if (isQQ && absolute_selectionStart != -1) {
							absolute_selectionStart++;
						} else {
							KeyHandler.keyDownUp(curInputMethod, keyEventCode[5]);
						}
					}
				}
				// 已通过按键移动过光标时不再处理
				alreadyProcessed = absolute_selectionStart == -1;
			} else {
				if (isQQ && absolute_selectionStart != -1) {
					absolute_selectionStart++;
					alreadyProcessed = false;
				}
				// The plain character announced here is the one the caret is about to cross.
				char lastChar = tmp.charAt(0);
				IMSessionManager.getInstance().speakNow(
						MainVoiceScene.EditText, IMUtil.getSymbolDetailedExplanationForMoveCursor(lastChar));
			} 
			
			if (!alreadyProcessed) { // 如果不是表情符号，要按键
				if (absolute_selectionStart >= 0) {
					ic.setSelection(absolute_selectionStart, absolute_selectionStart);
				} else {
					KeyHandler.keyDownUp(curInputMethod, keyEventCode[5]);
				}
			}
		}

		return false;
	}

	/**
	 * Returns true only when a rightward move at the end of the text dismissed the keyboard, which
	 * needs bDoubleClickAction true.
	 */
	public static boolean actionOnKey(int keyCode, SoftKeyboard curInputMethod, boolean bDoubleClickAction) {
		boolean bKeyboardDismissed = false;

		// Codes 49 to 57 are the chars '1' to '9'; any other code, including the '\b' that onTouch
		// may pass, does nothing and returns false.
		if (keyCode >= 49 && keyCode <= 57) {
			KeyboardManager keyboardManager = KeyboardManager.getInstance();
			if (keyboardManager == null) {
				return bKeyboardDismissed;
			}
			// An input type of 0 disables every editing branch; only '7', '1' and '9' still act.
			int inputType = keyboardManager.getInputType();

			// '7' launches the home screen as a new task.
			if (keyCode == 55) {
				Intent startMain = new Intent(Intent.ACTION_MAIN);
				startMain.addCategory(Intent.CATEGORY_HOME);
				startMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				curInputMethod.startActivity(startMain);
			} else if (keyCode == 50 || keyCode == 56) {
				InputConnection ic = curInputMethod.getCurrentInputConnection();
				if (ic != null && inputType != 0) {
					// '2' jumps to the start; in selection mode the end moves to 0, so the
					// selection spans from 0 to the anchor copyStartPos.
					if (keyCode == 50) {
						if (BaseInputMethod.copyStartPos != -1) {	//选中模式
							ic.setSelection(0, BaseInputMethod.copyStartPos);
							BaseInputMethod.copyEndPos = 0;
						} else {
							ic.setSelection(0, 0);
						}

						IMSessionManager.getInstance().speakNow("到开头");
					} else { // '8'
						ExtractedText extractedText = ic.getExtractedText(new ExtractedTextRequest(), 0);
						if (extractedText != null) {
							int length = extractedText.text.length();
							if (length > 0) {
								// '8' jumps to the end; in selection mode copyEndPos becomes the
								// text length, so a length of 10 with anchor 3 selects from 2 to
								// 10, because the anchor side uses copyStartPos minus one.
								if (BaseInputMethod.copyStartPos != -1) {
									BaseInputMethod.copyEndPos = length;

									if (BaseInputMethod.copyEndPos < BaseInputMethod.copyStartPos) { // 末尾 < 开头
										ic.setSelection(BaseInputMethod.copyEndPos, BaseInputMethod.copyStartPos);
									} else {
										ic.setSelection(Math.max(0, BaseInputMethod.copyStartPos - 1), BaseInputMethod.copyEndPos);
									}
								} else {
									ic.setSelection(length, length);
								}

								IMSessionManager.getInstance().speakNow("到末尾");
							} else {
								IMSessionManager.getInstance().speakNow("没有内容");
							}
						}
					}
				}
				
				UmengManager.getInstance().onActionOnKey(curInputMethod, keyCode);
			} else if (keyCode == 52 || keyCode == 54) {
				InputConnection ic = curInputMethod.getCurrentInputConnection();
				if (ic != null && inputType != 0) {
					// In selection mode '4' and '6' step only copyEndPos, never the anchor, and
					// then reapply the selection below.
					if (BaseInputMethod.copyStartPos != -1) {	//选中模式
						ExtractedText extractedText = ic
								.getExtractedText(new ExtractedTextRequest(), 0);
						String curContent = "";

						if (extractedText != null) {
							curContent = extractedText.text.toString();
						}

						if (keyCode == 52) {
							// Worked case for '4': with anchor 3 and end 5, the end becomes 4,
							// index 3 is spoken, and the selection is (2, 4). Stepping again, the
							// end becomes 3, equal to the anchor, so index 2 is spoken, the end is
							// pushed to 2, and the selection is (2, 3); the end never rests on the
							// anchor.
							if (BaseInputMethod.copyEndPos > 0) {
								BaseInputMethod.copyEndPos--;
								char curChar = curContent
										.charAt(Math.max(
												0,
												BaseInputMethod.copyEndPos < BaseInputMethod.copyStartPos ? BaseInputMethod.copyEndPos
														: BaseInputMethod.copyEndPos - 1));
								IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText, IMUtil.getSymbolDetailedExplanation(curChar));

								if (BaseInputMethod.copyEndPos == BaseInputMethod.copyStartPos) {
									BaseInputMethod.copyEndPos = Math.max(0, BaseInputMethod.copyStartPos - 1);
								}
							} else {
								IMSessionManager.getInstance().speakNow("到开头");
							}
						} else {
							// Worked case for '6': with anchor 3 and end 2, the end becomes 3,
							// equal to the anchor, so index 3 is spoken, the end is pushed to 4,
							// and the selection becomes (2, 4); the spoken index is clamped to the
							// last character.
							if (BaseInputMethod.copyEndPos < curContent.length()) {
								BaseInputMethod.copyEndPos++;
								char curChar = curContent
										.charAt(Math.min(
												curContent.length() - 1,
														BaseInputMethod.copyEndPos <= BaseInputMethod.copyStartPos ? BaseInputMethod.copyEndPos
																: BaseInputMethod.copyEndPos - 1));
								IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText, IMUtil.getSymbolDetailedExplanation(curChar));

								if (BaseInputMethod.copyEndPos == BaseInputMethod.copyStartPos) {
									BaseInputMethod.copyEndPos = Math.min(
											curContent.length(),
											BaseInputMethod.copyStartPos + 1);
								}
							} else {
								IMSessionManager.getInstance().speakNow("到末尾");
							}
						}
						if (BaseInputMethod.copyEndPos < BaseInputMethod.copyStartPos) {
							ic.setSelection(BaseInputMethod.copyEndPos, BaseInputMethod.copyStartPos);
						} else {
							ic.setSelection(Math.max(0, BaseInputMethod.copyStartPos - 1), BaseInputMethod.copyEndPos);
						}
					} else {
						// Outside selection mode '4' moves toward the start and '6' toward the
						// end; only the '6' path can dismiss the keyboard.
						if (keyCode == 52) {
							moveCursorForward(curInputMethod, ic);
						} else {
							bKeyboardDismissed = moveCursorBackward(curInputMethod, ic, bDoubleClickAction);
						}
					}
				}
			} else if (keyCode == 53) {
				InputConnection ic = curInputMethod.getCurrentInputConnection();
				if (ic != null && inputType != 0) {
					// '5' reads back the content through the base class.
					BaseInputMethod.reportCurrentContent(curInputMethod);
				}
			} else if (keyCode == 51) {
				if (inputType != 0) {
					EditorInfo editorInfo = curInputMethod
							.getCurrentInputEditorInfo();
					if (editorInfo != null && editorInfo.inputType != 0) {
						InputConnection ic = curInputMethod
								.getCurrentInputConnection();
						if (ic != null) {
							// '3' announces the character before the caret and then sends
							// keyEventCode[2], the delete key, so the speech names what is
							// removed; nothing is sent at the start of the text, and both the
							// keyboard's and the editor's input types must be nonzero.
							CharSequence tmp = ic.getTextBeforeCursor(1, 0);
							if (tmp != null && tmp.length() > 0) {
								char curChar = tmp.charAt(0);

								IMSessionManager
										.getInstance()
										.speakNow(MainVoiceScene.EditText,
												"删除" + IMUtil.getSymbolDetailedExplanation(curChar));

								KeyHandler.keyDownUp(curInputMethod,
										keyEventCode[keyCode - 49]);
							} else {
								IMSessionManager.getInstance().speakNow("到开头");
							}
						}
					}
				}
			} else {
				if (keyCode == 49) {
					// KeyEvent.KEYCODE_BACK
					KeyHandler.keyDownUp(curInputMethod, KeyEvent.KEYCODE_BACK);
				} else {
					// Only '9' reaches this line, giving index 8, the menu key code in
					// keyEventCode.
					int keyEventCodeTmp = keyEventCode[keyCode - 49];
					KeyHandler.keyDownUp(curInputMethod, keyEventCodeTmp);
					if (keyEventCodeTmp == KeyEvent.KEYCODE_MENU) {

						// 不在点明应用中时，按菜单键后收起键盘
						String lastPackageName = IMSessionManager.getInstance().getLastPackageName();
						// A null last package name also counts as outside and leads to dismissal.
						if (lastPackageName == null || !lastPackageName
										.startsWith("com.elvator.")) {
							KeyboardManager keyboardManagerTmp = KeyboardManager
									.getInstance();
							if (keyboardManagerTmp != null) {
								IMSessionManager.getInstance().speakNow("收起键盘");
								keyboardManagerTmp.dismissPopupWindow();
							}
						}
					}
				}
			}
		}

		return bKeyboardDismissed;
	}

	/**
	 * 重置上一个播报的字符
	 */
	public static void resetLastPromptedKey() {
		// Clearing lets the next promptOnKey call speak even the same digit again.
		mLastPromptedKey = 0;
	}

	/**
	 * 播报数字键
	 * 
	 * @param key
	 */
	public static void promptOnKey(char key, SoftKeyboard ime, boolean bFixedAssitentItem) {
		// Codes outside '1' to '9', including the '\b' that onTouch uses for a drag outside the
		// grid, return before any vibration.
		if (key > '9' || key < '1') {
			return;
		}

		// Vibrates on each valid key, even when speech is suppressed below.
		Util.notifyVibrate(ime);

		KeyboardManager keyboardManagerTmp = KeyboardManager.getInstance();
		if (keyboardManagerTmp == null) {
			return;
		}
		
		if (keyboardManagerTmp.getInputType() != 0) {
			// A repeat of the same digit is not spoken again until a different digit arrives or
			// resetLastPromptedKey clears the static.
			if (mLastPromptedKey != key) {
				mLastPromptedKey = key;
				if (bFixedAssitentItem) {			
					// The setting defaults to true, so the fixed assistant layout uses the reduced
					// label table unless the setting was turned off.
					if (IMSessionManager.getInstance().GBool("JustShow24568Key", true)) {
						IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText, promptContentsForFixedMode[key - 49]);
					} else {
						IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText, promptContents[key - 49]);
					}
				} else {
					IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText, promptContents[key - 49]);
				}
			}
		}
	}

	@Override
	public int getInputMethodDrawMode() {
		return 5;
	}

	/**
	 * The digit last announced during the current drag, with its position; '5' is the centre and
	 * '\b' marks a drag outside the grid.
	 */
	char lastValidChar;
	float lastValidX;
	float lastValidY;
	/**
	 * 用于双击
	 */
	int clickCount = 0;
	/**
	 * End time of the previous single tap, compared against endTime to detect a double tap.
	 */
	long lastClickTime = 0;

	/**
	 * Set when a release follows a very short gesture, and cleared on each ACTION_DOWN.
	 */
	boolean toIgnoreNextActionDown = false;
	
	@Override
	public String getInputMethodName() {
		return "导航模式";
	}
	
	@Override
	public View.OnTouchListener getListener() {
		return fiveWayNavigationListener;
	}
	
	View.OnTouchListener fiveWayNavigationListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			// Read once per event; a zero type also skips the long-press check on ACTION_DOWN.
			int inputType = KeyboardManager.getInstance().getInputType();
			
			DrawView drawView = (DrawView) view;

			// Events consumed by the shared handler never reach the switch below.
			if (commonMotionEventHandled(event)) {
				return true;
			}

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				prepareForGesture(event);
				// Resets the drag to the centre digit; lastValidX and lastValidY start at 0, so
				// the 20-pixel check in ACTION_MOVE first compares against that origin.
				lastValidChar = '5';
				lastValidX = 0;
				lastValidY = 0;
				// A touch that starts at or above Util.mInputAreaStartY is not valid: no highlight
				// is drawn, ACTION_MOVE ignores it, and ACTION_UP still checks taps and gestures
				// but sends no key.
				mGotValidDownEvent = BaseInputMethod.startY > Util.mInputAreaStartY;
				if (mGotValidDownEvent) {
					drawView.setDrawMode(5);
					drawView.setSelectionAreaId(DrawView
							.getAreaIdFromCharacter('5'));
					drawView.drawAtCenter(BaseInputMethod.startX, BaseInputMethod.startY);
				}
				toIgnoreNextActionDown = false;

				if (inputType != 0) {
					mLongPressCheckHandler.startLongPressCheck(drawView);
				}
				break;
			case MotionEvent.ACTION_UP:
				mLongPressCheckHandler.cancelLongPressCheck();
				addForGesture(event, true);
				drawView.cleanDraw();
				int gestureType = IMUtil.getGesture(points, point2s, false);
				// Taps at 0 ms and 700 ms form a double tap, which speaks a confirmation and acts
				// as '5'; taps at 0 ms and 1500 ms restart the count, with the second tap as the
				// new first. A tap returns before gesture and key handling, and any non-tap
				// gesture resets the count.
				if (gestureType == 0x105) {// 0x105-点击
					clickCount++;
					if (clickCount >= 2) {
						if ((BaseInputMethod.endTime - lastClickTime) < 1000) {// 双击
							clickCount = 0;
							lastClickTime = 0;
							
							IMSessionManager.getInstance().speakNowToEnd("确定");
							Util.notifyVibrate(mContext);
							FiveWayNavigationInputMethod.actionOnKey(53, mSoftKeyboard);
						} else {
							clickCount = 1;
							lastClickTime = BaseInputMethod.endTime;
						}
					} else {
						lastClickTime = BaseInputMethod.endTime;
					}
					return true;
				} else {
					clickCount = 0;
				}

				if (checkGesture(drawView)) {
					return true;
				}

				if (!mGotValidDownEvent) {
					return true;
				}
				// selectedKey is only checked for its range and against '5'; the action uses
				// lastValidChar, the digit last announced while moving.
				char selectedKey = getNumberGesture(BaseInputMethod.startX, BaseInputMethod.startY, BaseInputMethod.endX, BaseInputMethod.endY);
				
				// A release with fewer than 10 points within 50 ms counts as a flick: no key is
				// sent and toIgnoreNextActionDown is set.
				if (BaseInputMethod.points.size() < 10 && (BaseInputMethod.endTime - BaseInputMethod.startTime) <= 50) {
					toIgnoreNextActionDown = true;
				} else if (selectedKey <= '9' && selectedKey >= '1') {
					// Releasing on the centre, or never leaving it, sends nothing; a drag that
					// last left the grid passes '\b', which actionOnKey ignores.
					if (selectedKey != '5' && lastValidChar != '5') {
						FiveWayNavigationInputMethod.actionOnKey(lastValidChar, mSoftKeyboard);
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				addForGesture(event, false);
				if (!mGotValidDownEvent) {
					return true;
				}

				char currentChar = getNumberGesture(BaseInputMethod.startX, BaseInputMethod.startY, BaseInputMethod.endX, BaseInputMethod.endY);
				drawView.setSelectionAreaId(DrawView
						.getAreaIdFromCharacter(currentChar));

				// Directions outside '1' to '9' are folded into '\b', so leaving the grid counts
				// as one distinct state.
				if (currentChar < '1' || currentChar > '9') {
					currentChar = '\b';
				}

				// A new digit is accepted only if it differs from the last one, is not a return
				// from outside the grid straight to the centre, and the touch has moved more than
				// 20 pixels on either axis since the last accepted point; a move from x 100 to 115
				// with no y change is ignored.
				if (lastValidChar != currentChar
						&& (lastValidChar != '\b' || currentChar != '5')
						&& (Math.abs(BaseInputMethod.endX - lastValidX) > 20
								|| Math.abs(BaseInputMethod.endY - lastValidY) > 20)) {
					lastValidChar = currentChar;
					lastValidX = BaseInputMethod.endX;
					lastValidY = BaseInputMethod.endY;
					
					promptOnKey(lastValidChar, mSoftKeyboard, false);
				}

				break;
			}

			return true;
		}
	};
}
