/*
 * Shows a full-screen text prompt that the user confirms or cancels by gesture, by the center or
 * enter key, or by back, with spoken feedback. onCreate reads the action type, prompt and text
 * size from the launching intent, appends swipe instructions to the prompt and registers the
 * stroke handlers. onResume speaks the prompt each time the screen returns. Confirming either
 * dials the given number (for "Call") or sets RESULT_OK, cancelling sets RESULT_CANCELED, and both
 * finish the activity.
 */
package com.elvator.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.elvator.common.gesture.GestureRecognizer;
import com.elvator.common.gesture.GestureTouchHandler;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
public class DialogActivity extends TouchFormActivity {
	@Override
	public void onBackPressed() {		
    	// Back behaves like the cancel stroke: it speaks the cancel phrase and returns
    	// RESULT_CANCELED.
    	Config.getInstance().speakNow("取消,返回");
		setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
	}
	String actionType = null;
	String phoneNumber = null;
	float textSize = -1;
	private String prompt = null;
	private String promptForSpeak = null;
	GestureTouchHandler gestureHandler = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.dialog_activity);
		System.currentTimeMillis();
		Intent intent = getIntent();
		// Read as an int but stored as a float; -1 means no extra was given, and the layout's
		// default size is kept.
		textSize = intent.getIntExtra("TextSize", -1);
		// The action type travels as the intent's MIME type; with none set, the dialog acts as a
		// delete confirmation.
		actionType = intent.getType();
		if (actionType == null) {
			actionType = "Delete";
		}

		// An alarm dialog must appear over the lock screen, turn the screen on and keep it on.
		if (actionType.equals("Alarm")) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
					| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
			window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
					| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

		prompt = intent.getStringExtra("PromptString");
		promptForSpeak = intent.getStringExtra("PromptStringForSpeak");
		View layout = findViewById(ViewIds.linearlayout);
		TextView text = (TextView) findViewById(ViewIds.text);

		// Delete gets a default question when no prompt is supplied; the other types append their
		// instruction to the prompt they were given.
		if (actionType.equals("Delete")) {
			if (prompt != null) {
				prompt += "右划确定,左划取消！";
			} else {
				prompt = "确定要删除吗?右划确定,左划取消！";
			}
			if (promptForSpeak != null) {
				promptForSpeak += "右划确定,左划取消！";
			}
		} else if (actionType.equals("Call")) {
			phoneNumber = intent.getStringExtra("PhoneNumber");
			prompt += "右划呼叫,左划取消！";
			if (promptForSpeak != null) {
				promptForSpeak += "右划确定,左划取消！";
			}
		} else if (actionType.equals("Weiboregister")) {
			prompt += "右划确定,左划取消！";
			if (promptForSpeak != null) {
				promptForSpeak += "右划确定,左划取消！";
			}
		}
		text.setText(prompt);
		if (textSize != -1) {
			text.setTextSize(textSize);
		}
		// The help text is the confirm-dialog resource string followed by the full prompt,
		// including the appended instructions.
		mContextHelpString=getString(StringResIds.confirmdialog_w)+","+prompt;

		gestureHandler = new GestureTouchHandler(this, layout);
		gestureHandler.setEnabled(false);
		// Stroke 4 is the confirm action and mirrors the center/enter key handling in onKeyUp.
		gestureHandler.putStroke(
				4,
				new GestureTouchHandler.GestureActionListener() {
					@Override
					public void onTouchActionPerformed(MotionEvent event,
							GestureRecognizer.GestureContext gc) {
						if (actionType.equals("Call")) {
							if (phoneNumber.length() > 0) {
								GestureThresholds.dial(DialogActivity.this, mContext,
										phoneNumber, -1);
							}
						} else {
							// 确定
						    Config.getInstance().speak("确定");
							setResult(Activity.RESULT_OK);
						}
			            DialogActivity.this.finish();
					}
				});
		// 注册左划动作，左划的含义是取消
		gestureHandler.putStroke(3,new GestureTouchHandler.GestureActionListener() {
					@Override
					public void onTouchActionPerformed(MotionEvent event,GestureRecognizer.GestureContext gc) {
						Config.getInstance().speakNow("取消,返回");
						setResult(Activity.RESULT_CANCELED);
			            DialogActivity.this.finish();
					}
		});
		// Stroke 20 repeats the visible prompt, not promptForSpeak.
		gestureHandler.putStroke(20, new GestureTouchHandler.GestureActionListener() {
					@Override
					public void onTouchActionPerformed(MotionEvent event,GestureRecognizer.GestureContext gc) {
						if(prompt!=null)
							Config.getInstance().speak("[n1]"+prompt);
					}
				});
			}

			@Override
			public boolean onKeyUp(int keyCode, KeyEvent event) {
				// Either key confirms exactly as stroke 4 does; other keys fall through to the
				// parent's handling.
				if (keyCode == getCenterKeyCode()||keyCode == getEnterKeyCode()) {
					if (actionType.equals("Call")) {
						if (phoneNumber.length() > 0) {
							GestureThresholds.dial(DialogActivity.this, mContext, phoneNumber,-1);
						}
					} else {
						Config.getInstance().speak("确定");
						setResult(Activity.RESULT_OK);
					}
					DialogActivity.this.finish();
					return true;
				}
				return super.onKeyUp(keyCode, event);
			}
			
			@Override
			protected void onResume(){
				super.onResume();
				// 进入页面,播放语音
				if (promptForSpeak != null) {
					Config.getInstance().speak("[n1]"+promptForSpeak);
				} else {
					if (prompt == null) {
						return;
					}
					Config.getInstance().speak("[n1]"+prompt);
				}
			}
}
