/*
 * Turns hardware key taps and long presses into phone, app and text-editing shortcuts, mostly on
 * the devices listed in isTargetDevice. Tap handling uses mHandler's queue as its timer: a first
 * tap posts a delayed message whose what is the key code, and a later tap checks for and removes
 * those messages to detect a double tap or a key combination. On expiry, mHandler acts only for
 * end-call, power and F3; pending call, F1 and F2 messages are just markers. Long presses set
 * executeLongPressed, which onKeyUp reads to swallow the key-up of that press. Results go out as
 * broadcasts, activity or service starts, and sendKeyInfo.
 */
package com.elvator.inputmethod;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;

import com.elvator.common.SessionManager;
import com.elvator.common.Util;
import com.elvator.common.Util2;
import com.elvator.common2.DeviceUtil;
import com.elvator.common2.KeyEventObserver;
import com.elvator.inputmethod.common.IMSessionManager;
import com.elvator.inputmethod.methods.BaseInputMethod;
import com.elvator.inputmethod.methods.IntelligentPanelInputMethod;
import com.elvator.inputmethod.umeng.UmengManager;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

// 特定设备按键的单击、双击与长按快捷处理（挂断短信、拒接来电等）
public class SpecialShortCut extends KeyEventObserver {
	private static SpecialShortCut INSTANCE = null;
	private Context context = null;
	private final TelephonyManager mTelephonyManager;

	/**
	 * Key codes that trigger executeLongPressShorCut on target devices; there, other long-pressed
	 * keys are still consumed but do nothing.
	 */
	private final Set<Integer> target_LongPress_KeyCode = new HashSet<Integer>();

	/**
	 * TAP_TIMEOUT and LONG_PRESS_TIMEOUT are inherited. On 2022 devices the tap window grows to
	 * 1500 ms, so a second tap up to 1500 ms after the first still counts as a double tap.
	 */
	private SpecialShortCut(Context context){
		this.context = context;
		mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if(Util.isElvator2022Device()) {
			TAP_TIMEOUT = 750;
			LONG_PRESS_TIMEOUT = 1500;
		}

		// Instance field initializers run before the constructor body, so
		// mOnKeyLongPressedlistener is already set here.
		this.setOnKeyLongPressedListener(mOnKeyLongPressedlistener);
		target_LongPress_KeyCode.add(KeyEvent.KEYCODE_CALL);
		target_LongPress_KeyCode.add(KeyEvent.KEYCODE_BACK);
		target_LongPress_KeyCode.add(KeyEvent.KEYCODE_0);
		target_LongPress_KeyCode.add(KeyEvent.KEYCODE_1);
		target_LongPress_KeyCode.add(KeyEvent.KEYCODE_2);
		target_LongPress_KeyCode.add(KeyEvent.KEYCODE_3);
		target_LongPress_KeyCode.add(KeyEvent.KEYCODE_4);
		target_LongPress_KeyCode.add(KeyEvent.KEYCODE_5);
		target_LongPress_KeyCode.add(KeyEvent.KEYCODE_6);
		target_LongPress_KeyCode.add(KeyEvent.KEYCODE_7);
		target_LongPress_KeyCode.add(KeyEvent.KEYCODE_8);
		target_LongPress_KeyCode.add(KeyEvent.KEYCODE_9);
		target_LongPress_KeyCode.add(KeyEvent.KEYCODE_STAR);
		target_LongPress_KeyCode.add(KeyEvent.KEYCODE_POUND);
		target_LongPress_KeyCode.add(KeyEvent.KEYCODE_MEDIA_PREVIOUS); //MEDIA_PREVIOUS 上一曲
		target_LongPress_KeyCode.add(KeyEvent.KEYCODE_MEDIA_NEXT); //MEDIA_NEXT 下一曲
		target_LongPress_KeyCode.add(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE); //MEDIA_PLAY_PAUSE 播放/暂停
		target_LongPress_KeyCode.add(KeyEvent.KEYCODE_F2);
		target_LongPress_KeyCode.add(KeyEvent.KEYCODE_F3);
		target_LongPress_KeyCode.add(KeyEvent.KEYCODE_F1);
	}

	/**
	 * Keeps the context from the first call; contexts passed to later calls are ignored.
	 */
	public static SpecialShortCut getInstance(Context context) {
		if (INSTANCE == null) {
			INSTANCE = new SpecialShortCut(context);
		}
		return INSTANCE;
	}


	public boolean isTargetDevice() {
		return (KeyHandler.mIsHC12||KeyHandler.mIsNoain||KeyHandler.mIsAlps||KeyHandler.mIsAlpsHTF8||KeyHandler.mIsN11);
	}


	/**
	 * Double-tap flag used only for F2 in the chat-app branch of onKeyTap; keyF2Runnable clears it
	 * once LONG_PRESS_TIMEOUT passes without a second tap.
	 */
	private boolean isKeyF2Clicked = false;
	/**
	 * Set by every long-press action that should consume its key-up; onKeyUp reads it and resets
	 * it.
	 */
	private boolean executeLongPressed = false; // 是否执行过长按
	private Runnable keyF2Runnable = new Runnable() {

		@Override
		public void run() {
			isKeyF2Clicked = false;
		}
	};

	/**
	 * Runs when a first tap's delayed message expires without a second tap. Messages for call, F1
	 * and F2 have no case, so their expiry does nothing.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// End-call and power behave the same way: a single press during a call broadcasts
			// gesture 3 to the phone package.
			case KeyEvent.KEYCODE_ENDCALL:
				if(isInCall()) {
					Intent accept = new Intent("com.elvator.action.special_gesture");
					accept.setPackage("com.elvator.phonepackage");
					accept.putExtra("GestureId", 3);
					context.sendBroadcast(accept);
				}
				break;
			case KeyEvent.KEYCODE_POWER:
				if(isInCall()) {
					Intent accept = new Intent("com.elvator.action.special_gesture");
					accept.setPackage("com.elvator.phonepackage");
					accept.putExtra("GestureId", 3);
					context.sendBroadcast(accept);
				}
				break;
			case KeyEvent.KEYCODE_F3:
				SpecialShortCut.sendKeyInfo(context, KeyEvent.KEYCODE_F3, 1);
				break;
			}
		}
	};

	private KeyEventObserver.OnKeyEventPressedListener mOnKeyLongPressedlistener = new KeyEventObserver.OnKeyEventPressedListener() {
		// Returns true to consume the tap and false to let it pass on.
		public boolean onKeyTap(int keyCode) {

			// No shortcuts while the lock screen package is in front.
			if ("com.elvator.lockscreen".equals(KeyHandler.getLastPackageName())) {
				return false;			
			}	
			// Sends the direct-dial broadcast and then continues, so the call key still goes
			// through the checks below.
			if (keyCode == KeyEvent.KEYCODE_CALL && KeyHandler.mIsMWPhone && "com.elvator.phonepackage".equals(KeyHandler.getLastPackageName())) {
				try {
					Intent call = new Intent("com.elvator.phonepackage.action.directdial");
					call.setPackage("com.elvator.phonepackage");
					context.sendBroadcast(call);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Off target devices, or while the input method is shown, the only shortcut is an F2
			// double tap inside the two chat apps on MW phones. That branch always returns false,
			// so the key is never consumed.
			if (!isTargetDevice() || KeyboardManager.isIMVisible()) {
				if (KeyHandler.mIsMWPhone && keyCode == KeyEvent.KEYCODE_F2) {
					if ("com.tencent.mm".equals(KeyHandler.getLastPackageName()) || "com.tencent.mobileqq".equals(KeyHandler.getLastPackageName())) {
						if (!isKeyF2Clicked) {
							isKeyF2Clicked = true;
							// The first tap arms the flag for LONG_PRESS_TIMEOUT; a second tap
							// before the reset sends type 2.
							mHandler.postDelayed(keyF2Runnable, LONG_PRESS_TIMEOUT);
						} else {
							isKeyF2Clicked = false;
							mHandler.removeCallbacks(keyF2Runnable);
							SpecialShortCut.sendKeyInfo(context, keyCode, 2);
						}
					}
				}

				return false;
			}

			// 取出并清除各按键的待处理单击消息，用于识别组合或双击
			boolean callMsg = mHandler.hasMessages(KeyEvent.KEYCODE_F3);
			// Every tap clears all pending markers, so a different key cancels a pending single
			// tap. Example: tap F3, then tap 5 within the window; the digit branch sends type 6,
			// and F3's type-1 message never fires.
			mHandler.removeMessages(KeyEvent.KEYCODE_F3);
			
			boolean hangupMsg = mHandler.hasMessages(KeyEvent.KEYCODE_POWER);
			mHandler.removeMessages(KeyEvent.KEYCODE_POWER);
			
			boolean rejectMsg = mHandler.hasMessages(KeyEvent.KEYCODE_ENDCALL);
			mHandler.removeMessages(KeyEvent.KEYCODE_ENDCALL);

			boolean accountMsg = mHandler.hasMessages(KeyEvent.KEYCODE_F1);
			mHandler.removeMessages(KeyEvent.KEYCODE_F1);

			boolean wechatMsg = mHandler.hasMessages(KeyEvent.KEYCODE_F2);
			mHandler.removeMessages(KeyEvent.KEYCODE_F2);

			// The other flags map as follows: callMsg is F3, hangupMsg is power, rejectMsg is
			// end-call, accountMsg is F1, wechatMsg is F2. This one marks a pending call-key tap.
			boolean hc12_108_101_08_handle_callMsg = mHandler.hasMessages(KeyEvent.KEYCODE_CALL);
			mHandler.removeMessages(KeyEvent.KEYCODE_CALL);
			
			if (keyCode == KeyEvent.KEYCODE_CALL) {
				// Second call-key tap within the window: HC12 reports type 5, and an MW phone not
				// in a call opens the recall screen.
				if (hc12_108_101_08_handle_callMsg) {
					if (KeyHandler.mIsHC12) {
						sendKeyInfo(context, keyCode, 5);
					} else if (KeyHandler.mIsMWPhone && !DeviceUtil.isCallState(context)) {
						try {
							Intent call = new Intent("com.elvator.phonepackage.action.recall");
							call.setPackage("com.elvator.phonepackage");
							call.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(call);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else {
					// The first tap only leaves a marker; its expiry does nothing.
					mHandler.sendEmptyMessageDelayed(keyCode, LONG_PRESS_TIMEOUT);
				}
				return true;				
			} else if (keyCode == KeyEvent.KEYCODE_F3) {
				if (callMsg) {
					sendKeyInfo(context, keyCode, 2);
				} else {
					mHandler.sendEmptyMessageDelayed(keyCode, LONG_PRESS_TIMEOUT);
				}
				return true;			
			} else if (keyCode == KeyEvent.KEYCODE_F1) {
				if (accountMsg) {
					launchAlipay();
				} else {
					mHandler.sendEmptyMessageDelayed(keyCode, LONG_PRESS_TIMEOUT);
				}
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_F2) {
				if (wechatMsg) {
					launchMM();
				} else {
					// On this one build, the first F2 tap also reports type 5 immediately, before
					// the double-tap window opens.
					if(("ElvaTor_DM2017_msm8909").equals(Util.getBuildKey())){
						sendKeyInfo(context, KeyEvent.KEYCODE_F2, 5);
					}
					mHandler.sendEmptyMessageDelayed(keyCode, LONG_PRESS_TIMEOUT);
				}
				return true;			
			} else if ((keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) || keyCode == KeyEvent.KEYCODE_STAR || keyCode == KeyEvent.KEYCODE_POUND || keyCode == KeyEvent.KEYCODE_DPAD_UP 
				|| keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
				// Digit, star, pound or D-pad after a pending first tap forms a combination whose
				// type depends on the pending key. Priority is call 5, F3 6, F1 7, F2 8. Example:
				// F1 then 3 within the window sends key 3 with type 7.
				if (hc12_108_101_08_handle_callMsg) {
					sendKeyInfo(context, keyCode, 5);
					return true;			
				} else if (callMsg) {
					sendKeyInfo(context, keyCode, 6);
					return true;			
				} else if (accountMsg) {
					sendKeyInfo(context, keyCode, 7);
					return true;			
				} else if (wechatMsg) {
					sendKeyInfo(context, keyCode, 8);
					return true;			
				} else if (keyCode == KeyEvent.KEYCODE_POUND && KeyHandler.mIsMWPhone) {
					try {
						Method getCallState = null;  
						getCallState  = TelephonyManager.class.getDeclaredMethod("getCallStateForSlot", Integer.TYPE);
						for(int i=0; i < 2; i++){
						int state = ((Integer)getCallState.invoke(mTelephonyManager,i)).intValue();
							if(state == 1) {
								Intent intent = new Intent("com.elvator.phonepackage.PhoneCallService");
								intent.setPackage("com.elvator.phonepackage");
								intent.putExtra("Command", 1);
								context.startService(intent);     
								return false;
						}
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (mTelephonyManager.getCallState() == TelephonyManager.CALL_STATE_RINGING) {
							Intent intent = new Intent("com.elvator.phonepackage.PhoneCallService");
							intent.setPackage("com.elvator.phonepackage");
							intent.putExtra("Command", 1);
							context.startService(intent);
						}
					}
				}
			} else if (keyCode == KeyEvent.KEYCODE_ENDCALL) {
				// A double tap while ringing opens the reply-by-SMS hang-up screen. If the phone
				// stopped ringing, the second tap does nothing.
				if (rejectMsg) {
					if (isRinging()) {
					try {
						Intent call = new Intent("com.elvator.phonepackage.action.hangupsms");
						call.setPackage("com.elvator.phonepackage");
						call.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(call);
					} catch (Exception e) {
						e.printStackTrace();
					}
					}
				} else {
					// The delay is used only when hang-up SMS is enabled (default on) and the
					// phone is ringing, because only then can a second tap follow. Otherwise the
					// message is sent at once and the single-press action runs without waiting.
					if (SessionManager.getInstance().GBool("hangup_sms_onoff", true) && isRinging()) {
						mHandler.sendEmptyMessageDelayed(keyCode, LONG_PRESS_TIMEOUT);
					} else {
						mHandler.sendEmptyMessage(keyCode);
					}
				}
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_POWER) {
				// Power follows the same single/double rules as end-call above.
				if (hangupMsg) {
					if (isRinging()) {
						try {
							Intent call = new Intent("com.elvator.phonepackage.action.hangupsms");
							call.setPackage("com.elvator.phonepackage");
							call.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(call);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else {
					if (SessionManager.getInstance().GBool("hangup_sms_onoff", true) && isRinging()) {
						mHandler.sendEmptyMessageDelayed(keyCode, LONG_PRESS_TIMEOUT);
					} else {
						mHandler.sendEmptyMessage(keyCode);
					}
				}
				return true;
			} else if (KeyHandler.mIsNoain && (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS || keyCode == KeyEvent.KEYCODE_MEDIA_NEXT || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)) {
					// The media keys are mapped to key codes and passed to onKeyLongPress with a
					// null event. The target-set check there then decides whether a long-press
					// shortcut runs.
					int code = -1;
					if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
						code = 11;
					} else if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT) {
						code = 13;
					} else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
						code = 12;
					}
					onKeyLongPress(code, null);
					return true;
			} else if (keyCode == KeyEvent.KEYCODE_DEL && !KeyHandler.mIsMWPhone) {
				// Delete on non-MW devices is turned into a menu key press, but the tap itself is
				// not consumed.
				KeyHandler.keyDownUp(IMSessionManager.getInstance().getKeyboard(), KeyEvent.KEYCODE_MENU);
			}

			return false;
		}

		@SuppressWarnings("DuplicateBranchesInSwitch")
		public boolean onKeyLongPress(int keyCode, android.view.KeyEvent event) {
			// On target devices with the input method hidden, every long press is consumed outside
			// the calculator; only keys in target_LongPress_KeyCode run a shortcut.
			if (isTargetDevice() && !KeyboardManager.isIMVisible() && !"com.elvator.calculator".equals(KeyHandler.getLastPackageName())) {
				if (target_LongPress_KeyCode.contains(keyCode)) {
					executeLongPressShorCut(context, keyCode);
				}
				return true;
			}

				SoftKeyboard keyboard = IMSessionManager.getInstance().getKeyboard();
				// While entering numbers on GN600-like devices, a long press of 0 types a period.
				if (keyCode == KeyEvent.KEYCODE_0 && KeyHandler.isGN600LikeDevice() && KeyboardManager.isIMVisible() && KeyboardManager.getInstance().isInputNumberNow()) {
					SoftKeyboard.keyboardCommitText(keyboard, Util.getSymbolSpeakName('.'), String.valueOf('.'), 1, false);
					UmengManager.getInstance().onInputpunctuationEvent(keyboard, '.');
					executeLongPressed = true;
					return true;
				}
		
				
			// On MW phones with the input method shown, long-pressed digits become editing
			// commands. Keys with no case return false and leave executeLongPressed unset.
			if (KeyHandler.mIsMWPhone && KeyboardManager.isIMVisible() && keyboard != null) {
				InputConnection ic = keyboard.getCurrentInputConnection();
				if (ic != null) {
					switch (keyCode) {
					case KeyEvent.KEYCODE_0:
					keyboard.popupCommonphrasesSelector();
					break;

					case KeyEvent.KEYCODE_1:
					// Long press of 1 moves to the start of the whole text, not the current line.
					ic.setSelection(0, 0);
					SessionManager.getInstance().speakNow("到行首");
					break;

					case KeyEvent.KEYCODE_4:
						ExtractedText ext = ic.getExtractedText(new ExtractedTextRequest(), 0);
						if (ext != null) {
							int len = ext.text.length();
							ic.setSelection(len, len);
							SessionManager.getInstance().speakNow("到行尾");
						}
					break;

					case KeyEvent.KEYCODE_2:
						ExtractedText extractedText = ic.getExtractedText(new ExtractedTextRequest(), 0);
						if (extractedText != null) {
							// Takes all text before the cursor, then walks back to the last
							// newline. Example: text "ab\ncd" with the cursor at 5 steps past 'd'
							// and 'c', stops at the newline, and lands at 3, the start of "cd".
							CharSequence temp = ic.getTextBeforeCursor(extractedText.text.length(), 0);
							if (!TextUtils.isEmpty(temp)) {
								int index = temp.length();
								for (int i=temp.length()-1;i>=0;i--) {
									if (temp.charAt(i) != '\n') {
										index--;
									} else {
										break;	
									}
								}							
								ic.setSelection(index, index);
							}
							
							// The announcement is spoken even when nothing precedes the cursor and
							// the cursor does not move.
							SessionManager.getInstance().speakNow("到当前行首");
						}
					break;

					case KeyEvent.KEYCODE_5:
						ExtractedText ext2 = ic.getExtractedText(new ExtractedTextRequest(), 0);
						if (ext2 != null) {
							int len = ext2.text.length();
							CharSequence temp = ic.getTextAfterCursor(len, 0);
							if (!TextUtils.isEmpty(temp)) {
								// len minus the text after the cursor gives the cursor offset; it
								// then advances to the next newline. Example: "ab\ncd" with the
								// cursor at 0 ends at 2, just before the newline.
								int index = len - temp.length();
								for (int i=0;i<temp.length();i++) {
									if (temp.charAt(i) == '\n') break;									
									index++;
								}							
								ic.setSelection(index, index);
							}

							SessionManager.getInstance().speakNow("到当前行尾");
						}
					break;

					case KeyEvent.KEYCODE_3:
					ExtractedText ext3 = ic.getExtractedText(new ExtractedTextRequest(), 0);
					if (ext3 != null) {
						CharSequence temp = ext3.text;
						if (!TextUtils.isEmpty(temp)) {
							// Copies the whole field, not a selection, and reads the copied text
							// aloud.
							Util2.setClipboardContent(temp.toString(), keyboard);
							SessionManager.getInstance().speakNow("已复制:[n1]" + temp);							
						} else {
							SessionManager.getInstance().speakNow("没有内容可复制");
						}
					}
					break;

					case KeyEvent.KEYCODE_7:
					// Keys 6 and 7 swap roles by device. On 2018 devices 7 pastes and 6 opens
					// context-menu item 20; on other devices 7 reads the field aloud and 6 pastes.
					if (Util.isElvator2018Device()) {
						BaseInputMethod inputMethod = KeyboardManager.getInstance().getCurrentInputMethod();
						if (inputMethod != null) {
							inputMethod.insertClipboardTextAtCursor();
						}
					} else {
					ExtractedText ext4 = ic.getExtractedText(new ExtractedTextRequest(), 0);
					if (ext4 != null) {
						CharSequence temp = ext4.text;
						if (!TextUtils.isEmpty(temp)) {
							SessionManager.getInstance().speakNow(temp.toString());
						} else {
							SessionManager.getInstance().speakNow("编辑框没有内容");
						}						
					}
					}
					break;

					case KeyEvent.KEYCODE_6:
					if (Util.isElvator2018Device()) {
						BaseInputMethod bim = KeyboardManager.getInstance().getCurrentInputMethod();
						if (bim != null) {
							bim.handleContextMenuById(bim, 20);
						}
					} else {
						BaseInputMethod current = KeyboardManager.getInstance().getCurrentInputMethod();
						if (current != null) {
							current.insertClipboardTextAtCursor();
						}
					}
					
					break;

					case KeyEvent.KEYCODE_8:
					KeyboardManager.getInstance().switchInputMethodTo(8);
					// The static flag is set after switching to input method 8.
					IntelligentPanelInputMethod.enterIntelligentPanel = true;
					break;

					case KeyEvent.KEYCODE_9:
						BaseInputMethod bim = KeyboardManager.getInstance().getCurrentInputMethod();
						if (bim != null) {
							bim.handleContextMenuById(bim, 10);
						}
					break;

					case KeyEvent.KEYCODE_F2:
						if (!Util.isElvator2018Device()) {
						BaseInputMethod bim2 = KeyboardManager.getInstance().getCurrentInputMethod();
						if (bim2 != null) {
							bim2.handleContextMenuById(bim2, 20);
						}
						}
					break;

					default:
					return false;
					}

					// Reached only by handled cases, so their key-up is swallowed.
					executeLongPressed = true;
					return true;
				}
			 }

			return false;
		}
	};
	
	/**
	 * Runs the long-press shortcut for a key in target_LongPress_KeyCode.
	 */
	private void executeLongPressShorCut(Context context, int keyCode) {
		if ("com.elvator.lockscreen".equals(KeyHandler.getLastPackageName())) {
			return;
		}
		
		// Set before the call-state checks, so the key-up is swallowed even when a branch below
		// returns early.
		executeLongPressed = true;
		// During an active call, call and back get call-specific long-press actions; otherwise,
		// and for all other keys, the long press is reported as type 3.
		if (mTelephonyManager.getCallState() == TelephonyManager.CALL_STATE_OFFHOOK) {
			if (keyCode == KeyEvent.KEYCODE_CALL && KeyHandler.sendDtmf) {
				if (KeyHandler.hasDtmfShortCut) {
					// Toggles an in-memory flag between the quick-extension dialer and the dial
					// pad and announces which one is now active.
					boolean b = !IMSessionManager.getInstance().GMemBool("SENDDTMF_IN_SHORTCUT", false);
					IMSessionManager.getInstance().PMemBool("SENDDTMF_IN_SHORTCUT", b);
					IMSessionManager.getInstance().speakNowToEnd(b ? "切换到快拨分机号" : "切换到拨号盘");
				} else {
					IMSessionManager.getInstance().speakNow("您还没有设置快拨分机号，请设置后再试！");
				}
				return;
			} else if (keyCode == KeyEvent.KEYCODE_BACK) {
				// One build toggles the speakerphone by broadcast; other builds open the phone
				// package's empty activity with START_FOR set.
				if(("SPRD_NOAIN F2016_sp9830aef_5m_volte_cmcc").equals(Util.getBuildKey())) {
					Intent intent = new Intent("com.elvator.phonepackage.toggle.speakphone");
					context.sendBroadcast(intent);
				} else {
					Intent intent = new Intent(); 
					ComponentName cn = new ComponentName("com.elvator.phonepackage", "com.elvator.phonepackage.EmptyActivity");
					intent.setComponent(cn) ; 
					if (Util.isElvator2019Device()) {
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					} else {
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
					}
					intent.putExtra("START_FOR", true);
					context.startActivity(intent);
				}
				
				return;
			}
		}
		
		sendKeyInfo(context, keyCode, 3);
	}
	
	/**
	 * Forwards a key event to the phone app's speech service. The type values used in this class
	 * are 1 (F3 single tap on expiry), 2 (double tap), 3 (long press) and 5 to 8 (call-key and
	 * combination cases). Exceptions from starting the service are caught and printed.
	 */
	public static void sendKeyInfo(Context context, int key, int type) {
		try {
			Intent keyIntent = new Intent("com.elvator.phoneapp.SpeakServiceForApp");
			keyIntent.setPackage("com.elvator.phoneapp");
			keyIntent.putExtra("ExtraCommand", "IMKey");
			keyIntent.putExtra("IMKeyCode", key);
			keyIntent.putExtra("IMKeyType", type);
			context.startService(keyIntent);
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		super.onKeyDown(keyCode, event);
		
		return (mHandler.hasMessages(KeyEvent.KEYCODE_F2)) || (mHandler.hasMessages(KeyEvent.KEYCODE_F1)) 
		  || (mHandler.hasMessages(KeyEvent.KEYCODE_CALL)) || (mHandler.hasMessages(KeyEvent.KEYCODE_F3));
	}
	
	/**
	 * Key code and down time of the last key-up swallowed after a long press. A second key-up with
	 * the same down time belongs to the same press and is swallowed too.
	 */
	private int lastKeyCode = -1;
	private long lastDownTime = -1;
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_POWER) {
			PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			// A power key-up with the screen off notifies the lock screen package.
			if (!powerManager.isScreenOn()) {
				Intent intent = new Intent("com.elvator.action.SCREEN_OFF");
				intent.setPackage("com.elvator.lockscreen");
				context.sendBroadcast(intent);
			}
		}
		
		// The superclass runs first on every key-up, so tap and long-press detection still sees it
		// even when the result is overridden below.
		boolean handled = super.onKeyUp(keyCode, event);
		if (keyCode == lastKeyCode && lastDownTime == event.getDownTime()) {
			lastKeyCode = -1;
			lastDownTime = -1;
			return true;
		}
		
		// The first key-up after a long press is consumed and remembered, and the flag is reset
		// for the next press.
		if (executeLongPressed) {
			lastKeyCode = keyCode;
			lastDownTime = event.getDownTime();
			executeLongPressed = false;
			return true;				
		}
		
		lastKeyCode = -1;
		lastDownTime = -1;
		return handled;
	}


	/**
	 * 启动支付宝
	 */
	private void launchAlipay() {
		// Any exception, for example when the app is not installed, is caught and printed.
		try {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setClassName("com.eg.android.AlipayGphone", "com.eg.android.AlipayGphone.AlipayLogin");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 启动微信
	 */
	private void launchMM() {
		// Exceptions are caught and printed, so the double tap then does nothing.
		try {
			ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setComponent(comp);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 判断是否属于来电状态（来电振铃）
	 * 
	 * @return
	 * 		true 来电振铃
	 * 		false 非来电振铃
	 */
	private boolean isRinging() {
		// Calls the telecom service's isRinging by reflection. Any failure returns false, which
		// disables both the double-tap SMS reject and the delayed first tap.
		try {
			Object manager;
			manager = context.getSystemService(Context.TELECOM_SERVICE);
			Method isRinging = manager.getClass().getDeclaredMethod("isRinging");
			return (Boolean)isRinging.invoke(manager);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * 判断是否属于正在通话中
	 * 
	 * @return
	 * 		true 正在通话中
	 * 		false 非通话中
	 */
	private boolean isInCall() {
		// Same reflective pattern as isRinging. On failure, single end-call and power presses
		// never send the in-call gesture.
		try {
			Object manager = context.getSystemService(Context.TELECOM_SERVICE);
			Method isInCall = manager.getClass().getDeclaredMethod("isInCall");
			return (Boolean)isInCall.invoke(manager);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

}
